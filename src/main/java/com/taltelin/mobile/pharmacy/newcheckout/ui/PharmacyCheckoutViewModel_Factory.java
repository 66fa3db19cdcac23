/*
 * Builds PharmacyCheckoutViewModel instances for the dependency graph, pulling a
 * PharmacyCheckoutDataManager from the held provider each time one is requested.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui;

import com.taltelin.mobile.pharmacy.newcheckout.util.PharmacyCheckoutDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PharmacyCheckoutViewModel_Factory implements Factory<PharmacyCheckoutViewModel> {
  private final Provider<PharmacyCheckoutDataManager> dataManagerProvider;

  public PharmacyCheckoutViewModel_Factory(
      Provider<PharmacyCheckoutDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PharmacyCheckoutViewModel get() {
    // The provider is asked again on each call and a new view model is constructed, so two calls
    // yield two distinct view models.
    return newInstance(dataManagerProvider.get());
  }

  public static PharmacyCheckoutViewModel_Factory create(
      Provider<PharmacyCheckoutDataManager> dataManagerProvider) {
    return new PharmacyCheckoutViewModel_Factory(dataManagerProvider);
  }

  /**
   * Static, so the view model can be built from an already resolved data manager without wrapping
   * it in a provider.
   */
  public static PharmacyCheckoutViewModel newInstance(PharmacyCheckoutDataManager dataManager) {
    return new PharmacyCheckoutViewModel(dataManager);
  }
}
