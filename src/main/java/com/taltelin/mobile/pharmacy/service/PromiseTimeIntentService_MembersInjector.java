/*
 * Dagger members injector for PromiseTimeIntentService: injectMembers pulls one adapter from the
 * stored Provider and hands it to the static setter, which assigns the service's package-private
 * webServiceAdapter field, reachable only because this class shares that package.
 */
package com.taltelin.mobile.pharmacy.service;

import com.taltelin.mobile.pharmacy.service.ws.PromiseTimeWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromiseTimeIntentService_MembersInjector implements MembersInjector<PromiseTimeIntentService> {
  private final Provider<PromiseTimeWebServiceAdapter> webServiceAdapterProvider;

  public PromiseTimeIntentService_MembersInjector(
      Provider<PromiseTimeWebServiceAdapter> webServiceAdapterProvider) {
    this.webServiceAdapterProvider = webServiceAdapterProvider;
  }

  public static MembersInjector<PromiseTimeIntentService> create(
      Provider<PromiseTimeWebServiceAdapter> webServiceAdapterProvider) {
    return new PromiseTimeIntentService_MembersInjector(webServiceAdapterProvider);}

  @Override
  public final void injectMembers(final PromiseTimeIntentService instance) {
    injectWebServiceAdapter(instance, webServiceAdapterProvider.get());
  }

  /**
   * Usable without a Provider, for example to set an adapter on a service whose onCreate injection
   * has not run.
   */
  public static void injectWebServiceAdapter(final PromiseTimeIntentService instance,
      final PromiseTimeWebServiceAdapter webServiceAdapter) {
    instance.webServiceAdapter = webServiceAdapter;
  }
}
