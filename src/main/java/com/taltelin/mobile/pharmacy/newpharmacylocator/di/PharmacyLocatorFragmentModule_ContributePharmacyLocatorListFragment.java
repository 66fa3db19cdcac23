/*
 * Registers an Android injector for PharmacyLocatorListFragment, keyed by its class in the map of
 * AndroidInjector factories that dispatching injectors read from. When the fragment asks to be
 * injected, the bound factory creates a fragment-scoped subcomponent for that one fragment
 * instance.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.di;

import com.taltelin.mobile.pharmacy.newpharmacylocator.ui.list.PharmacyLocatorListFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = PharmacyLocatorFragmentModule_ContributePharmacyLocatorListFragment.PharmacyLocatorListFragmentSubcomponent.class
)
public abstract class PharmacyLocatorFragmentModule_ContributePharmacyLocatorListFragment {
  private PharmacyLocatorFragmentModule_ContributePharmacyLocatorListFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(PharmacyLocatorListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PharmacyLocatorListFragmentSubcomponent.Factory builder);

  /**
   * No modules are declared, so every dependency must come from the enclosing component.
   */
  @FragmentScope
  @Subcomponent
  public interface PharmacyLocatorListFragmentSubcomponent extends AndroidInjector<PharmacyLocatorListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PharmacyLocatorListFragment> {
    }
  }
}
