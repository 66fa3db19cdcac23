/*
 * Injects a MonthRewardsDetailFragment with two values: the android injector kept by its base
 * fragment and its own view-model factory. Both providers are stored at construction and read once
 * per injectMembers call, the base field first. The static setter writes the fragment's field
 * directly, so that field has to stay reachable from this package and non-final.
 */
package com.taltelin.mobile.rewards.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MonthRewardsDetailFragment_MembersInjector implements MembersInjector<MonthRewardsDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MonthRewardsDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * create only captures the providers; no value is produced until injection.
   */
  public static MembersInjector<MonthRewardsDetailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MonthRewardsDetailFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MonthRewardsDetailFragment instance) {
    // If the android-injector provider throws, the view-model factory is never set.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.rewards.ui.MonthRewardsDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(MonthRewardsDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The factory is stored as given, with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
