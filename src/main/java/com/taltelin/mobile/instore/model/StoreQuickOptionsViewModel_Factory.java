/*
 * Builds StoreQuickOptionsViewModel instances from six dependency providers. get() resolves each
 * provider once per call and passes the values by position to newInstance, which invokes the view
 * model constructor. create() is a static entry point that wraps the same six providers. The
 * providers are fixed at construction and never reassigned, so one factory serves every request.
 */
package com.taltelin.mobile.instore.model;

import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository;
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo;
import com.taltelin.mobile.instore.map.interactors.MapStateChanger;
import com.taltelin.mobile.instore.utils.InStoreSwitcher;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreQuickOptionsViewModel_Factory implements Factory<StoreQuickOptionsViewModel> {
  private final Provider<CouponRepo> couponRepoProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<InStoreSwitcher> inStoreSwitcherProvider;

  private final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

  private final Provider<MapStateChanger> mapStateChangerProvider;

  public StoreQuickOptionsViewModel_Factory(Provider<CouponRepo> couponRepoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<InStoreSwitcher> inStoreSwitcherProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<MapStateChanger> mapStateChangerProvider) {
    this.couponRepoProvider = couponRepoProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.inStoreSwitcherProvider = inStoreSwitcherProvider;
    this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
    this.mapStateChangerProvider = mapStateChangerProvider;
  }

  @Override
  public StoreQuickOptionsViewModel get() {
    // Each call resolves all six providers again and constructs a new view model, so two get()
    // calls yield two distinct instances. Providers are queried left to right, from the coupon
    // repo to the map state changer, and an exception from any of them stops construction before
    // the later providers are touched.
    return newInstance(couponRepoProvider.get(), analyticsManagerProvider.get(), lafSelectorsProvider.get(), inStoreSwitcherProvider.get(), customerProfileRepositoryProvider.get(), mapStateChangerProvider.get());
  }

  public static StoreQuickOptionsViewModel_Factory create(Provider<CouponRepo> couponRepoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<InStoreSwitcher> inStoreSwitcherProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<MapStateChanger> mapStateChangerProvider) {
    return new StoreQuickOptionsViewModel_Factory(couponRepoProvider, analyticsManagerProvider, lafSelectorsProvider, inStoreSwitcherProvider, customerProfileRepositoryProvider, mapStateChangerProvider);
  }

  /**
   * Static, so a caller that already holds resolved dependencies can build the view model without
   * wrapping them in providers; the argument order mirrors the constructor exactly.
   */
  public static StoreQuickOptionsViewModel newInstance(CouponRepo couponRepo,
      AnalyticsManager analyticsManager, LAFSelectors lafSelectors,
      InStoreSwitcher inStoreSwitcher, CustomerProfileRepository customerProfileRepository,
      MapStateChanger mapStateChanger) {
    return new StoreQuickOptionsViewModel(couponRepo, analyticsManager, lafSelectors, inStoreSwitcher, customerProfileRepository, mapStateChanger);
  }
}
