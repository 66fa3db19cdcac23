/*
 * Supplies FuelPayViewModel objects built from fuel pay utilities, the fuel data manager, the user
 * modality manager, feature toggles, the store configuration manager, an Android Context and the
 * reward points helper. create stores seven providers. get asks each one once, in constructor
 * order, and passes the results to newInstance, the only constructor call. In the pump view model
 * factory Context comes first, but here it comes sixth, so the two factories' parameter lists
 * cannot be swapped for each other.
 */
package com.taltelin.mobile.krogerpay.fuelpay.viewmodel;

import android.content.Context;

import com.taltelin.mobile.instore.utils.StoreConfigurationManager;
import com.taltelin.mobile.krogerpay.fuelpay.util.FuelDataManager;
import com.taltelin.mobile.krogerpay.fuelpay.util.FuelPayUtils;
import com.taltelin.mobile.krogerpay.fuelpay.util.FuelRewardPointsUtil;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelPayViewModel_Factory implements Factory<FuelPayViewModel> {
  private final Provider<FuelPayUtils> fuelPayUtilsProvider;

  private final Provider<FuelDataManager> fuelPayDataManagerProvider;

  private final Provider<UserModalityManager> userModalityManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<StoreConfigurationManager> storeConfigurationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FuelRewardPointsUtil> fuelRewardPointsUtilProvider;

  /**
   * Providers are stored rather than called, so no dependency is built while only this factory
   * exists.
   */
  public FuelPayViewModel_Factory(Provider<FuelPayUtils> fuelPayUtilsProvider,
      Provider<FuelDataManager> fuelPayDataManagerProvider,
      Provider<UserModalityManager> userModalityManagerProvider, Provider<Toggles> togglesProvider,
      Provider<StoreConfigurationManager> storeConfigurationManagerProvider,
      Provider<Context> contextProvider,
      Provider<FuelRewardPointsUtil> fuelRewardPointsUtilProvider) {
    this.fuelPayUtilsProvider = fuelPayUtilsProvider;
    this.fuelPayDataManagerProvider = fuelPayDataManagerProvider;
    this.userModalityManagerProvider = userModalityManagerProvider;
    this.togglesProvider = togglesProvider;
    this.storeConfigurationManagerProvider = storeConfigurationManagerProvider;
    this.contextProvider = contextProvider;
    this.fuelRewardPointsUtilProvider = fuelRewardPointsUtilProvider;
  }

  @Override
  public FuelPayViewModel get() {
    // Each call yields a new view model; the providers decide whether Toggles, Context and the
    // other dependencies are shared between calls.
    return newInstance(fuelPayUtilsProvider.get(), fuelPayDataManagerProvider.get(), userModalityManagerProvider.get(), togglesProvider.get(), storeConfigurationManagerProvider.get(), contextProvider.get(), fuelRewardPointsUtilProvider.get());
  }

  public static FuelPayViewModel_Factory create(Provider<FuelPayUtils> fuelPayUtilsProvider,
      Provider<FuelDataManager> fuelPayDataManagerProvider,
      Provider<UserModalityManager> userModalityManagerProvider, Provider<Toggles> togglesProvider,
      Provider<StoreConfigurationManager> storeConfigurationManagerProvider,
      Provider<Context> contextProvider,
      Provider<FuelRewardPointsUtil> fuelRewardPointsUtilProvider) {
    return new FuelPayViewModel_Factory(fuelPayUtilsProvider, fuelPayDataManagerProvider, userModalityManagerProvider, togglesProvider, storeConfigurationManagerProvider, contextProvider, fuelRewardPointsUtilProvider);
  }

  /**
   * Static so a view model can be built from values already in hand, without any providers. All
   * seven parameter types differ, so a reordered call fails to compile.
   */
  public static FuelPayViewModel newInstance(FuelPayUtils fuelPayUtils,
      FuelDataManager fuelPayDataManager, UserModalityManager userModalityManager,
      Toggles toggles, StoreConfigurationManager storeConfigurationManager, Context context,
      FuelRewardPointsUtil fuelRewardPointsUtil) {
    return new FuelPayViewModel(fuelPayUtils, fuelPayDataManager, userModalityManager, toggles, storeConfigurationManager, context, fuelRewardPointsUtil);
  }
}
