/*
 * Turns MyAccountModule.providePushSettingsPresenter into a Provider. get() reads a
 * TaltelinContext from its provider and goes through the static proxy, which calls the module and
 * null-checks the presenter. PushSettingsActivity injection in the component calls the proxy
 * directly.
 */
package com.taltelin.mobile.myaccount.di;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.myaccount.push_settings.PushSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAccountModule_ProvidePushSettingsPresenterFactory implements Factory<PushSettingsPresenter> {
  /**
   * No caching: each get() asks this provider again and builds a new presenter.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public MyAccountModule_ProvidePushSettingsPresenterFactory(
      Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final PushSettingsPresenter get() {
    return provideInstance(taltelinContextProvider);
  }

  public static PushSettingsPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvidePushSettingsPresenter(taltelinContextProvider.get());
  }

  public static MyAccountModule_ProvidePushSettingsPresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new MyAccountModule_ProvidePushSettingsPresenterFactory(taltelinContextProvider);
  }

  public static PushSettingsPresenter proxyProvidePushSettingsPresenter(
      TaltelinContext taltelinContext) {
    // A null presenter from the module fails here with the given message.
    return Preconditions.checkNotNull(MyAccountModule.providePushSettingsPresenter(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
