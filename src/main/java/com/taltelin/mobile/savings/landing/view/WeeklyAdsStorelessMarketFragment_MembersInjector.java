/*
 * Sets the four injected fields of a WeeklyAdsStorelessMarketFragment. Providers arrive through
 * the constructor or create and are held unchanged. injectMembers pulls one value from each and
 * writes them in a fixed order: the android injector via BaseFragment_MembersInjector, then the
 * view model factory, TaltelinPreferencesManager and Toggles through the static setters. Those
 * setters skip the providers entirely, so callers holding ready objects can use them alone.
 */
package com.taltelin.mobile.savings.landing.view;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.toggle.Toggles;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WeeklyAdsStorelessMarketFragment_MembersInjector implements MembersInjector<WeeklyAdsStorelessMarketFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  private final Provider<Toggles> togglesProvider;

  public WeeklyAdsStorelessMarketFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<Toggles> togglesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
    this.togglesProvider = togglesProvider;
  }

  /**
   * Static entry point that builds the same injector as the public constructor, without calling
   * any provider.
   */
  public static MembersInjector<WeeklyAdsStorelessMarketFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<Toggles> togglesProvider) {
    return new WeeklyAdsStorelessMarketFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, taltelinPreferencesManagerProvider, togglesProvider);
  }

  @Override
  public void injectMembers(WeeklyAdsStorelessMarketFragment instance) {
    // The superclass field is set before the subclass fields. A failing provider stops the
    // sequence and leaves later fields, such as toggles, unassigned.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTaltelinPreferencesManager(instance, taltelinPreferencesManagerProvider.get());
    // Toggles is fetched last, on every call, so injecting the same fragment again replaces the
    // previous Toggles reference with the provider's current value.
    injectToggles(instance, togglesProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.savings.landing.view.WeeklyAdsStorelessMarketFragment.viewModelFactory")
  public static void injectViewModelFactory(WeeklyAdsStorelessMarketFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.savings.landing.view.WeeklyAdsStorelessMarketFragment.taltelinPreferencesManager")
  public static void injectTaltelinPreferencesManager(WeeklyAdsStorelessMarketFragment instance,
      TaltelinPreferencesManager taltelinPreferencesManager) {
    instance.taltelinPreferencesManager = taltelinPreferencesManager;
  }

  /**
   * The annotation value must match the fully qualified toggles field. Because of the direct
   * assignment the field cannot be private, and no null check guards it.
   */
  @InjectedFieldSignature("com.taltelin.mobile.savings.landing.view.WeeklyAdsStorelessMarketFragment.toggles")
  public static void injectToggles(WeeklyAdsStorelessMarketFragment instance, Toggles toggles) {
    instance.toggles = toggles;
  }
}
