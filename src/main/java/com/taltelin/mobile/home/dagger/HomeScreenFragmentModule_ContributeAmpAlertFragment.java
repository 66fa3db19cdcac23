/*
 * Wires injection for ImportantAlertFragment. The module registers a fragment-scoped subcomponent
 * that installs ImportantAlertModule. Its factory is placed in the injector map under the
 * fragment's class, so the fragment is injected with bindings from that module plus those of its
 * parent graph.
 */
package com.taltelin.mobile.home.dagger;

import com.taltelin.mobile.alerts.di.ImportantAlertModule;
import com.taltelin.mobile.alerts.view.ImportantAlertFragment;
import com.taltelin.mobile.ui.dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here is what makes it a child of whichever graph installs this module.
 */
@dagger.Module(subcomponents = HomeScreenFragmentModule_ContributeAmpAlertFragment.ImportantAlertFragmentSubcomponent.class)
public abstract class HomeScreenFragmentModule_ContributeAmpAlertFragment {
  /**
   * The class is never instantiated and exists only to carry the abstract binding.
   */
  private HomeScreenFragmentModule_ContributeAmpAlertFragment() {}

  /**
   * The map key is ImportantAlertFragment.class, so only that exact class is matched in the map
   * lookup. A second entry under this key would fail as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(ImportantAlertFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImportantAlertFragmentSubcomponent.Factory factory);

  /**
   * Generated subcomponent for {@link ImportantAlertFragment}.
   */
  @FragmentScope
  @Subcomponent(modules = ImportantAlertModule.class)
  public interface ImportantAlertFragmentSubcomponent extends AndroidInjector<ImportantAlertFragment> {
    /**
     * {@link Subcomponent.Factory} for {@link ImportantAlertFragmentSubcomponent}.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImportantAlertFragment> {
    }
  }
}
