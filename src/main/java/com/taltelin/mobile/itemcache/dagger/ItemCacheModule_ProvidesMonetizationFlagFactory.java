/*
 * Exposes ItemCacheModule.providesMonetizationFlag as a Factory of Boolean. get and
 * provideInstance forward to the proxy, which returns a primitive boolean.
 */
package com.taltelin.mobile.itemcache.dagger;

import dagger.internal.Factory;

public final class ItemCacheModule_ProvidesMonetizationFlagFactory implements Factory<Boolean> {
  private final ItemCacheModule module;

  public ItemCacheModule_ProvidesMonetizationFlagFactory(ItemCacheModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  public static Boolean provideInstance(ItemCacheModule module) {
    return proxyProvidesMonetizationFlag(module);
  }

  public static ItemCacheModule_ProvidesMonetizationFlagFactory create(ItemCacheModule module) {
    return new ItemCacheModule_ProvidesMonetizationFlagFactory(module);
  }

  /**
   * The primitive result is boxed when provideInstance returns it, so, unlike the other module
   * factories, this one has no null check.
   */
  public static boolean proxyProvidesMonetizationFlag(ItemCacheModule instance) {
    return instance.providesMonetizationFlag();
  }
}
