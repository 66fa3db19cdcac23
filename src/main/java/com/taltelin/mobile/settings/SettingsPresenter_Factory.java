/*
 * Dagger factory that builds a SettingsPresenter from a TaltelinContext provider. get and
 * provideInstance read the provider on every call. create wraps a provider, and
 * newSettingsPresenter skips providers entirely.
 */
package com.taltelin.mobile.settings;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public SettingsPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public SettingsPresenter get() {
    return provideInstance(taltelinContextProvider);
  }

  public static SettingsPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // Nothing is cached, so two get calls return two separate presenters, each built with whatever
    // the provider returns at that moment.
    return new SettingsPresenter(taltelinContextProvider.get());
  }

  public static SettingsPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new SettingsPresenter_Factory(taltelinContextProvider);
  }

  public static SettingsPresenter newSettingsPresenter(TaltelinContext taltelinContext) {
    return new SettingsPresenter(taltelinContext);
  }
}
