/*
 * Turns LoginModule.provideLoginPresenter into a provider: each get pulls the context, login
 * service and fingerprint manager from their providers and passes them to the module. A null
 * result raises NullPointerException with the given message. The class caches nothing itself; the
 * component shown gets a single instance by wrapping it in DoubleCheck.
 */
package com.taltelin.mobile.user.config;

import com.taltelin.mobile.checkout.ui.login.LoginService;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.user.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginContract.Presenter> {
  private final LoginModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<FingerprintSigninManager> fingerprintSigninManagerProvider;

  public LoginModule_ProvideLoginPresenterFactory(
      LoginModule module,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.fingerprintSigninManagerProvider = fingerprintSigninManagerProvider;
  }

  @Override
  public final LoginContract.Presenter get() {
    return provideInstance(module, taltelinContextProvider, loginServiceProvider, fingerprintSigninManagerProvider);
  }

  public static LoginContract.Presenter provideInstance(LoginModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<LoginService> loginServiceProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider) {
    // Resolves the providers in parameter order, context, then service, then manager; a scoped
    // provider hands back its cached value here.
    return proxyProvideLoginPresenter(module, taltelinContextProvider.get(), loginServiceProvider.get(), fingerprintSigninManagerProvider.get());
  }

  /**
   * Like the constructor, only stores its arguments; no provider is called until get.
   */
  public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<LoginService> loginServiceProvider,
      Provider<FingerprintSigninManager> fingerprintSigninManagerProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, taltelinContextProvider, loginServiceProvider, fingerprintSigninManagerProvider);
  }

  public static LoginContract.Presenter proxyProvideLoginPresenter(LoginModule instance,
      TaltelinContext taltelinContext, LoginService loginService,
      FingerprintSigninManager fingerprintSigninManager) {
    return Preconditions.checkNotNull(instance.provideLoginPresenter(taltelinContext, loginService, fingerprintSigninManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
