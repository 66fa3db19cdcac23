/*
 * Lets AboutLockerPickupActivity be injected as its base DaggerAppCompatActivity asks in onCreate:
 * it declares the activity's subcomponent and puts the subcomponent's factory into the map keyed by
 * the activity's class, where the application's dispatching injector looks it up.
 */
package com.taltelin.mobile.checkout.di;

import com.taltelin.mobile.checkout.ui.lockerpickup.learnmore.AboutLockerPickupActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CheckoutActivitiesModule_ContributeAboutLockerPickupActivity.AboutLockerPickupActivitySubcomponent.class)
public abstract class CheckoutActivitiesModule_ContributeAboutLockerPickupActivity {
  private CheckoutActivitiesModule_ContributeAboutLockerPickupActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AboutLockerPickupActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AboutLockerPickupActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface AboutLockerPickupActivitySubcomponent extends AndroidInjector<AboutLockerPickupActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutLockerPickupActivity> {
    }
  }
}
