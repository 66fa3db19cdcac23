/*
 * Supplies MobileFulfillmentApi by taking a Retrofit from its provider and passing it to
 * ClickListWidgetModule.provideCheckoutService. get() and provideInstance resolve the provider on
 * every call, and proxyProvideCheckoutService is where the module method actually runs.
 */
package com.taltelin.mobile.home.clicklist.config;

import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClickListWidgetModule_ProvideCheckoutServiceFactory implements Factory<MobileFulfillmentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ClickListWidgetModule_ProvideCheckoutServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final MobileFulfillmentApi get() {
    return provideInstance(retrofitProvider);
  }

  public static MobileFulfillmentApi provideInstance(Provider<Retrofit> retrofitProvider) {
    // A fresh Retrofit lookup happens on each request; no result is kept.
    return proxyProvideCheckoutService(retrofitProvider.get());
  }

  public static ClickListWidgetModule_ProvideCheckoutServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ClickListWidgetModule_ProvideCheckoutServiceFactory(retrofitProvider);
  }

  public static MobileFulfillmentApi proxyProvideCheckoutService(Retrofit retrofit) {
    // Throws NullPointerException with this message if the module method returns null, because the
    // binding is not marked nullable.
    return Preconditions.checkNotNull(
        ClickListWidgetModule.provideCheckoutService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
