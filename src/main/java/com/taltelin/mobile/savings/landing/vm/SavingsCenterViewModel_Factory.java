/*
 * Builds SavingsCenterViewModel instances from nine Dagger providers. The constructor or create
 * stores the providers. get resolves every one of them and passes the results to newInstance,
 * which calls the view model constructor. No instance is cached here, so every get call produces a
 * separate view model, and newInstance also lets callers supply ready dependencies without
 * providers.
 */
package com.taltelin.mobile.savings.landing.vm;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.components.network_notification.NetworkMonitor;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.rewards.service.LoyaltyRewardsServiceManager;
import com.taltelin.mobile.storerepo.StoreRepo;
import com.taltelin.mobile.toggle.Toggles;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so the injection graph can obtain a view model through get alone, without
 * knowing its nine dependencies.
 */
public final class SavingsCenterViewModel_Factory implements Factory<SavingsCenterViewModel> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<UserModalityManager> userModalityManagerProvider;

  private final Provider<TaltelinBanner> taltelinBannerProvider;

  private final Provider<StoreRepo> storeRepoProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<Telemeter> telemeterProvider;

  private final Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider;

  private final Provider<LoyaltyRewardsServiceManager> loyaltyRewardsManagerProvider;

  public SavingsCenterViewModel_Factory(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<TaltelinBanner> taltelinBannerProvider, Provider<StoreRepo> storeRepoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Toggles> togglesProvider,
      Provider<Telemeter> telemeterProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<LoyaltyRewardsServiceManager> loyaltyRewardsManagerProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.userModalityManagerProvider = userModalityManagerProvider;
    this.taltelinBannerProvider = taltelinBannerProvider;
    this.storeRepoProvider = storeRepoProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.togglesProvider = togglesProvider;
    this.telemeterProvider = telemeterProvider;
    this.taltelinUserManagerComponentProvider = taltelinUserManagerComponentProvider;
    this.loyaltyRewardsManagerProvider = loyaltyRewardsManagerProvider;
  }

  @Override
  public SavingsCenterViewModel get() {
    // Java evaluates the arguments left to right, so the network monitor is fetched first and the
    // loyalty rewards manager last. If any provider throws, the remaining ones are not called and
    // no view model is built. For example, calling get twice calls each of the nine providers
    // twice and yields two distinct view models.
    return newInstance(networkMonitorProvider.get(), userModalityManagerProvider.get(), taltelinBannerProvider.get(), storeRepoProvider.get(), analyticsManagerProvider.get(), togglesProvider.get(), telemeterProvider.get(), taltelinUserManagerComponentProvider.get(), loyaltyRewardsManagerProvider.get());
  }

  /**
   * Keeps the providers without calling them, so building the factory does not touch any
   * dependency.
   */
  public static SavingsCenterViewModel_Factory create(
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<TaltelinBanner> taltelinBannerProvider, Provider<StoreRepo> storeRepoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Toggles> togglesProvider,
      Provider<Telemeter> telemeterProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<LoyaltyRewardsServiceManager> loyaltyRewardsManagerProvider) {
    return new SavingsCenterViewModel_Factory(networkMonitorProvider, userModalityManagerProvider, taltelinBannerProvider, storeRepoProvider, analyticsManagerProvider, togglesProvider, telemeterProvider, taltelinUserManagerComponentProvider, loyaltyRewardsManagerProvider);
  }

  /**
   * Passes its nine arguments unchanged and in the same order to the view model constructor.
   * Nothing here checks for null, so a null dependency reaches the constructor as is.
   */
  public static SavingsCenterViewModel newInstance(NetworkMonitor networkMonitor,
      UserModalityManager userModalityManager, TaltelinBanner taltelinBanner, StoreRepo storeRepo,
      AnalyticsManager analyticsManager, Toggles toggles, Telemeter telemeter,
      TaltelinUserManagerComponent taltelinUserManagerComponent,
      LoyaltyRewardsServiceManager loyaltyRewardsManager) {
    return new SavingsCenterViewModel(networkMonitor, userModalityManager, taltelinBanner, storeRepo, analyticsManager, toggles, telemeter, taltelinUserManagerComponent, loyaltyRewardsManager);
  }
}
