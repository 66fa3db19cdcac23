/*
 * Writes a TaltelinPayUser into a settings presenter's field. injectMembers pulls the value from
 * the provider given at creation, and the static injectTaltelinPayUser takes it directly.
 */
package com.taltelin.mobile.krogerpay.ui.settings;

import com.taltelin.mobile.krogerpay.TaltelinPayUser;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets taltelinPayUser on an already built settings presenter. Both this class and the factory use
 * it to supply the presenter's only dependency.
 */
public final class TaltelinPaySettingsPresenter_MembersInjector implements MembersInjector<TaltelinPaySettingsPresenter> {
  /**
   * Not resolved at construction; get() on it runs once per injectMembers call.
   */
  private final Provider<TaltelinPayUser> taltelinPayUserProvider;

  public TaltelinPaySettingsPresenter_MembersInjector(Provider<TaltelinPayUser> taltelinPayUserProvider) {
    this.taltelinPayUserProvider = taltelinPayUserProvider;
  }

  public static MembersInjector<TaltelinPaySettingsPresenter> create(
      Provider<TaltelinPayUser> taltelinPayUserProvider) {
    return new TaltelinPaySettingsPresenter_MembersInjector(taltelinPayUserProvider);
  }

  @Override
  public void injectMembers(TaltelinPaySettingsPresenter instance) {
    injectTaltelinPayUser(instance, taltelinPayUserProvider.get());
  }

  public static void injectTaltelinPayUser(TaltelinPaySettingsPresenter instance,
      TaltelinPayUser taltelinPayUser) {
    // Direct field assignment with no check: a null user is stored as is, and a second call
    // overwrites the earlier value.
    instance.taltelinPayUser = taltelinPayUser;
  }
}
