/*
 * Turns each get into a new presenter: provideInstance asks the user provider first, then the
 * navigation provider, and passes both results to the constructor.
 */
package com.taltelin.mobile.krogerpay;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an unscoped TaltelinPayPresenter from a TaltelinPayUser and a Navigation.
 */
public final class TaltelinPayPresenter_Factory implements Factory<TaltelinPayPresenter> {
  private final Provider<TaltelinPayUser> taltelinPayUserProvider;

  /**
   * Queried once per presenter built, after the user provider, since Java evaluates constructor
   * arguments left to right.
   */
  private final Provider<Navigation> navigationProvider;

  public TaltelinPayPresenter_Factory(Provider<TaltelinPayUser> taltelinPayUserProvider,
      Provider<Navigation> navigationProvider) {
    this.taltelinPayUserProvider = taltelinPayUserProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public TaltelinPayPresenter get() {
    return provideInstance(taltelinPayUserProvider, navigationProvider);
  }

  public static TaltelinPayPresenter provideInstance(Provider<TaltelinPayUser> taltelinPayUserProvider,
      Provider<Navigation> navigationProvider) {
    return new TaltelinPayPresenter(taltelinPayUserProvider.get(), navigationProvider.get());
  }

  /**
   * Returns a new factory on every call; the providers are stored as given and are not resolved
   * here.
   */
  public static TaltelinPayPresenter_Factory create(Provider<TaltelinPayUser> taltelinPayUserProvider,
      Provider<Navigation> navigationProvider) {
    return new TaltelinPayPresenter_Factory(taltelinPayUserProvider, navigationProvider);
  }

  /**
   * For callers already holding both values; no provider is involved, so nothing is resolved on
   * demand.
   */
  public static TaltelinPayPresenter newTaltelinPayPresenter(TaltelinPayUser taltelinPayUser,
      Navigation navigation) {
    return new TaltelinPayPresenter(taltelinPayUser, navigation);
  }
}
