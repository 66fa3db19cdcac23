/*
 * Assigns a TaltelinPayUser to a PIN entry presenter's taltelinPayUser field. injectMembers takes
 * the value from a stored provider, and the static injectTaltelinPayUser takes it as a given
 * value.
 */
package com.taltelin.mobile.krogerpay.ui.pin;

import com.taltelin.mobile.krogerpay.TaltelinPayUser;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the taltelinPayUser field of an existing presenter. The factory uses it after construction;
 * it can also inject an instance built elsewhere.
 */
public final class TaltelinPayPinEntryPresenter_MembersInjector implements MembersInjector<TaltelinPayPinEntryPresenter> {
  private final Provider<TaltelinPayUser> taltelinPayUserProvider;

  public TaltelinPayPinEntryPresenter_MembersInjector(Provider<TaltelinPayUser> taltelinPayUserProvider) {
    this.taltelinPayUserProvider = taltelinPayUserProvider;
  }

  public static MembersInjector<TaltelinPayPinEntryPresenter> create(
      Provider<TaltelinPayUser> taltelinPayUserProvider) {
    return new TaltelinPayPinEntryPresenter_MembersInjector(taltelinPayUserProvider);
  }

  @Override
  public void injectMembers(TaltelinPayPinEntryPresenter instance) {
    // Queries the provider on every call, so injecting the same presenter twice can replace its
    // user with a different object, depending on the provider's scope.
    injectTaltelinPayUser(instance, taltelinPayUserProvider.get());
  }

  public static void injectTaltelinPayUser(TaltelinPayPinEntryPresenter instance,
      TaltelinPayUser taltelinPayUser) {
    instance.taltelinPayUser = taltelinPayUser;
  }
}
