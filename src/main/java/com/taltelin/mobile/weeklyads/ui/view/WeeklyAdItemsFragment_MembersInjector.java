/*
 * Fills the injected fields of a WeeklyAdItemsFragment from three Providers given at construction.
 * On each call, injectMembers takes one value from each Provider and sets, in order, the child
 * fragment injector through DaggerFragment_MembersInjector, then the fetcher, then the presenter.
 * The static setters write the package-visible fields directly, which a private field would not
 * allow from this class.
 */
package com.taltelin.mobile.weeklyads.ui.view;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemsPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WeeklyAdItemsFragment_MembersInjector
    implements MembersInjector<WeeklyAdItemsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<WeeklyAdsFetcher> fetcherProvider;

  private final Provider<WeeklyAdItemsPresenter> presenterProvider;

  public WeeklyAdItemsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<WeeklyAdsFetcher> fetcherProvider,
      Provider<WeeklyAdItemsPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.fetcherProvider = fetcherProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WeeklyAdItemsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<WeeklyAdsFetcher> fetcherProvider,
      Provider<WeeklyAdItemsPresenter> presenterProvider) {
    // Same as calling the constructor; the Providers are stored, not queried.
    return new WeeklyAdItemsFragment_MembersInjector(
        childFragmentInjectorProvider, fetcherProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(WeeklyAdItemsFragment instance) {
    // get() is called on every Provider at each injection, so whether a fetcher or presenter
    // instance is shared depends on each Provider's binding.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectFetcher(instance, fetcherProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectFetcher(WeeklyAdItemsFragment instance, WeeklyAdsFetcher fetcher) {
    instance.fetcher = fetcher;
  }

  public static void injectPresenter(
      WeeklyAdItemsFragment instance, WeeklyAdItemsPresenter presenter) {
    instance.presenter = presenter;
  }
}
