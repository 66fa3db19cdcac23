/*
 * Fills the fields of a SavingsCenterFragment from five stored Dagger providers. The constructor
 * and the static create method only keep the providers, and nothing is resolved until
 * injectMembers runs. injectMembers calls each provider once and hands the result to a static
 * setter. The inherited android injector is set first through AbstractFragment_MembersInjector,
 * then the fragment's own view model factory, ship util, onboarding and selector fields, in that
 * order.
 */
package com.taltelin.mobile.savings.landing.view;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.coupon.onboarding.FeatureOnboarding;
import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.savings.landing.service.SavingsCenterShipUtil;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SavingsCenterFragment_MembersInjector implements MembersInjector<SavingsCenterFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SavingsCenterShipUtil> savingsCenterShipUtilProvider;

  private final Provider<FeatureOnboarding> featureOnboardingProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public SavingsCenterFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SavingsCenterShipUtil> savingsCenterShipUtilProvider,
      Provider<FeatureOnboarding> featureOnboardingProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.savingsCenterShipUtilProvider = savingsCenterShipUtilProvider;
    this.featureOnboardingProvider = featureOnboardingProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  /**
   * Returns the same injector the public constructor builds. The providers are stored as given, so
   * a null provider only fails later, when injectMembers calls get on it.
   */
  public static MembersInjector<SavingsCenterFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SavingsCenterShipUtil> savingsCenterShipUtilProvider,
      Provider<FeatureOnboarding> featureOnboardingProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new SavingsCenterFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, savingsCenterShipUtilProvider, featureOnboardingProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(SavingsCenterFragment instance) {
    // The inherited field goes first, through the superclass injector. Each get call here and
    // below asks its provider again on every injectMembers call, so a fragment injected twice
    // receives whatever each provider yields at that moment.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSavingsCenterShipUtil(instance, savingsCenterShipUtilProvider.get());
    injectFeatureOnboarding(instance, featureOnboardingProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  /**
   * Writes straight to the field, so the field cannot be private in SavingsCenterFragment. The
   * annotation string names that field and has to change with it if the field is renamed.
   */
  @InjectedFieldSignature("com.taltelin.mobile.savings.landing.view.SavingsCenterFragment.viewModelFactory")
  public static void injectViewModelFactory(SavingsCenterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.savings.landing.view.SavingsCenterFragment.savingsCenterShipUtil")
  public static void injectSavingsCenterShipUtil(SavingsCenterFragment instance,
      SavingsCenterShipUtil savingsCenterShipUtil) {
    instance.savingsCenterShipUtil = savingsCenterShipUtil;
  }

  @InjectedFieldSignature("com.taltelin.mobile.savings.landing.view.SavingsCenterFragment.featureOnboarding")
  public static void injectFeatureOnboarding(SavingsCenterFragment instance,
      FeatureOnboarding featureOnboarding) {
    instance.featureOnboarding = featureOnboarding;
  }

  @InjectedFieldSignature("com.taltelin.mobile.savings.landing.view.SavingsCenterFragment.lafSelectors")
  public static void injectLafSelectors(SavingsCenterFragment instance, LAFSelectors lafSelectors) {
    // There is no null check, so a null from lafSelectorsProvider is stored as is.
    instance.lafSelectors = lafSelectors;
  }
}
