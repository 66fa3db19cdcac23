package com.taltelin.mobile.krogerpay;

import android.app.Activity;

import com.taltelin.mobile.dagger.ActivityScope;
import com.taltelin.mobile.krogerpay.config.TaltelinPayModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers a subcomponent that dagger.android uses to inject TaltelinPayActivity instances.
 */
@Module(subcomponents = {
    TaltelinPayActivityModule_ContributeTaltelinPayActivityInjector.TaltelinPayActivitySubcomponent.class
})
public abstract class TaltelinPayActivityModule_ContributeTaltelinPayActivityInjector {
  private TaltelinPayActivityModule_ContributeTaltelinPayActivityInjector() {}

  // Puts the subcomponent builder into the activity injector map under TaltelinPayActivity, so only
  // that exact class is matched.
  @Binds
  @IntoMap
  @ClassKey(TaltelinPayActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TaltelinPayActivitySubcomponent.Builder builder);

  // TaltelinPayModule bindings live in this activity scope, so each activity gets its own scoped
  // instances.
  @ActivityScope
  @Subcomponent(modules = TaltelinPayModule.class)
  public interface TaltelinPayActivitySubcomponent extends AndroidInjector<TaltelinPayActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TaltelinPayActivity> {
    }
  }
}
