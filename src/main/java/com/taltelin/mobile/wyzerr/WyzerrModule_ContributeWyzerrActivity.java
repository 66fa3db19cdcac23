/*
 * Lets WyzerrActivity be injected as its base DaggerAppCompatActivity asks in onCreate: it
 * declares the activity's subcomponent and puts the subcomponent's factory into the map keyed by
 * the activity's class, where the application's dispatching injector looks it up.
 */
package com.taltelin.mobile.wyzerr;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = WyzerrModule_ContributeWyzerrActivity.WyzerrActivitySubcomponent.class)
public abstract class WyzerrModule_ContributeWyzerrActivity {
  private WyzerrModule_ContributeWyzerrActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WyzerrActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WyzerrActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface WyzerrActivitySubcomponent extends AndroidInjector<WyzerrActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WyzerrActivity> {
    }
  }
}
