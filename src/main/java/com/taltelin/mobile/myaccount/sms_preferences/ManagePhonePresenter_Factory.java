/*
 * Creates ManagePhonePresenter instances from a context provider. Each get goes through
 * provideInstance, which pulls a context from the provider and builds a new presenter, so nothing
 * is cached. newManagePhonePresenter builds one from a context the caller already holds.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagePhonePresenter_Factory implements Factory<ManagePhonePresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public ManagePhonePresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final ManagePhonePresenter get() {
    return provideInstance(taltelinContextProvider);
  }

  public static ManagePhonePresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new ManagePhonePresenter(taltelinContextProvider.get());
  }

  public static ManagePhonePresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new ManagePhonePresenter_Factory(taltelinContextProvider);
  }

  public static ManagePhonePresenter newManagePhonePresenter(TaltelinContext taltelinContext) {
    return new ManagePhonePresenter(taltelinContext);
  }
}
