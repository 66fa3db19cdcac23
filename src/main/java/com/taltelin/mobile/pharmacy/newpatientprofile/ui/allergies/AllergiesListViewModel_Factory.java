/*
 * Creates AllergiesListViewModel objects on demand. get() takes a PharmacyUtil from the provider
 * each time and constructs a new view model through newInstance, while the static create builds
 * the factory around a given provider.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.allergies;

import com.taltelin.mobile.pharmacy.util.PharmacyUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergiesListViewModel_Factory implements Factory<AllergiesListViewModel> {
  private final Provider<PharmacyUtil> pharmacyUtilProvider;

  public AllergiesListViewModel_Factory(Provider<PharmacyUtil> pharmacyUtilProvider) {
    this.pharmacyUtilProvider = pharmacyUtilProvider;
  }

  @Override
  public AllergiesListViewModel get() {
    // Each call yields a new view model, since no instance is cached here.
    return newInstance(pharmacyUtilProvider.get());
  }

  public static AllergiesListViewModel_Factory create(Provider<PharmacyUtil> pharmacyUtilProvider) {
    return new AllergiesListViewModel_Factory(pharmacyUtilProvider);
  }

  public static AllergiesListViewModel newInstance(PharmacyUtil pharmacyUtil) {
    return new AllergiesListViewModel(pharmacyUtil);
  }
}
