/*
 * Builds AisleLocationFeedbackWebServiceAdapter instances for dependency injection from two
 * providers, one for the TaltelinContext and one for the AisleLocationFeedbackApi. The static
 * create method wraps the providers in a factory. That factory's get method passes them to
 * provideInstance, which resolves both providers and calls the adapter constructor, so each get
 * call yields a new adapter. The static newAisleLocationFeedbackWebServiceAdapter skips providers
 * and takes values that are already resolved.
 */
package com.taltelin.mobile.shoppinglist.service.ws;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AisleLocationFeedbackWebServiceAdapter_Factory implements Factory<AisleLocationFeedbackWebServiceAdapter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<AisleLocationFeedbackApi> aisleLocationFeedbackApiProvider;

  public AisleLocationFeedbackWebServiceAdapter_Factory(Provider<TaltelinContext> taltelinContextProvider, Provider<AisleLocationFeedbackApi> aisleLocationFeedbackApiProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.aisleLocationFeedbackApiProvider = aisleLocationFeedbackApiProvider;
  }

  @Override
  public final AisleLocationFeedbackWebServiceAdapter get() {
    return provideInstance(taltelinContextProvider, aisleLocationFeedbackApiProvider);
  }

  public static AisleLocationFeedbackWebServiceAdapter provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<AisleLocationFeedbackApi> aisleLocationFeedbackApiProvider) {
    // Java evaluates arguments left to right, so the context provider is resolved before the API
    // provider. Nothing here keeps the result, so a second call builds another adapter.
    return new AisleLocationFeedbackWebServiceAdapter(taltelinContextProvider.get(), aisleLocationFeedbackApiProvider.get());
  }

  public static AisleLocationFeedbackWebServiceAdapter_Factory create(Provider<TaltelinContext> taltelinContextProvider, Provider<AisleLocationFeedbackApi> aisleLocationFeedbackApiProvider) {
    return new AisleLocationFeedbackWebServiceAdapter_Factory(taltelinContextProvider, aisleLocationFeedbackApiProvider);
  }

  public static AisleLocationFeedbackWebServiceAdapter newAisleLocationFeedbackWebServiceAdapter(TaltelinContext taltelinContext, AisleLocationFeedbackApi aisleLocationFeedbackApi) {
    return new AisleLocationFeedbackWebServiceAdapter(taltelinContext, aisleLocationFeedbackApi);
  }
}
