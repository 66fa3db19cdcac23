/*
 * Fills a WelcomeRewardsFragment's injected state: the android injector held by its base fragment,
 * then its own view-model factory. Both providers are kept from construction and each is read once
 * per injectMembers call, in that order. The static setter assigns the field directly, so other
 * code can set it with a plain value and without the providers.
 */
package com.taltelin.mobile.rewards.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WelcomeRewardsFragment_MembersInjector implements MembersInjector<WelcomeRewardsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WelcomeRewardsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only the providers are stored here; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<WelcomeRewardsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WelcomeRewardsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WelcomeRewardsFragment instance) {
    // The base field is set before the fragment's own field; if this provider throws, the factory
    // stays unset.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.rewards.ui.WelcomeRewardsFragment.viewModelFactory")
  public static void injectViewModelFactory(WelcomeRewardsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The factory is stored as passed, with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
