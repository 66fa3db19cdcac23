/*
 * Produces PrescriptionSelectionViewModel instances by combining a PharmacyCheckoutDataManager and
 * a PharmacyCheckoutHelper, both obtained from providers stored at construction.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.prescriptionselection;

import com.taltelin.mobile.pharmacy.newcheckout.util.PharmacyCheckoutDataManager;
import com.taltelin.mobile.pharmacy.newcheckout.util.PharmacyCheckoutHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrescriptionSelectionViewModel_Factory implements Factory<PrescriptionSelectionViewModel> {
  private final Provider<PharmacyCheckoutDataManager> dataManagerProvider;

  private final Provider<PharmacyCheckoutHelper> helperProvider;

  public PrescriptionSelectionViewModel_Factory(
      Provider<PharmacyCheckoutDataManager> dataManagerProvider,
      Provider<PharmacyCheckoutHelper> helperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PrescriptionSelectionViewModel get() {
    // Both providers are queried on every call, data manager before helper, and a new view model
    // is made each time, so repeated calls never return the same object.
    return newInstance(dataManagerProvider.get(), helperProvider.get());
  }

  public static PrescriptionSelectionViewModel_Factory create(
      Provider<PharmacyCheckoutDataManager> dataManagerProvider,
      Provider<PharmacyCheckoutHelper> helperProvider) {
    return new PrescriptionSelectionViewModel_Factory(dataManagerProvider, helperProvider);
  }

  /**
   * The argument order matches the PrescriptionSelectionViewModel constructor, which takes the
   * data manager first and the helper second.
   */
  public static PrescriptionSelectionViewModel newInstance(PharmacyCheckoutDataManager dataManager,
      PharmacyCheckoutHelper helper) {
    return new PrescriptionSelectionViewModel(dataManager, helper);
  }
}
