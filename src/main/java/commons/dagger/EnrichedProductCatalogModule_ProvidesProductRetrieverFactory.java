/*
 * Supplies a ProductRetriever for EnrichedProduct from the module's providesProductRetriever,
 * which takes no dependencies. A null result throws NullPointerException.
 */
package commons.dagger;

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.productcatalog.contract.ProductRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnrichedProductCatalogModule_ProvidesProductRetrieverFactory implements Factory<ProductRetriever<EnrichedProduct>> {
  private final EnrichedProductCatalogModule module;

  public EnrichedProductCatalogModule_ProvidesProductRetrieverFactory(
      EnrichedProductCatalogModule module) {
    this.module = module;
  }

  @Override
  public ProductRetriever<EnrichedProduct> get() {
    // Nothing is cached, so each call asks the module again and may return a different instance.
    return provideInstance(module);
  }

  public static ProductRetriever<EnrichedProduct> provideInstance(
      EnrichedProductCatalogModule module) {
    return proxyProvidesProductRetriever(module);
  }

  public static EnrichedProductCatalogModule_ProvidesProductRetrieverFactory create(
      EnrichedProductCatalogModule module) {
    return new EnrichedProductCatalogModule_ProvidesProductRetrieverFactory(module);
  }

  public static ProductRetriever<EnrichedProduct> proxyProvidesProductRetriever(
      EnrichedProductCatalogModule instance) {
    // A null retriever from the module fails here with this message instead of later in a
    // consumer.
    return Preconditions.checkNotNull(instance.providesProductRetriever(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
