/*
 * Registers a factory for an activity-scoped subcomponent that injects ReturnsActivity, keyed by
 * that class in Dagger's injector map. The subcomponent includes ReturnsFragmentModule, so its
 * bindings live as long as one activity's subcomponent.
 */
package com.taltelin.mobile.returns.wiring;

import com.taltelin.mobile.returns.view.ReturnsActivity;
import com.taltelin.mobile.ui.dagger.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ReturnsFeatureModule_ContributeReturnsActivityInjector.ReturnsActivitySubcomponent.class
)
public abstract class ReturnsFeatureModule_ContributeReturnsActivityInjector {
  private ReturnsFeatureModule_ContributeReturnsActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(ReturnsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReturnsActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(
    modules = ReturnsFragmentModule.class
  )
  public interface ReturnsActivitySubcomponent extends AndroidInjector<ReturnsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReturnsActivity> {}
  }
}
