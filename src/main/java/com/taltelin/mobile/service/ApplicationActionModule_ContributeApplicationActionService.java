/*
 * Registers an injector for ApplicationActionService with dagger.android. The binding below puts
 * the subcomponent's builder into the Service injector map under that service's class key, and the
 * subcomponent installs SearchCategoryBindModule for the service's dependencies.
 */
package com.taltelin.mobile.service;

import android.app.Service;

import com.taltelin.mobile.search.category.di.SearchCategoryBindModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * This is the dagger module for {@link ApplicationActionService}.
 */
@dagger.Module(subcomponents = ApplicationActionModule_ContributeApplicationActionService.ApplicationActionServiceSubcomponent.class)
public abstract class ApplicationActionModule_ContributeApplicationActionService {

  private ApplicationActionModule_ContributeApplicationActionService() {}

  /**
   * Keyed by class, so injecting ApplicationActionService looks up this builder; a second binding
   * under the same key would clash in the map.
   */
  @Binds
  @IntoMap
  @ServiceKey(ApplicationActionService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(ApplicationActionServiceSubcomponent.Builder builder);

  @Subcomponent(modules = {SearchCategoryBindModule.class})
  public interface ApplicationActionServiceSubcomponent extends AndroidInjector<ApplicationActionService> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<ApplicationActionService> {

    }
  }
}
