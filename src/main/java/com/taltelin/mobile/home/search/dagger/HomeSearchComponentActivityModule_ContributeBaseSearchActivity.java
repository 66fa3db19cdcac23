/*
 * Registers a dagger-android injector factory for BaseSearchActivity, keyed by that class. When
 * such an activity is injected, the class-keyed map lookup finds this Factory. The Factory builds
 * a subcomponent that also installs the two fragment modules, so their bindings apply within that
 * activity's injection scope.
 */
package com.taltelin.mobile.home.search.dagger;

import com.taltelin.mobile.home.search.BaseSearchActivity;
import com.taltelin.mobile.instore.map.dagger.InStoreMapContainerFragmentModule;
import com.taltelin.mobile.instorereservation.di.InStoreReservationFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is used to inject the {@link BaseSearchActivity}.
 */
@dagger.Module(
    subcomponents = HomeSearchComponentActivityModule_ContributeBaseSearchActivity.BaseSearchActivitySubcomponent.class
)
public abstract class HomeSearchComponentActivityModule_ContributeBaseSearchActivity {
  /**
   * The private constructor keeps this abstract module from being instantiated, because Dagger
   * only reads its annotations.
   */
  private HomeSearchComponentActivityModule_ContributeBaseSearchActivity() {}

  @Binds
  @ClassKey(BaseSearchActivity.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BaseSearchActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          InStoreReservationFragmentModule.class,
          InStoreMapContainerFragmentModule.class
      }
  )
  public interface BaseSearchActivitySubcomponent extends AndroidInjector<BaseSearchActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BaseSearchActivity> {}
  }
}
