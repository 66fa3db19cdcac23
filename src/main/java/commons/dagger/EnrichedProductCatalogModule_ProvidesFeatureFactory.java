/*
 * Supplies the feature string from the module's providesFeature. A null result throws
 * NullPointerException, and each get asks the module again.
 */
package commons.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnrichedProductCatalogModule_ProvidesFeatureFactory implements Factory<String> {
  private final EnrichedProductCatalogModule module;

  public EnrichedProductCatalogModule_ProvidesFeatureFactory(EnrichedProductCatalogModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(EnrichedProductCatalogModule module) {
    return proxyProvidesFeature(module);
  }

  public static EnrichedProductCatalogModule_ProvidesFeatureFactory create(
      EnrichedProductCatalogModule module) {
    return new EnrichedProductCatalogModule_ProvidesFeatureFactory(module);
  }

  public static String proxyProvidesFeature(EnrichedProductCatalogModule instance) {
    // The check makes a null from the module fail here instead of later in a consumer.
    return Preconditions.checkNotNull(instance.providesFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
