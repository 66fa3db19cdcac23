/*
 * Dagger factory for StoreLocatorCache. get, provideInstance and newStoreLocatorCache each build a
 * new object, while create always returns the single shared factory.
 */
package com.taltelin.mobile.storelocator;

import dagger.internal.Factory;

public final class StoreLocatorCache_Factory implements Factory<StoreLocatorCache> {
  private static final StoreLocatorCache_Factory INSTANCE = new StoreLocatorCache_Factory();

  @Override
  public final StoreLocatorCache get() {  
    return provideInstance();
  }

  public static StoreLocatorCache provideInstance() {  
    return new StoreLocatorCache();
  }

  public static StoreLocatorCache_Factory create() {
    return INSTANCE;
  }

  public static StoreLocatorCache newStoreLocatorCache() {
    return new StoreLocatorCache();
  }
}
