/*
 * Registers the injector for EnrichedProductCatalogService. The subcomponent builder is bound
 * under that service class in the map of service injector factories, and the subcomponent installs
 * EnrichedProductCatalogModule.
 */
package commons.dagger;

import android.app.Service;

import com.taltelin.mobile.commons.service.EnrichedProductCatalogService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = {
    EnrichedProductCouponModule_ContributeEnrichedProductCatalogService
        .EnrichedProductCatalogServiceSubcomponent.class
  }
)
public abstract class EnrichedProductCouponModule_ContributeEnrichedProductCatalogService {
  // Private constructor, since the class only holds binding declarations.
  private EnrichedProductCouponModule_ContributeEnrichedProductCatalogService() {}

  // The key is the service class, so that service's injection uses this subcomponent's builder.
  @Binds
  @IntoMap
  @ServiceKey(EnrichedProductCatalogService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      EnrichedProductCatalogServiceSubcomponent.Builder builder);

  // EnrichedProductCatalogModule is installed, so its bindings are in scope when this service is
  // injected.
  @Subcomponent(modules = EnrichedProductCatalogModule.class)
  public interface EnrichedProductCatalogServiceSubcomponent
      extends AndroidInjector<EnrichedProductCatalogService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EnrichedProductCatalogService> {}
  }
}
