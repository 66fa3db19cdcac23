/*
 * Wraps GiftCardModule.provideGiftCardService as a Dagger factory. Both get and provideInstance
 * fetch Retrofit from the provider and pass it to the static proxy, which DaggerGiftCardComponent
 * also calls directly when it already holds a Retrofit.
 */
package com.taltelin.mobile.giftcard.config;

import com.taltelin.mobile.giftcard.balance.GiftCardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GiftCardModule_ProvideGiftCardServiceFactory implements Factory<GiftCardService> {
  private final GiftCardModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GiftCardModule_ProvideGiftCardServiceFactory(GiftCardModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftCardService get() {
    // Retrofit is fetched from the provider on each call, so each get yields a new service.
    return provideInstance(module, retrofitProvider);
  }

  public static GiftCardService provideInstance(GiftCardModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideGiftCardService(module, retrofitProvider.get());
  }

  public static GiftCardModule_ProvideGiftCardServiceFactory create(GiftCardModule module,
      Provider<Retrofit> retrofitProvider) {
    return new GiftCardModule_ProvideGiftCardServiceFactory(module, retrofitProvider);
  }

  public static GiftCardService proxyProvideGiftCardService(GiftCardModule instance,
      Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideGiftCardService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
