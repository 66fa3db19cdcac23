/*
 * Creates PharmacyReviewOrderViewModel instances from four dependencies: the checkout data
 * manager, a checkout helper, a wallet helper and PharmacyUtil. Each is held as a provider and
 * resolved when get runs, then handed to newInstance, which calls the view model constructor
 * directly.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.revieworder;

import com.taltelin.mobile.pharmacy.checkout.wallet.util.PharmacyWalletHelper;
import com.taltelin.mobile.pharmacy.newcheckout.util.PharmacyCheckoutDataManager;
import com.taltelin.mobile.pharmacy.newcheckout.util.PharmacyCheckoutHelper;
import com.taltelin.mobile.pharmacy.util.PharmacyUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PharmacyReviewOrderViewModel_Factory implements Factory<PharmacyReviewOrderViewModel> {
  private final Provider<PharmacyCheckoutDataManager> dataManagerProvider;

  private final Provider<PharmacyCheckoutHelper> checkoutHelperProvider;

  private final Provider<PharmacyWalletHelper> walletHelperProvider;

  private final Provider<PharmacyUtil> pharmacyUtilProvider;

  public PharmacyReviewOrderViewModel_Factory(
      Provider<PharmacyCheckoutDataManager> dataManagerProvider,
      Provider<PharmacyCheckoutHelper> checkoutHelperProvider,
      Provider<PharmacyWalletHelper> walletHelperProvider,
      Provider<PharmacyUtil> pharmacyUtilProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.checkoutHelperProvider = checkoutHelperProvider;
    this.walletHelperProvider = walletHelperProvider;
    this.pharmacyUtilProvider = pharmacyUtilProvider;
  }

  @Override
  public PharmacyReviewOrderViewModel get() {
    // The providers are resolved left to right (data manager, checkout helper, wallet helper, then
    // pharmacy util), and every call yields a fresh view model; nothing is cached here.
    return newInstance(dataManagerProvider.get(), checkoutHelperProvider.get(), walletHelperProvider.get(), pharmacyUtilProvider.get());
  }

  public static PharmacyReviewOrderViewModel_Factory create(
      Provider<PharmacyCheckoutDataManager> dataManagerProvider,
      Provider<PharmacyCheckoutHelper> checkoutHelperProvider,
      Provider<PharmacyWalletHelper> walletHelperProvider,
      Provider<PharmacyUtil> pharmacyUtilProvider) {
    // The providers must be passed in constructor order. Swapping checkoutHelperProvider and
    // walletHelperProvider would not compile, because their generic types differ.
    return new PharmacyReviewOrderViewModel_Factory(dataManagerProvider, checkoutHelperProvider, walletHelperProvider, pharmacyUtilProvider);
  }

  public static PharmacyReviewOrderViewModel newInstance(PharmacyCheckoutDataManager dataManager,
      PharmacyCheckoutHelper checkoutHelper, PharmacyWalletHelper walletHelper,
      PharmacyUtil pharmacyUtil) {
    // Lets a caller that already holds all four dependencies build the view model without wrapping
    // them in providers.
    return new PharmacyReviewOrderViewModel(dataManager, checkoutHelper, walletHelper, pharmacyUtil);
  }
}
