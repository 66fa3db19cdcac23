/*
 * Fills HomeFragment's dependencies from three providers. The child fragment injector is set
 * through the Dagger support helper, then the presenter and the preferences are written straight
 * into the fragment's public fields. create is a factory equivalent to the constructor. Each
 * injectMembers call asks each provider once, so the provider's scope decides whether instances
 * are shared between fragments.
 */
package com.taltelin.mobile.home;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.instore.ui.presenter.InStoreCurrentStorePresenter;
import com.taltelin.mobile.instore.utils.InStorePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<InStoreCurrentStorePresenter> inStoreCurrentStorePresenterProvider;

  private final Provider<InStorePreferences> inStorePreferencesProvider;

  public HomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<InStoreCurrentStorePresenter> inStoreCurrentStorePresenterProvider,
      Provider<InStorePreferences> inStorePreferencesProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.inStoreCurrentStorePresenterProvider = inStoreCurrentStorePresenterProvider;
    this.inStorePreferencesProvider = inStorePreferencesProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<InStoreCurrentStorePresenter> inStoreCurrentStorePresenterProvider,
      Provider<InStorePreferences> inStorePreferencesProvider) {
    return new HomeFragment_MembersInjector(
        childFragmentInjectorProvider,
        inStoreCurrentStorePresenterProvider,
        inStorePreferencesProvider);
  }

  @Override
  public final void injectMembers(HomeFragment instance) {
    // Fields are set in sequence; if a provider's get throws, the fields after it stay unset.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectInStoreCurrentStorePresenter(instance, inStoreCurrentStorePresenterProvider.get());
    injectInStorePreferences(instance, inStorePreferencesProvider.get());
  }

  /**
   * Static and usable on its own to set just the presenter; it relies on that field not being
   * private.
   */
  public static void injectInStoreCurrentStorePresenter(
      HomeFragment instance, InStoreCurrentStorePresenter inStoreCurrentStorePresenter) {
    instance.inStoreCurrentStorePresenter = inStoreCurrentStorePresenter;
  }

  /**
   * Same direct field write for the preferences, which HomeFragment reads in onPause and
   * determineDisplayMode.
   */
  public static void injectInStorePreferences(
      HomeFragment instance, InStorePreferences inStorePreferences) {
    instance.inStorePreferences = inStorePreferences;
  }
}
