/*
 * Dagger factory that builds LoginWebService from a TaltelinContext provider. Each get() asks the
 * provider for a context and builds a new service. newLoginWebService builds the service straight
 * from a given context.
 */
package com.taltelin.mobile.checkout.ui.login;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LoginWebService from the current TaltelinContext provider.
 */
public final class LoginWebService_Factory implements Factory<LoginWebService> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public LoginWebService_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final LoginWebService get() {
    // Routes through provideInstance so instance and static construction share one path.
    return provideInstance(taltelinContextProvider);
  }

  public static LoginWebService provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    // The provider is queried per call, so each service gets whichever context the provider
    // returns at that moment.
    return new LoginWebService(taltelinContextProvider.get());
  }

  public static LoginWebService_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new LoginWebService_Factory(taltelinContextProvider);
  }

  /**
   * Direct construction when a TaltelinContext is already at hand.
   */
  public static LoginWebService newLoginWebService(TaltelinContext taltelinContext) {
    return new LoginWebService(taltelinContext);
  }
}
