/*
 * Supplies FuelRewardPointsUtil to the Dagger graph, building each one from a
 * FuelPayServiceManager and a FuelDataManager. create stores the two providers, and get draws one
 * value from each and passes them to newInstance, which calls the constructor.
 */
package com.taltelin.mobile.krogerpay.fuelpay.util;

import com.taltelin.mobile.krogerpay.fuelpay.service.FuelPayServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelRewardPointsUtil_Factory implements Factory<FuelRewardPointsUtil> {
  private final Provider<FuelPayServiceManager> fuelPayServiceManagerProvider;

  private final Provider<FuelDataManager> fuelDataManagerProvider;

  public FuelRewardPointsUtil_Factory(Provider<FuelPayServiceManager> fuelPayServiceManagerProvider,
      Provider<FuelDataManager> fuelDataManagerProvider) {
    this.fuelPayServiceManagerProvider = fuelPayServiceManagerProvider;
    this.fuelDataManagerProvider = fuelDataManagerProvider;
  }

  @Override
  public FuelRewardPointsUtil get() {
    // A new FuelRewardPointsUtil is made on every call. Both view model factories take a Provider
    // of it, so each view model they build may get its own instance unless the graph scopes this
    // binding.
    return newInstance(fuelPayServiceManagerProvider.get(), fuelDataManagerProvider.get());
  }

  public static FuelRewardPointsUtil_Factory create(
      Provider<FuelPayServiceManager> fuelPayServiceManagerProvider,
      Provider<FuelDataManager> fuelDataManagerProvider) {
    return new FuelRewardPointsUtil_Factory(fuelPayServiceManagerProvider, fuelDataManagerProvider);
  }

  public static FuelRewardPointsUtil newInstance(FuelPayServiceManager fuelPayServiceManager,
      FuelDataManager fuelDataManager) {
    return new FuelRewardPointsUtil(fuelPayServiceManager, fuelDataManager);
  }
}
