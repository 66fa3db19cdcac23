/*
 * Declares how HomeActivity receives its injections. The module names HomeActivitySubcomponent as
 * a child of the enclosing graph. Its bound factory is stored in a map keyed by
 * HomeActivity.class, which a DispatchingAndroidInjector looks up when the activity requests
 * injection. The subcomponent is activity scoped and installs eight modules, so their bindings
 * exist only inside that activity's graph.
 */
package com.taltelin.mobile.home.dagger;

import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.home.shopinstoremode.di.ShopInStoreModeModule;
import com.taltelin.mobile.instore.dagger.InStoreFragmentModule;
import com.taltelin.mobile.instore.dagger.InStoreModule;
import com.taltelin.mobile.instorereservation.di.InStoreReservationFragmentModule;
import com.taltelin.mobile.polygongeofences.di.PolygonGeofenceModule;
import com.taltelin.mobile.search.category.di.SearchCategoryModule;
import com.taltelin.mobile.ui.dagger.ActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = HomeFragmentModule_ContributeHomeActivity.HomeActivitySubcomponent.class)
public abstract class HomeFragmentModule_ContributeHomeActivity {
  /**
   * The private constructor means the class is never instantiated and serves only as a holder for
   * abstract binding declarations.
   */
  private HomeFragmentModule_ContributeHomeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(HomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeActivitySubcomponent.Factory factory);

  /**
   * Generated subcomponent for {@link HomeActivity}.
   */
  @ActivityScope
  @Subcomponent(modules = {
      HomeActivityModule.class,
      HomeScreenFragmentModule.class,
      InStoreReservationFragmentModule.class,
      PolygonGeofenceModule.class,
      InStoreFragmentModule.class,
      ShopInStoreModeModule.class,
      InStoreModule.class,
      SearchCategoryModule.class,
  })
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    /**
     * {@link Subcomponent.Factory} for {@link HomeActivitySubcomponent}.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivity> {
    }
  }
}
