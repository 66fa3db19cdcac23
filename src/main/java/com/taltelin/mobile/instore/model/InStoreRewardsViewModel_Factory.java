/*
 * Builds InStoreRewardsViewModel instances for the dependency graph. get() pulls a banner and a
 * LoyaltyRewardsServiceManager from the two stored providers and hands them to newInstance, which
 * calls the view model constructor.
 */
package com.taltelin.mobile.instore.model;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.rewards.service.LoyaltyRewardsServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InStoreRewardsViewModel_Factory implements Factory<InStoreRewardsViewModel> {
  /**
   * Queried on every get() call, so each view model receives whatever banner this provider yields
   * at that moment.
   */
  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<LoyaltyRewardsServiceManager> loyaltyRewardsManagerProvider;

  public InStoreRewardsViewModel_Factory(Provider<TaltelinBanner> bannerProvider,
      Provider<LoyaltyRewardsServiceManager> loyaltyRewardsManagerProvider) {
    this.bannerProvider = bannerProvider;
    this.loyaltyRewardsManagerProvider = loyaltyRewardsManagerProvider;
  }

  @Override
  public InStoreRewardsViewModel get() {
    // Java evaluates arguments left to right, so the banner is resolved before the rewards
    // manager; if either provider throws, no view model is built.
    return newInstance(bannerProvider.get(), loyaltyRewardsManagerProvider.get());
  }

  public static InStoreRewardsViewModel_Factory create(Provider<TaltelinBanner> bannerProvider,
      Provider<LoyaltyRewardsServiceManager> loyaltyRewardsManagerProvider) {
    return new InStoreRewardsViewModel_Factory(bannerProvider, loyaltyRewardsManagerProvider);
  }

  public static InStoreRewardsViewModel newInstance(TaltelinBanner banner,
      LoyaltyRewardsServiceManager loyaltyRewardsManager) {
    return new InStoreRewardsViewModel(banner, loyaltyRewardsManager);
  }
}
