/*
 * Turns LoginModule.provideLoginService into a provider: each get reads the context from its
 * provider, asks the module for a service and rejects a null result with NullPointerException. It
 * caches nothing; the component's DoubleCheck wrapper keeps one instance.
 */
package com.taltelin.mobile.user.config;

import com.taltelin.mobile.checkout.ui.login.LoginService;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  private final LoginModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public LoginModule_ProvideLoginServiceFactory(LoginModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final LoginService get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static LoginService provideInstance(LoginModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideLoginService(module, taltelinContextProvider.get());
  }

  /**
   * Only stores the module and the provider; the context is not read until get.
   */
  public static LoginModule_ProvideLoginServiceFactory create(LoginModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new LoginModule_ProvideLoginServiceFactory(module, taltelinContextProvider);
  }

  public static LoginService proxyProvideLoginService(LoginModule instance,
      TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(instance.provideLoginService(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
