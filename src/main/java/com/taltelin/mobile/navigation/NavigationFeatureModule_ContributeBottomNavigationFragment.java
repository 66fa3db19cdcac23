/*
 * Registers a Dagger subcomponent that injects BottomNavigationFragment, so dagger.android can
 * find its injector factory by the fragment's class.
 */
package com.taltelin.mobile.navigation;

import com.taltelin.mobile.preferredstore.PreferredStoreApiModule;
import com.taltelin.mobile.ui.dagger.FragmentScope;
import com.taltelin.mobile.ui.navigation.bottom.BottomNavigationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = NavigationFeatureModule_ContributeBottomNavigationFragment.BottomNavigationFragmentSubcomponent.class
)
public abstract class NavigationFeatureModule_ContributeBottomNavigationFragment {
  private NavigationFeatureModule_ContributeBottomNavigationFragment() {}

  /**
   * Puts the subcomponent factory into the injector-factory map under the key
   * BottomNavigationFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(BottomNavigationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BottomNavigationFragmentSubcomponent.Factory builder);

  /**
   * Each injection gets a FragmentScope subcomponent built from NavigationModule and
   * PreferredStoreApiModule. Its scoped bindings are therefore shared only within that one graph.
   */
  @FragmentScope
  @Subcomponent(modules = {NavigationModule.class, PreferredStoreApiModule.class})
  public interface BottomNavigationFragmentSubcomponent extends
      AndroidInjector<BottomNavigationFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<BottomNavigationFragment> { }
  }
}
