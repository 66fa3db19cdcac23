/*
 * Builds LoginPresenter instances for Dagger from three providers. get() resolves each provider
 * and calls the injectable constructor through provideInstance. create wraps the providers in a
 * factory, and newLoginPresenter builds a presenter from ready instances without any provider.
 */
package com.taltelin.mobile.user;

import com.taltelin.mobile.checkout.ui.login.LoginService;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<FingerprintSigninManager> fingerprintSigninManagerProvider;

  public LoginPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.fingerprintSigninManagerProvider = fingerprintSigninManagerProvider;
  }

  /**
   * No caching happens here: each get() asks all three providers again and constructs a fresh
   * presenter.
   */
  @Override
  public final LoginPresenter get() {
    return provideInstance(
        taltelinContextProvider, loginServiceProvider, fingerprintSigninManagerProvider);
  }

  /**
   * Providers are resolved in constructor argument order: context, then login service, then
   * fingerprint manager.
   */
  public static LoginPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider) {
    return new LoginPresenter(
        taltelinContextProvider.get(),
        loginServiceProvider.get(),
        fingerprintSigninManagerProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider) {
    return new LoginPresenter_Factory(
        taltelinContextProvider, loginServiceProvider, fingerprintSigninManagerProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the provider lookup.
   */
  public static LoginPresenter newLoginPresenter(
      TaltelinContext taltelinContext,
      LoginService loginService,
      FingerprintSigninManager fingerprintSigninManager) {
    return new LoginPresenter(taltelinContext, loginService, fingerprintSigninManager);
  }
}
