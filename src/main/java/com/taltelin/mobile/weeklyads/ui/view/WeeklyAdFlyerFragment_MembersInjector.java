/*
 * Assigns WeeklyAdFlyerFragment's three injected fields from providers. injectMembers asks each
 * provider for one instance per call and writes it directly into the fragment's package-private
 * fields.
 */
package com.taltelin.mobile.weeklyads.ui.view;

import com.taltelin.mobile.weeklyads.interactor.WeeklyAdFlyerFetcher;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdsFlyerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyAdFlyerFragment_MembersInjector implements MembersInjector<WeeklyAdFlyerFragment> {
  private final Provider<WeeklyAdFlyerFetcher> flyerFetcherProvider;

  private final Provider<WeeklyAdsFetcher> adsFetcherProvider;

  private final Provider<WeeklyAdsFlyerPresenter> presenterProvider;

  public WeeklyAdFlyerFragment_MembersInjector(
      Provider<WeeklyAdFlyerFetcher> flyerFetcherProvider,
      Provider<WeeklyAdsFetcher> adsFetcherProvider,
      Provider<WeeklyAdsFlyerPresenter> presenterProvider) {  
    this.flyerFetcherProvider = flyerFetcherProvider;  
    this.adsFetcherProvider = adsFetcherProvider;  
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as calling the constructor; it takes the three providers in the same order.
   */
  public static MembersInjector<WeeklyAdFlyerFragment> create(
      Provider<WeeklyAdFlyerFetcher> flyerFetcherProvider,
      Provider<WeeklyAdsFetcher> adsFetcherProvider,
      Provider<WeeklyAdsFlyerPresenter> presenterProvider) {  
    return new WeeklyAdFlyerFragment_MembersInjector(flyerFetcherProvider, adsFetcherProvider, presenterProvider);
  }

  /**
   * A fresh get() is made on each provider per call, so whether instances are shared depends on
   * each provider.
   */
  @Override
  public final void injectMembers(WeeklyAdFlyerFragment instance) {  
    injectFlyerFetcher(instance, flyerFetcherProvider.get());  
    injectAdsFetcher(instance, adsFetcherProvider.get());  
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * These static setters let callers assign a single field without holding providers.
   */
  public static void injectFlyerFetcher(WeeklyAdFlyerFragment instance, WeeklyAdFlyerFetcher flyerFetcher) {
    instance.flyerFetcher = flyerFetcher;
  }

  public static void injectAdsFetcher(WeeklyAdFlyerFragment instance, WeeklyAdsFetcher adsFetcher) {
    instance.adsFetcher = adsFetcher;
  }

  public static void injectPresenter(WeeklyAdFlyerFragment instance, WeeklyAdsFlyerPresenter presenter) {
    instance.presenter = presenter;
  }
}
