/*
 * Builds SupportLogPresenter instances for Dagger from a TaltelinContext provider. get and
 * provideInstance call the provider and construct a new presenter every time, so each request
 * gives a separate instance. newSupportLogPresenter does the same from a context passed in
 * directly.
 */
package com.taltelin.mobile.settings.supportlog;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportLogPresenter_Factory implements Factory<SupportLogPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public SupportLogPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public SupportLogPresenter get() {
    return provideInstance(taltelinContextProvider);
  }

  public static SupportLogPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new SupportLogPresenter(taltelinContextProvider.get());
  }

  public static SupportLogPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new SupportLogPresenter_Factory(taltelinContextProvider);
  }

  public static SupportLogPresenter newSupportLogPresenter(TaltelinContext taltelinContext) {
    return new SupportLogPresenter(taltelinContext);
  }
}
