/*
 * Supplies PharmacySelectionViewModel objects to the dependency graph, each built around a
 * PharmacyCheckoutDataManager taken from the stored provider.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.pharmacyselection;

import com.taltelin.mobile.pharmacy.newcheckout.util.PharmacyCheckoutDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PharmacySelectionViewModel_Factory implements Factory<PharmacySelectionViewModel> {
  private final Provider<PharmacyCheckoutDataManager> dataManagerProvider;

  public PharmacySelectionViewModel_Factory(
      Provider<PharmacyCheckoutDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PharmacySelectionViewModel get() {
    // The data manager is fetched on every call rather than once in the constructor, so the
    // provider's own binding decides whether view models share it.
    return newInstance(dataManagerProvider.get());
  }

  public static PharmacySelectionViewModel_Factory create(
      Provider<PharmacyCheckoutDataManager> dataManagerProvider) {
    return new PharmacySelectionViewModel_Factory(dataManagerProvider);
  }

  /**
   * A plain constructor call, also usable directly when a data manager is already at hand.
   */
  public static PharmacySelectionViewModel newInstance(PharmacyCheckoutDataManager dataManager) {
    return new PharmacySelectionViewModel(dataManager);
  }
}
