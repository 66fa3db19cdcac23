/*
 * Registers a Dagger subcomponent that injects NavigationDrawerFragment, keyed by that fragment's
 * class so dagger.android can pick the right injector factory.
 */
package com.taltelin.mobile.navigation;

import com.taltelin.mobile.preferredstore.PreferredStoreApiModule;
import com.taltelin.mobile.ui.dagger.FragmentScope;
import com.taltelin.mobile.ui.navigation.drawer.NavigationDrawerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = NavigationFeatureModule_ContributeNavigationDrawerFragment.NavigationDrawerFragmentSubcomponent.class
)
public abstract class NavigationFeatureModule_ContributeNavigationDrawerFragment {
  private NavigationFeatureModule_ContributeNavigationDrawerFragment() {}

  /**
   * Adds this subcomponent's factory to the injector-factory map under the
   * NavigationDrawerFragment.class key.
   */
  @Binds
  @IntoMap
  @ClassKey(NavigationDrawerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NavigationDrawerFragmentSubcomponent.Factory builder);

  /**
   * The drawer fragment gets its own FragmentScope graph from the same two modules the
   * bottom-navigation fragment uses. Scoped objects are therefore not shared between the two
   * fragments.
   */
  @FragmentScope
  @Subcomponent(modules = {NavigationModule.class, PreferredStoreApiModule.class})
  public interface NavigationDrawerFragmentSubcomponent extends
      AndroidInjector<NavigationDrawerFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<NavigationDrawerFragment> { }
  }
}
