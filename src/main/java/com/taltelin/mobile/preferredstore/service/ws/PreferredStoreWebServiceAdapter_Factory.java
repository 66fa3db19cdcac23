/*
 * Supplies PreferredStoreWebServiceAdapter instances to Dagger from a PreferredStoreApi and a
 * TaltelinContext. A factory instance holds two providers, and get() resolves both through
 * provideInstance on every call. The static create builds the factory from providers. The static
 * newPreferredStoreWebServiceAdapter builds the adapter from ready values.
 */
package com.taltelin.mobile.preferredstore.service.ws;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PreferredStoreWebServiceAdapter_Factory implements Factory<PreferredStoreWebServiceAdapter> {
  private final Provider<PreferredStoreApi> preferredStoreApiProvider;
  private final Provider<TaltelinContext> taltelinContextProvider;

  public PreferredStoreWebServiceAdapter_Factory(Provider<PreferredStoreApi> preferredStoreApiProvider, Provider<TaltelinContext> taltelinContextProvider) {
    this.preferredStoreApiProvider = preferredStoreApiProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final PreferredStoreWebServiceAdapter get() {
    // Each call constructs a new adapter, and this class keeps no reference to it.
    return provideInstance(preferredStoreApiProvider, taltelinContextProvider);
  }

  public static PreferredStoreWebServiceAdapter provideInstance(Provider<PreferredStoreApi> preferredStoreApiProvider, Provider<TaltelinContext> taltelinContextProvider) {
    // Both providers are queried on each call, the API provider first and then the context
    // provider.
    return new PreferredStoreWebServiceAdapter(preferredStoreApiProvider.get(), taltelinContextProvider.get());
  }

  public static PreferredStoreWebServiceAdapter_Factory create(Provider<PreferredStoreApi> preferredStoreApiProvider, Provider<TaltelinContext> taltelinContextProvider) {
    return new PreferredStoreWebServiceAdapter_Factory(preferredStoreApiProvider, taltelinContextProvider);
  }

  public static PreferredStoreWebServiceAdapter newPreferredStoreWebServiceAdapter(PreferredStoreApi preferredStoreApi, TaltelinContext taltelinContext) {
    return new PreferredStoreWebServiceAdapter(preferredStoreApi, taltelinContext);
  }
}
