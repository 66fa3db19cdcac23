/*
 * Sets up a MainRewardsFragment by Dagger member injection: the android injector goes to the base
 * fragment, and the view-model factory and banner go to the fragment's own fields. The providers
 * are held from construction and each is queried once per injectMembers call, in the fixed order
 * base field, view-model factory, banner. The public static setters let a single field be written
 * from outside with a plain value.
 */
package com.taltelin.mobile.rewards.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainRewardsFragment_MembersInjector implements MembersInjector<MainRewardsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  public MainRewardsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinBanner> bannerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bannerProvider = bannerProvider;
  }

  /**
   * Nothing is read from the providers here; they are first resolved when injectMembers runs.
   */
  public static MembersInjector<MainRewardsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinBanner> bannerProvider) {
    return new MainRewardsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, bannerProvider);
  }

  @Override
  public void injectMembers(MainRewardsFragment instance) {
    // The base field comes first so the inherited part is filled before the fragment's own fields;
    // a throwing provider leaves every later field unset.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBanner(instance, bannerProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.rewards.ui.MainRewardsFragment.viewModelFactory")
  public static void injectViewModelFactory(MainRewardsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The value is assigned as it is, without a null check; the annotation ties the setter to the
   * banner field by its full name.
   */
  @InjectedFieldSignature("com.taltelin.mobile.rewards.ui.MainRewardsFragment.banner")
  public static void injectBanner(MainRewardsFragment instance, TaltelinBanner banner) {
    instance.banner = banner;
  }
}
