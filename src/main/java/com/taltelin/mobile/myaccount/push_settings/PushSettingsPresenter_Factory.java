/*
 * Builds PushSettingsPresenter instances from a context provider. get delegates to
 * provideInstance, which asks the provider for a context on every call and constructs a new
 * presenter, so no instance is cached here. newPushSettingsPresenter skips the provider when the
 * caller already holds a context.
 */
package com.taltelin.mobile.myaccount.push_settings;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSettingsPresenter_Factory implements Factory<PushSettingsPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public PushSettingsPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final PushSettingsPresenter get() {
    return provideInstance(taltelinContextProvider);
  }

  public static PushSettingsPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new PushSettingsPresenter(taltelinContextProvider.get());
  }

  public static PushSettingsPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new PushSettingsPresenter_Factory(taltelinContextProvider);
  }

  public static PushSettingsPresenter newPushSettingsPresenter(TaltelinContext taltelinContext) {
    return new PushSettingsPresenter(taltelinContext);
  }
}
