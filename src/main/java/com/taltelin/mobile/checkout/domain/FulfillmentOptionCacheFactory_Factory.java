/*
 * Dagger Factory for FulfillmentOptionCacheFactory: create() returns one shared factory instance,
 * and get(), provideInstance() and newFulfillmentOptionCacheFactory() each build a new
 * FulfillmentOptionCacheFactory.
 */
package com.taltelin.mobile.checkout.domain;

import dagger.internal.Factory;

public final class FulfillmentOptionCacheFactory_Factory implements Factory<FulfillmentOptionCacheFactory> {
  /**
   * Can be shared because it holds no state.
   */
  private static final FulfillmentOptionCacheFactory_Factory INSTANCE = new FulfillmentOptionCacheFactory_Factory();

  @Override
  public FulfillmentOptionCacheFactory get() {
    return provideInstance();
  }

  public static FulfillmentOptionCacheFactory provideInstance() {
    return new FulfillmentOptionCacheFactory();
  }

  public static FulfillmentOptionCacheFactory_Factory create() {
    return INSTANCE;
  }

  public static FulfillmentOptionCacheFactory newFulfillmentOptionCacheFactory() {
    return new FulfillmentOptionCacheFactory();
  }
}
