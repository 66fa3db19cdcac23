/*
 * Supplies the module's monetization flag as a Boolean, asking the module again on each get.
 */
package commons.dagger;

import dagger.internal.Factory;

public final class EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory implements Factory<Boolean> {
  private final EnrichedProductCatalogModule module;

  public EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory(
      EnrichedProductCatalogModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The primitive returned by the proxy is boxed here, so the value is never null and needs no
    // null check.
    return provideInstance(module);
  }

  public static Boolean provideInstance(EnrichedProductCatalogModule module) {
    return proxyProvidesMonetizationFlag(module);
  }

  public static EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory create(
      EnrichedProductCatalogModule module) {
    return new EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory(module);
  }

  public static boolean proxyProvidesMonetizationFlag(EnrichedProductCatalogModule instance) {
    // Returns a primitive, which is why, unlike the other factories, there is no null
    // precondition.
    return instance.providesMonetizationFlag();
  }
}
