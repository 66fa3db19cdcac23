/*
 * Registers the injector for ProductCatalogService, binding its subcomponent builder into the map
 * of service injector factories under that class.
 */
package commons.dagger;

import android.app.Service;

import com.taltelin.mobile.productcatalog.service.ProductCatalogService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = {
    EnrichedProductCouponModule_ContributeProductCatalogService
        .ProductCatalogServiceSubcomponent.class
  }
)
public abstract class EnrichedProductCouponModule_ContributeProductCatalogService {
  // Private constructor, since the class only declares bindings.
  private EnrichedProductCouponModule_ContributeProductCatalogService() {}

  // Keyed by the service class, so that service's injection goes through this subcomponent's
  // builder.
  @Binds
  @IntoMap
  @ServiceKey(ProductCatalogService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      ProductCatalogServiceSubcomponent.Builder builder);

  // Unlike the two sibling subcomponents, this one lists no modules.
  @Subcomponent
  public interface ProductCatalogServiceSubcomponent
      extends AndroidInjector<ProductCatalogService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProductCatalogService> {}
  }
}
