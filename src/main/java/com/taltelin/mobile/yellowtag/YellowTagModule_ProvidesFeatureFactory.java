/*
 * Exposes YellowTagModule.providesFeature() as a String factory. Every get calls the module again
 * and throws NullPointerException if it returns null. DaggerYellowTagComponent calls
 * proxyProvidesFeature directly when it builds an EnrichedProductFetcher.
 */
package com.taltelin.mobile.yellowtag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class YellowTagModule_ProvidesFeatureFactory implements Factory<String> {
  private final YellowTagModule module;

  public YellowTagModule_ProvidesFeatureFactory(YellowTagModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(YellowTagModule module) {
    return proxyProvidesFeature(module);
  }

  public static YellowTagModule_ProvidesFeatureFactory create(YellowTagModule module) {
    return new YellowTagModule_ProvidesFeatureFactory(module);
  }

  public static String proxyProvidesFeature(YellowTagModule instance) {
    // No caching happens here; the string is whatever the module returns on this call.
    return Preconditions.checkNotNull(instance.providesFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
