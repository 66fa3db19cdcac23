/*
 * Registers how HomeWeeklyAdsStorelessMarketFragment gets injected. The @Binds method puts this
 * module's subcomponent factory into the multibound map under the fragment's class. A
 * DispatchingAndroidInjector looks up that key, creates a subcomponent and uses it to inject the
 * fragment.
 */
package com.taltelin.mobile.savings.landing.di;

import com.taltelin.mobile.savings.landing.view.HomeWeeklyAdsStorelessMarketFragment;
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
    subcomponents = SavingsCenterFeatureModule_ContributesHomeWeeklyAdsStorelessMarketFragment.HomeWeeklyAdsStorelessMarketFragmentSubcomponent.class
)
public abstract class SavingsCenterFeatureModule_ContributesHomeWeeklyAdsStorelessMarketFragment {
  /**
   * The module is abstract and only declares bindings, so the private constructor keeps it from
   * being instantiated.
   */
  private SavingsCenterFeatureModule_ContributesHomeWeeklyAdsStorelessMarketFragment() {
  }

  @Binds
  @ClassKey(HomeWeeklyAdsStorelessMarketFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeWeeklyAdsStorelessMarketFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(
      modules = {
          WeeklyAdCircularsModule.class}
  )
  public interface HomeWeeklyAdsStorelessMarketFragmentSubcomponent extends AndroidInjector<HomeWeeklyAdsStorelessMarketFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeWeeklyAdsStorelessMarketFragment> {
    }
  }
}
