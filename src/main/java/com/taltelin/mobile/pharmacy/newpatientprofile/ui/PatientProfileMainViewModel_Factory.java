/*
 * Builds PatientProfileMainViewModel instances for Dagger. get() asks the provider for a
 * PharmacyUtil on every call and passes it to newInstance, so each call returns a new view model.
 * create wraps a provider, and newInstance can be used directly with an existing PharmacyUtil.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui;

import com.taltelin.mobile.pharmacy.util.PharmacyUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientProfileMainViewModel_Factory implements Factory<PatientProfileMainViewModel> {
  private final Provider<PharmacyUtil> pharmacyUtilProvider;

  public PatientProfileMainViewModel_Factory(Provider<PharmacyUtil> pharmacyUtilProvider) {
    this.pharmacyUtilProvider = pharmacyUtilProvider;
  }

  @Override
  public PatientProfileMainViewModel get() {
    return newInstance(pharmacyUtilProvider.get());
  }

  public static PatientProfileMainViewModel_Factory create(
      Provider<PharmacyUtil> pharmacyUtilProvider) {
    return new PatientProfileMainViewModel_Factory(pharmacyUtilProvider);
  }

  public static PatientProfileMainViewModel newInstance(PharmacyUtil pharmacyUtil) {
    return new PatientProfileMainViewModel(pharmacyUtil);
  }
}
