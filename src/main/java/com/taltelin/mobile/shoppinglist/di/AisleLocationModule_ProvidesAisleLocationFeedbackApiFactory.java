/*
 * Supplies the AisleLocationFeedbackApi for injection. Each get() asks the Retrofit provider for
 * an instance and passes it, with the module, to the module's providesAisleLocationFeedbackApi,
 * returning that method's result. Nothing is cached in the factory.
 */
package com.taltelin.mobile.shoppinglist.di;

import com.taltelin.mobile.shoppinglist.service.ws.AisleLocationFeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AisleLocationModule_ProvidesAisleLocationFeedbackApiFactory implements Factory<AisleLocationFeedbackApi> {
  private final AisleLocationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AisleLocationModule_ProvidesAisleLocationFeedbackApiFactory(AisleLocationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AisleLocationFeedbackApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AisleLocationFeedbackApi provideInstance(AisleLocationModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvidesAisleLocationFeedbackApi(module, retrofitProvider.get());
  }

  public static AisleLocationModule_ProvidesAisleLocationFeedbackApiFactory create(
      AisleLocationModule module, Provider<Retrofit> retrofitProvider) {
    return new AisleLocationModule_ProvidesAisleLocationFeedbackApiFactory(module, retrofitProvider);
  }

  public static AisleLocationFeedbackApi proxyProvidesAisleLocationFeedbackApi(
      AisleLocationModule instance, Retrofit retrofit) {
    // A null from the module method stops here with a NullPointerException carrying this message,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.providesAisleLocationFeedbackApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
