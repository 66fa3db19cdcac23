/*
 * Produces TaltelinPaySettingsPresenter objects in two steps: the no-argument constructor runs
 * first, then the stored TaltelinPayUser provider is resolved and assigned through the members
 * injector. get() and provideInstance perform both steps, while create only wraps a provider in a
 * new factory.
 */
package com.taltelin.mobile.krogerpay.ui.settings;

import com.taltelin.mobile.krogerpay.TaltelinPayUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaltelinPaySettingsPresenter_Factory implements Factory<TaltelinPaySettingsPresenter> {
  private final Provider<TaltelinPayUser> taltelinPayUserProvider;

  public TaltelinPaySettingsPresenter_Factory(Provider<TaltelinPayUser> taltelinPayUserProvider) {
    this.taltelinPayUserProvider = taltelinPayUserProvider;
  }

  @Override
  public TaltelinPaySettingsPresenter get() {
    return provideInstance(taltelinPayUserProvider);
  }

  public static TaltelinPaySettingsPresenter provideInstance(
      Provider<TaltelinPayUser> taltelinPayUserProvider) {
    // The constructor takes no arguments, so any code it runs sees taltelinPayUser unset. The
    // field is filled only on the next line.
    TaltelinPaySettingsPresenter instance = new TaltelinPaySettingsPresenter();
    TaltelinPaySettingsPresenter_MembersInjector.injectTaltelinPayUser(instance, taltelinPayUserProvider.get());
    return instance;
  }

  public static TaltelinPaySettingsPresenter_Factory create(
      Provider<TaltelinPayUser> taltelinPayUserProvider) {
    return new TaltelinPaySettingsPresenter_Factory(taltelinPayUserProvider);
  }

  /**
   * Returns a presenter whose taltelinPayUser is still unset. The caller must inject it before the
   * presenter reads that field.
   */
  public static TaltelinPaySettingsPresenter newTaltelinPaySettingsPresenter() {
    return new TaltelinPaySettingsPresenter();
  }
}
