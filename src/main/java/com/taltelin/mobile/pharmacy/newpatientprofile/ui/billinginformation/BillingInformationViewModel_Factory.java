/*
 * Produces BillingInformationViewModel for Dagger by taking a PharmacyUtil from the stored
 * provider in get() and passing it to newInstance, which calls the constructor. Nothing is cached,
 * so every get() yields a distinct view model. create and the public constructor both just wrap
 * the provider.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.billinginformation;

import com.taltelin.mobile.pharmacy.util.PharmacyUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingInformationViewModel_Factory implements Factory<BillingInformationViewModel> {
  private final Provider<PharmacyUtil> pharmacyUtilProvider;

  public BillingInformationViewModel_Factory(Provider<PharmacyUtil> pharmacyUtilProvider) {
    this.pharmacyUtilProvider = pharmacyUtilProvider;
  }

  @Override
  public BillingInformationViewModel get() {
    return newInstance(pharmacyUtilProvider.get());
  }

  public static BillingInformationViewModel_Factory create(
      Provider<PharmacyUtil> pharmacyUtilProvider) {
    return new BillingInformationViewModel_Factory(pharmacyUtilProvider);
  }

  public static BillingInformationViewModel newInstance(PharmacyUtil pharmacyUtil) {
    return new BillingInformationViewModel(pharmacyUtil);
  }
}
