/*
 * Turns MyAccountModule.provideManagePhonePresenter into a Provider. get() reads the context from
 * its provider and goes through the static proxy, which calls the module and null-checks the
 * presenter. The component calls only the proxy, passing a context it has already null-checked.
 */
package com.taltelin.mobile.myaccount.di;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.myaccount.sms_preferences.ManagePhonePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAccountModule_ProvideManagePhonePresenterFactory implements Factory<ManagePhonePresenter> {
  /**
   * Queried on every get(), so every call produces a separate presenter.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public MyAccountModule_ProvideManagePhonePresenterFactory(
      Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final ManagePhonePresenter get() {
    return provideInstance(taltelinContextProvider);
  }

  public static ManagePhonePresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideManagePhonePresenter(taltelinContextProvider.get());
  }

  public static MyAccountModule_ProvideManagePhonePresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new MyAccountModule_ProvideManagePhonePresenterFactory(taltelinContextProvider);
  }

  public static ManagePhonePresenter proxyProvideManagePhonePresenter(TaltelinContext taltelinContext) {
    // A null presenter from the module fails here with the given message.
    return Preconditions.checkNotNull(MyAccountModule.provideManagePhonePresenter(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
