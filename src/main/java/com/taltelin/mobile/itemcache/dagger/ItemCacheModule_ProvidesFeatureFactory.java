/*
 * Exposes the String from ItemCacheModule.providesFeature as a Factory. get, provideInstance and
 * proxyProvidesFeature each forward to the next, and the component calls the proxy directly.
 */
package com.taltelin.mobile.itemcache.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemCacheModule_ProvidesFeatureFactory implements Factory<String> {
  private final ItemCacheModule module;

  public ItemCacheModule_ProvidesFeatureFactory(ItemCacheModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ItemCacheModule module) {
    return proxyProvidesFeature(module);
  }

  public static ItemCacheModule_ProvidesFeatureFactory create(ItemCacheModule module) {
    return new ItemCacheModule_ProvidesFeatureFactory(module);
  }

  public static String proxyProvidesFeature(ItemCacheModule instance) {
    // If providesFeature returns null, this throws NullPointerException with the message rather
    // than passing the null on.
    return Preconditions.checkNotNull(instance.providesFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
