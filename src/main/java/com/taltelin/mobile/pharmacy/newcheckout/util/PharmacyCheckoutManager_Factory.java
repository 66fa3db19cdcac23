/*
 * Supplies PharmacyCheckoutManager instances for Dagger. create() returns one lazily built shared
 * factory, and each get() or newInstance() call constructs a separate manager that has no
 * dependencies.
 */
package com.taltelin.mobile.pharmacy.newcheckout.util;

import dagger.internal.Factory;

public final class PharmacyCheckoutManager_Factory implements Factory<PharmacyCheckoutManager> {
  @Override
  public PharmacyCheckoutManager get() {
    return newInstance();
  }

  public static PharmacyCheckoutManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PharmacyCheckoutManager newInstance() {
    return new PharmacyCheckoutManager();
  }

  private static final class InstanceHolder {
    private static final PharmacyCheckoutManager_Factory INSTANCE = new PharmacyCheckoutManager_Factory();
  }
}
