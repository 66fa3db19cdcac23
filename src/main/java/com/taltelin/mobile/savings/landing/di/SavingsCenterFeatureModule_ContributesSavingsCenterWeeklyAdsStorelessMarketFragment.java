/*
 * Registers how WeeklyAdsStorelessMarketFragment gets injected. Its subcomponent factory is bound
 * into the AndroidInjector.Factory map under the fragment's class, which lets a
 * DispatchingAndroidInjector find it, build a fragment-scoped subcomponent with
 * WeeklyAdCircularsModule installed and inject that fragment.
 */
package com.taltelin.mobile.savings.landing.di;

import com.taltelin.mobile.savings.landing.view.WeeklyAdsStorelessMarketFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;
import com.taltelin.mobile.weeklyads.config.WeeklyAdCircularsModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module contains the bindings needed for the Android framework to know
 * what package the classes belong to (the component) and what this classes
 * needs (the subcomponents). When making changes to this module, please make
 * sure the classes and the subcomponents are kept in sync.
 */
@dagger.Module(
    subcomponents = SavingsCenterFeatureModule_ContributesSavingsCenterWeeklyAdsStorelessMarketFragment.WeeklyAdsStorelessMarketFragmentSubcomponent.class
)
public abstract class SavingsCenterFeatureModule_ContributesSavingsCenterWeeklyAdsStorelessMarketFragment {
  private SavingsCenterFeatureModule_ContributesSavingsCenterWeeklyAdsStorelessMarketFragment() {
  }

  /**
   * The key is the concrete fragment class. A lookup made for any other class, a subclass
   * included, will not find this factory.
   */
  @Binds
  @ClassKey(WeeklyAdsStorelessMarketFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WeeklyAdsStorelessMarketFragmentSubcomponent.Factory builder);

  /**
   * WeeklyAdCircularsModule is installed here apart from the Home fragment's subcomponent, so the
   * two fragments never share its fragment-scoped objects.
   */
  @FragmentScope
  @Subcomponent(
      modules = {
          WeeklyAdCircularsModule.class}
  )
  public interface WeeklyAdsStorelessMarketFragmentSubcomponent extends AndroidInjector<WeeklyAdsStorelessMarketFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WeeklyAdsStorelessMarketFragment> {
    }
  }
}
