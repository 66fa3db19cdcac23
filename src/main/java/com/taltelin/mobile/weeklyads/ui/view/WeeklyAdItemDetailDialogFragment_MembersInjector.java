/*
 * Fills the fragment's two injected fields, presenter and fetcher, from the providers given at
 * construction. injectMembers asks each provider for a value on every call, presenter first, and
 * the static setters assign the fields directly, which only works because those fields are
 * package-private and this class is in the same package.
 */
package com.taltelin.mobile.weeklyads.ui.view;

import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyAdItemDetailDialogFragment_MembersInjector implements
		MembersInjector<WeeklyAdItemDetailDialogFragment> {
  private final Provider<WeeklyAdItemDetailPresenter> presenterProvider;

  private final Provider<WeeklyAdsFetcher> fetcherProvider;

  public WeeklyAdItemDetailDialogFragment_MembersInjector(
      Provider<WeeklyAdItemDetailPresenter> presenterProvider,
      Provider<WeeklyAdsFetcher> fetcherProvider) {
    this.presenterProvider = presenterProvider;
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<WeeklyAdItemDetailDialogFragment> create(
      Provider<WeeklyAdItemDetailPresenter> presenterProvider,
      Provider<WeeklyAdsFetcher> fetcherProvider) {
    return new WeeklyAdItemDetailDialogFragment_MembersInjector(presenterProvider, fetcherProvider);
  }

  @Override
  public final void injectMembers(WeeklyAdItemDetailDialogFragment instance) {
    // Whether these calls return new objects or shared ones depends on the providers' scope.
    injectPresenter(instance, presenterProvider.get());
    injectFetcher(instance, fetcherProvider.get());
  }

  public static void injectPresenter(WeeklyAdItemDetailDialogFragment instance, WeeklyAdItemDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFetcher(WeeklyAdItemDetailDialogFragment instance, WeeklyAdsFetcher fetcher) {
    instance.fetcher = fetcher;
  }
}
