/*
 * Builds SignOutManager objects for Dagger from eleven providers. The constructor or `create`
 * stores the providers, and `get()` resolves all eleven and passes them to the SignOutManager
 * constructor; `newInstance` does the same with values supplied directly. Because a Dagger
 * `Factory` is also a `Provider`, an instance of this class can serve as the
 * `Provider<SignOutManager>` that `LoginChangeAction_Factory` takes.
 * `SignOutPreferencesManager_Factory` can in turn fill the `signOutPreferencesManagerProvider`
 * slot here, forming a chain down from LoginChangeAction.
 */
package com.taltelin.mobile.home.logout;

import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.components.network_notification.NetworkMonitor;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.coupon.onboarding.FeatureOnboarding;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.orderAhead.provider.domain.interactor.UseCaseOrderAheadClearAll;
import com.taltelin.mobile.shoppinglist.action.ShoppingListReset;
import com.taltelin.mobile.singlesignon.auth.AccountManagerInteractor;
import com.taltelin.mobile.util.syncmanager.SyncTimerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignOutManager_Factory implements Factory<SignOutManager> {
  /**
   * Each field holds a provider, not a value, so building the factory creates none of the eleven
   * dependencies; they are resolved again on every `get()` call.
   */
  private final Provider<ClickListManager> clickListManagerProvider;

  /**
   * Can be backed by `SignOutPreferencesManager_Factory`. In that case every `get()` here also
   * builds a new SignOutPreferencesManager along with its twelve dependencies.
   */
  private final Provider<SignOutPreferencesManager> signOutPreferencesManagerProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<AccountManagerInteractor> accountManagerInteractorProvider;

  private final Provider<CrashlyticsConfigComponent> crashlyticsConfigComponentProvider;

  private final Provider<SyncTimerManager> syncTimerManagerProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<FeatureOnboarding> featureOnboardingProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Like the others, this provider is called once per `get()`. A provider that returns new objects
   * gives each SignOutManager its own instance, and one that returns a shared object gives them
   * all the same one.
   */
  private final Provider<UseCaseOrderAheadClearAll> useCaseOrderAheadClearAllProvider;

  private final Provider<ShoppingListReset> shoppingListResetProvider;

  /**
   * Parameter order mirrors the field order and the SignOutManager constructor. The providers are
   * stored unchecked, so a null one fails only when `get()` dereferences it.
   */
  public SignOutManager_Factory(
      Provider<ClickListManager> clickListManagerProvider,
      Provider<SignOutPreferencesManager> signOutPreferencesManagerProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<AccountManagerInteractor> accountManagerInteractorProvider,
      Provider<CrashlyticsConfigComponent> crashlyticsConfigComponentProvider,
      Provider<SyncTimerManager> syncTimerManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<FeatureOnboarding> featureOnboardingProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<UseCaseOrderAheadClearAll> useCaseOrderAheadClearAllProvider,
      Provider<ShoppingListReset> shoppingListResetProvider) {
    this.clickListManagerProvider = clickListManagerProvider;
    this.signOutPreferencesManagerProvider = signOutPreferencesManagerProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.accountManagerInteractorProvider = accountManagerInteractorProvider;
    this.crashlyticsConfigComponentProvider = crashlyticsConfigComponentProvider;
    this.syncTimerManagerProvider = syncTimerManagerProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.featureOnboardingProvider = featureOnboardingProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.useCaseOrderAheadClearAllProvider = useCaseOrderAheadClearAllProvider;
    this.shoppingListResetProvider = shoppingListResetProvider;
  }

  @Override
  public SignOutManager get() {
    // One call makes eleven provider lookups, left to right as Java evaluates arguments, then one
    // constructor call, and it always returns a new SignOutManager. An exception from any provider
    // stops the call before the constructor runs, so a partly built object is never returned.
    return new SignOutManager(clickListManagerProvider.get(), signOutPreferencesManagerProvider.get(), couponRepositoryProvider.get(), accountManagerInteractorProvider.get(), crashlyticsConfigComponentProvider.get(), syncTimerManagerProvider.get(), configurationComponentProvider.get(), featureOnboardingProvider.get(), networkMonitorProvider.get(), useCaseOrderAheadClearAllProvider.get(), shoppingListResetProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order.
   */
  public static SignOutManager_Factory create(
      Provider<ClickListManager> clickListManagerProvider,
      Provider<SignOutPreferencesManager> signOutPreferencesManagerProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<AccountManagerInteractor> accountManagerInteractorProvider,
      Provider<CrashlyticsConfigComponent> crashlyticsConfigComponentProvider,
      Provider<SyncTimerManager> syncTimerManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<FeatureOnboarding> featureOnboardingProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<UseCaseOrderAheadClearAll> useCaseOrderAheadClearAllProvider,
      Provider<ShoppingListReset> shoppingListResetProvider) {
    return new SignOutManager_Factory(clickListManagerProvider, signOutPreferencesManagerProvider, couponRepositoryProvider, accountManagerInteractorProvider, crashlyticsConfigComponentProvider, syncTimerManagerProvider, configurationComponentProvider, featureOnboardingProvider, networkMonitorProvider, useCaseOrderAheadClearAllProvider, shoppingListResetProvider);
  }

  /**
   * Builds a SignOutManager directly from already resolved values, with no provider involved; the
   * arguments must follow the constructor's order.
   */
  public static SignOutManager newInstance(
      ClickListManager clickListManager,
      SignOutPreferencesManager signOutPreferencesManager,
      CouponRepository couponRepository,
      AccountManagerInteractor accountManagerInteractor,
      CrashlyticsConfigComponent crashlyticsConfigComponent,
      SyncTimerManager syncTimerManager,
      ConfigurationComponent configurationComponent,
      FeatureOnboarding featureOnboarding,
      NetworkMonitor networkMonitor,
      UseCaseOrderAheadClearAll useCaseOrderAheadClearAll,
      ShoppingListReset shoppingListReset) {
    return new SignOutManager(clickListManager, signOutPreferencesManager, couponRepository, accountManagerInteractor, crashlyticsConfigComponent, syncTimerManager, configurationComponent, featureOnboarding, networkMonitor, useCaseOrderAheadClearAll, shoppingListReset);
  }
}
