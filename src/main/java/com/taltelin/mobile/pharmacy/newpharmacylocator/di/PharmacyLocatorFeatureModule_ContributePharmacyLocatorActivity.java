/*
 * Registers an Android injector for PharmacyLocatorActivity. The module declares an
 * activity-scoped subcomponent and binds its factory into Dagger's class-keyed map of
 * AndroidInjector factories. A DispatchingAndroidInjector can then look up that factory by the
 * activity's class and inject the activity.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.di;

import com.taltelin.mobile.pharmacy.newpharmacylocator.ui.PharmacyLocatorActivity;
import com.taltelin.mobile.ui.dagger.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = PharmacyLocatorFeatureModule_ContributePharmacyLocatorActivity.PharmacyLocatorActivitySubcomponent.class
)
public abstract class PharmacyLocatorFeatureModule_ContributePharmacyLocatorActivity {
  private PharmacyLocatorFeatureModule_ContributePharmacyLocatorActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(PharmacyLocatorActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PharmacyLocatorActivitySubcomponent.Factory builder);

  /**
   * Bindings from PharmacyLocatorFragmentModule and PharmacyLocatorModule live in this
   * subcomponent, and ActivityScope ones are shared for one activity instance.
   */
  @ActivityScope
  @Subcomponent(
      modules = {
      PharmacyLocatorFragmentModule.class,
      PharmacyLocatorModule.class
  }
  )
  public interface PharmacyLocatorActivitySubcomponent extends AndroidInjector<PharmacyLocatorActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PharmacyLocatorActivity> {
    }
  }
}
