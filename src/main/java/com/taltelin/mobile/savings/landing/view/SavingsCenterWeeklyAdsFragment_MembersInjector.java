/*
 * Injects a SavingsCenterWeeklyAdsFragment from three providers, resolving them only inside
 * injectMembers. The android injector is passed to BaseFragment_MembersInjector first. Then the
 * view model factory and the TaltelinPreferencesManager are written by the static setters below,
 * which other injection code can also call directly with ready values.
 */
package com.taltelin.mobile.savings.landing.view;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SavingsCenterWeeklyAdsFragment_MembersInjector implements MembersInjector<SavingsCenterWeeklyAdsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  public SavingsCenterWeeklyAdsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
  }

  public static MembersInjector<SavingsCenterWeeklyAdsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider) {
    // Nothing is fetched here, so a provider that fails or returns null shows its effect only when
    // injectMembers runs.
    return new SavingsCenterWeeklyAdsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, taltelinPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SavingsCenterWeeklyAdsFragment instance) {
    // The get calls run in statement order. If the view model factory provider throws, the
    // preferences manager field stays unset while the android injector has already been assigned.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTaltelinPreferencesManager(instance, taltelinPreferencesManagerProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.savings.landing.view.SavingsCenterWeeklyAdsFragment.viewModelFactory")
  public static void injectViewModelFactory(SavingsCenterWeeklyAdsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like injectViewModelFactory, this assigns the package-visible field directly and keeps
   * whatever value it is given, null included.
   */
  @InjectedFieldSignature("com.taltelin.mobile.savings.landing.view.SavingsCenterWeeklyAdsFragment.taltelinPreferencesManager")
  public static void injectTaltelinPreferencesManager(SavingsCenterWeeklyAdsFragment instance,
      TaltelinPreferencesManager taltelinPreferencesManager) {
    instance.taltelinPreferencesManager = taltelinPreferencesManager;
  }
}
