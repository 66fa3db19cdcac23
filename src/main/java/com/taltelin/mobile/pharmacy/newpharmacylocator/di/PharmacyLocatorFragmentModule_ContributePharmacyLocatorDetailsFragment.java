/*
 * Registers an Android injector for PharmacyLocatorDetailsFragment by binding its fragment-scoped
 * subcomponent's factory into the class-keyed map of AndroidInjector factories. Whichever
 * component installs this module becomes the subcomponent's parent, so the fragment is injected
 * from that parent's bindings.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.di;

import com.taltelin.mobile.pharmacy.newpharmacylocator.ui.details.PharmacyLocatorDetailsFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = PharmacyLocatorFragmentModule_ContributePharmacyLocatorDetailsFragment.PharmacyLocatorDetailsFragmentSubcomponent.class
)
public abstract class PharmacyLocatorFragmentModule_ContributePharmacyLocatorDetailsFragment {
  private PharmacyLocatorFragmentModule_ContributePharmacyLocatorDetailsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(PharmacyLocatorDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PharmacyLocatorDetailsFragmentSubcomponent.Factory builder);

  /**
   * No modules are listed, so this subcomponent adds no bindings of its own and draws everything
   * from its parent graph.
   */
  @FragmentScope
  @Subcomponent
  public interface PharmacyLocatorDetailsFragmentSubcomponent extends AndroidInjector<PharmacyLocatorDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PharmacyLocatorDetailsFragment> {
    }
  }
}
