/*
 * Supplies FuelPayPumpViewModel objects. Each one is wired from an Android Context, the fuel data
 * manager, NFC state broadcasts, the fuel pay service manager, fuel pay analytics and the reward
 * points helper. The graph calls create once with six providers. Each get call draws one value
 * from each provider in constructor order and builds a fresh view model through newInstance. The
 * reward points helper comes through its own provider, so it may be built from a service manager
 * and data manager that are not the objects passed here.
 */
package com.taltelin.mobile.krogerpay.fuelpay.viewmodel;

import android.content.Context;

import com.taltelin.mobile.NFCStateBroadcast;
import com.taltelin.mobile.krogerpay.fuelpay.service.FuelPayServiceManager;
import com.taltelin.mobile.krogerpay.fuelpay.util.FuelDataManager;
import com.taltelin.mobile.krogerpay.fuelpay.util.FuelPayAnalytics;
import com.taltelin.mobile.krogerpay.fuelpay.util.FuelRewardPointsUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelPayPumpViewModel_Factory implements Factory<FuelPayPumpViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Named after the view model's fuelPayDataManager parameter, though the type it provides is
   * FuelDataManager.
   */
  private final Provider<FuelDataManager> fuelPayDataManagerProvider;

  private final Provider<NFCStateBroadcast> nfcStateBroadcastProvider;

  private final Provider<FuelPayServiceManager> fuelPayServiceManagerProvider;

  private final Provider<FuelPayAnalytics> analyticsManagerProvider;

  private final Provider<FuelRewardPointsUtil> fuelRewardPointsUtilProvider;

  public FuelPayPumpViewModel_Factory(Provider<Context> contextProvider,
      Provider<FuelDataManager> fuelPayDataManagerProvider,
      Provider<NFCStateBroadcast> nfcStateBroadcastProvider,
      Provider<FuelPayServiceManager> fuelPayServiceManagerProvider,
      Provider<FuelPayAnalytics> analyticsManagerProvider,
      Provider<FuelRewardPointsUtil> fuelRewardPointsUtilProvider) {
    this.contextProvider = contextProvider;
    this.fuelPayDataManagerProvider = fuelPayDataManagerProvider;
    this.nfcStateBroadcastProvider = nfcStateBroadcastProvider;
    this.fuelPayServiceManagerProvider = fuelPayServiceManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.fuelRewardPointsUtilProvider = fuelRewardPointsUtilProvider;
  }

  @Override
  public FuelPayPumpViewModel get() {
    // Nothing is cached here: two get calls give two view models, each holding whatever its
    // providers return at that moment.
    return newInstance(contextProvider.get(), fuelPayDataManagerProvider.get(), nfcStateBroadcastProvider.get(), fuelPayServiceManagerProvider.get(), analyticsManagerProvider.get(), fuelRewardPointsUtilProvider.get());
  }

  public static FuelPayPumpViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FuelDataManager> fuelPayDataManagerProvider,
      Provider<NFCStateBroadcast> nfcStateBroadcastProvider,
      Provider<FuelPayServiceManager> fuelPayServiceManagerProvider,
      Provider<FuelPayAnalytics> analyticsManagerProvider,
      Provider<FuelRewardPointsUtil> fuelRewardPointsUtilProvider) {
    return new FuelPayPumpViewModel_Factory(contextProvider, fuelPayDataManagerProvider, nfcStateBroadcastProvider, fuelPayServiceManagerProvider, analyticsManagerProvider, fuelRewardPointsUtilProvider);
  }

  /**
   * Every parameter has a distinct type, so passing arguments in the wrong order fails to compile
   * instead of wiring the wrong dependency.
   */
  public static FuelPayPumpViewModel newInstance(Context context,
      FuelDataManager fuelPayDataManager, NFCStateBroadcast nfcStateBroadcast,
      FuelPayServiceManager fuelPayServiceManager, FuelPayAnalytics analyticsManager,
      FuelRewardPointsUtil fuelRewardPointsUtil) {
    return new FuelPayPumpViewModel(context, fuelPayDataManager, nfcStateBroadcast, fuelPayServiceManager, analyticsManager, fuelRewardPointsUtil);
  }
}
