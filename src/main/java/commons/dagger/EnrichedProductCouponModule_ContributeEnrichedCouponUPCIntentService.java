/*
 * Registers the injector for EnrichedCouponUPCIntentService. The subcomponent's builder is bound
 * into the map of service injector factories under that service class, and the subcomponent
 * installs EnrichedProductCatalogModule.
 */
package commons.dagger;

import android.app.Service;

import com.taltelin.mobile.commons.service.EnrichedCouponUPCIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = {
    EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService
        .EnrichedCouponUPCIntentServiceSubcomponent.class
  }
)
public abstract class EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService {
  // Private constructor, since the class only declares bindings.
  private EnrichedProductCouponModule_ContributeEnrichedCouponUPCIntentService() {}

  // The map key is the service class, so injecting that service goes through this subcomponent's
  // builder.
  @Binds
  @IntoMap
  @ServiceKey(EnrichedCouponUPCIntentService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      EnrichedCouponUPCIntentServiceSubcomponent.Builder builder);

  // EnrichedProductCatalogModule is installed, so its bindings are available when this service is
  // injected.
  @Subcomponent(modules = EnrichedProductCatalogModule.class)
  public interface EnrichedCouponUPCIntentServiceSubcomponent
      extends AndroidInjector<EnrichedCouponUPCIntentService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EnrichedCouponUPCIntentService> {}
  }
}
