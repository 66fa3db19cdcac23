/*
 * Fills the injected fields of an AboutRewardsFragment: the android injector held by its base
 * class, its view-model factory and its banner. The providers are kept from construction, and each
 * is read once per injectMembers call, in the order base field, view-model factory, banner. The
 * static setters assign the fragment's fields directly and are public, so other code can set one
 * field without going through the providers.
 */
package com.taltelin.mobile.rewards.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AboutRewardsFragment_MembersInjector implements MembersInjector<AboutRewardsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  public AboutRewardsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinBanner> bannerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bannerProvider = bannerProvider;
  }

  /**
   * create only stores the providers, so a binding that fails to produce a value shows up at
   * injection time, not here.
   */
  public static MembersInjector<AboutRewardsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinBanner> bannerProvider) {
    return new AboutRewardsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, bannerProvider);
  }

  @Override
  public void injectMembers(AboutRewardsFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBanner(instance, bannerProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.rewards.ui.AboutRewardsFragment.viewModelFactory")
  public static void injectViewModelFactory(AboutRewardsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The banner is stored as given, null included; the annotation's string names the exact field
   * this setter fills.
   */
  @InjectedFieldSignature("com.taltelin.mobile.rewards.ui.AboutRewardsFragment.banner")
  public static void injectBanner(AboutRewardsFragment instance, TaltelinBanner banner) {
    instance.banner = banner;
  }
}
