/*
 * Supplies PharmacyCheckoutDataManager instances through Dagger's Factory interface. create()
 * hands out one shared stateless factory, while each get() builds a fresh manager with its
 * no-argument constructor.
 */
package com.taltelin.mobile.pharmacy.newcheckout.util;

import dagger.internal.Factory;

public final class PharmacyCheckoutDataManager_Factory implements Factory<PharmacyCheckoutDataManager> {
  @Override
  public PharmacyCheckoutDataManager get() {
    return newInstance();
  }

  public static PharmacyCheckoutDataManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PharmacyCheckoutDataManager newInstance() {
    return new PharmacyCheckoutDataManager();
  }

  /**
   * The nested holder class is initialized by the JVM on first access, so the single INSTANCE is
   * created lazily and thread-safely without locking.
   */
  private static final class InstanceHolder {
    private static final PharmacyCheckoutDataManager_Factory INSTANCE = new PharmacyCheckoutDataManager_Factory();
  }
}
