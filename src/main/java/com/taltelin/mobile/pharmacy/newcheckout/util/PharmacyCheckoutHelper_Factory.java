/*
 * Builds PharmacyCheckoutHelper objects for Dagger: each get() pulls a PharmacyCheckoutManager
 * from the stored provider and passes it to the helper's constructor.
 */
package com.taltelin.mobile.pharmacy.newcheckout.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PharmacyCheckoutHelper_Factory implements Factory<PharmacyCheckoutHelper> {
  private final Provider<PharmacyCheckoutManager> managerProvider;

  public PharmacyCheckoutHelper_Factory(Provider<PharmacyCheckoutManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public PharmacyCheckoutHelper get() {
    // The provider is queried on every call, so whether helpers share one manager depends on how
    // that provider is scoped.
    return newInstance(managerProvider.get());
  }

  public static PharmacyCheckoutHelper_Factory create(
      Provider<PharmacyCheckoutManager> managerProvider) {
    return new PharmacyCheckoutHelper_Factory(managerProvider);
  }

  public static PharmacyCheckoutHelper newInstance(PharmacyCheckoutManager manager) {
    return new PharmacyCheckoutHelper(manager);
  }
}
