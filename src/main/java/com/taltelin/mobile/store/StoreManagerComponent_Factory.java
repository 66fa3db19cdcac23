package com.taltelin.mobile.store;

import dagger.internal.Factory;

/**
 * Builds a new StoreManagerComponent on each get; it has no dependencies.
 */
@SuppressWarnings("PMD")
public final class StoreManagerComponent_Factory implements Factory<StoreManagerComponent> {
  private static final StoreManagerComponent_Factory INSTANCE = new StoreManagerComponent_Factory();

  @Override
  public StoreManagerComponent get() {
    return provideInstance();
  }

  public static StoreManagerComponent provideInstance() {
    return new StoreManagerComponent();
  }

  public static StoreManagerComponent_Factory create() {
    return INSTANCE;
  }

  public static StoreManagerComponent newStoreManagerComponent() {
    return new StoreManagerComponent();
  }
}
