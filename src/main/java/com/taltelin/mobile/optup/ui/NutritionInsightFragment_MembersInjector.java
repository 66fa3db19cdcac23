/*
 * Fills the injectable fields of a NutritionInsightFragment after it exists. injectMembers first
 * runs the base fragment's android-injector step, then assigns the navigation helper, banner and
 * view model, each drawn from its own provider at that moment. The static per-field methods assign
 * the fragment's fields directly, so those fields have to stay visible to this package.
 */
package com.taltelin.mobile.optup.ui;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.optup.ui.viewmodel.NutritionInsightViewModel;
import com.taltelin.mobile.ui.BaseFragment_MembersInjector;
import com.taltelin.mobile.util.OptUPNavigationHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NutritionInsightFragment_MembersInjector implements MembersInjector<NutritionInsightFragment> {
  /**
   * Feeds the base fragment's injection step, because the fragment inherits that field rather than
   * declaring it.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<OptUPNavigationHelper> navHelperProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<NutritionInsightViewModel> nutritionInsightViewModelProvider;

  public NutritionInsightFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OptUPNavigationHelper> navHelperProvider, Provider<TaltelinBanner> bannerProvider,
      Provider<NutritionInsightViewModel> nutritionInsightViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navHelperProvider = navHelperProvider;
    this.bannerProvider = bannerProvider;
    this.nutritionInsightViewModelProvider = nutritionInsightViewModelProvider;
  }

  public static MembersInjector<NutritionInsightFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OptUPNavigationHelper> navHelperProvider, Provider<TaltelinBanner> bannerProvider,
      Provider<NutritionInsightViewModel> nutritionInsightViewModelProvider) {
    return new NutritionInsightFragment_MembersInjector(androidInjectorProvider, navHelperProvider, bannerProvider, nutritionInsightViewModelProvider);
  }

  @Override
  public void injectMembers(NutritionInsightFragment instance) {
    // The inherited field is set before the fragment's own fields; each provider is queried
    // exactly once per injectMembers call.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectNavHelper(instance, navHelperProvider.get());
    injectBanner(instance, bannerProvider.get());
    injectNutritionInsightViewModel(instance, nutritionInsightViewModelProvider.get());
  }

  /**
   * The annotation names the field this method writes, tying the writer to that exact field.
   */
  @InjectedFieldSignature("com.taltelin.mobile.optup.ui.NutritionInsightFragment.navHelper")
  public static void injectNavHelper(NutritionInsightFragment instance,
      OptUPNavigationHelper navHelper) {
    instance.navHelper = navHelper;
  }

  @InjectedFieldSignature("com.taltelin.mobile.optup.ui.NutritionInsightFragment.banner")
  public static void injectBanner(NutritionInsightFragment instance, TaltelinBanner banner) {
    instance.banner = banner;
  }

  @InjectedFieldSignature("com.taltelin.mobile.optup.ui.NutritionInsightFragment.nutritionInsightViewModel")
  public static void injectNutritionInsightViewModel(NutritionInsightFragment instance,
      NutritionInsightViewModel nutritionInsightViewModel) {
    // Plain assignment with no null check: whatever the provider returned lands in the field
    // unchanged.
    instance.nutritionInsightViewModel = nutritionInsightViewModel;
  }
}
