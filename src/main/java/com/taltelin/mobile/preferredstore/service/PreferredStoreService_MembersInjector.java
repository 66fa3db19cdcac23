/*
 * Fills the web service adapter field of a PreferredStoreService. The constructor or create stores
 * a provider. Each injectMembers call fetches an adapter from that provider and passes it to the
 * static injector, which assigns the package-visible field directly.
 */
package com.taltelin.mobile.preferredstore.service;

import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PreferredStoreService_MembersInjector implements MembersInjector<PreferredStoreService> {
  private final Provider<PreferredStoreWebServiceAdapter> preferredStoreWebServiceAdapterProvider;

  public PreferredStoreService_MembersInjector(Provider<PreferredStoreWebServiceAdapter> preferredStoreWebServiceAdapterProvider) {
    this.preferredStoreWebServiceAdapterProvider = preferredStoreWebServiceAdapterProvider;
  }

  public static MembersInjector<PreferredStoreService> create(Provider<PreferredStoreWebServiceAdapter> preferredStoreWebServiceAdapterProvider) {
    return new PreferredStoreService_MembersInjector(preferredStoreWebServiceAdapterProvider);
  }

  @Override
  public final void injectMembers(PreferredStoreService instance) {
    // A fresh get() is made on every injection, so whether services share one adapter depends on
    // how the provider is bound.
    injectPreferredStoreWebServiceAdapter(instance, preferredStoreWebServiceAdapterProvider.get());
  }

  public static void injectPreferredStoreWebServiceAdapter(PreferredStoreService instance, PreferredStoreWebServiceAdapter preferredStoreWebServiceAdapter) {
    instance.preferredStoreWebServiceAdapter = preferredStoreWebServiceAdapter;
  }
}
