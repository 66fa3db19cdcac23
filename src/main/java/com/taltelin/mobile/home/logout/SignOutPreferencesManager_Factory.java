/*
 * Builds SignOutPreferencesManager objects for Dagger from twelve providers. The constructor or
 * `create` stores the providers, and `get()` resolves all twelve and passes them to the
 * SignOutPreferencesManager constructor; `newInstance` takes the twelve values directly. An
 * instance of this factory can serve as the `Provider<SignOutPreferencesManager>` that
 * `SignOutManager_Factory` takes. That places it at the bottom of the chain that leads up through
 * SignOutManager to LoginChangeAction.
 */
package com.taltelin.mobile.home.logout;

import android.content.Context;

import com.taltelin.mobile.commons.ProductRepository;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.coupon.common.util.CouponPreferences;
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository;
import com.taltelin.mobile.instore.utils.InStorePreferences;
import com.taltelin.mobile.modality.ModalityProvider;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.domain.UserScopeIds;
import com.taltelin.mobile.user.pid.UserPidComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignOutPreferencesManager_Factory implements Factory<SignOutPreferencesManager> {
  /**
   * Fields hold providers rather than values, so none of the twelve dependencies is created until
   * `get()` runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

  private final Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider;

  private final Provider<UserPidComponent> userPidComponentProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  private final Provider<CouponPreferences> couponPreferencesProvider;

  private final Provider<UserScopeIds> userScopeIdsProvider;

  private final Provider<InStorePreferences> inStorePreferencesProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * Named `modalityProvider` but typed `Provider<ModalityProvider>`: its `get()` yields the
   * ModalityProvider value handed to the constructor.
   */
  private final Provider<ModalityProvider> modalityProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Parameters follow the field order. The providers are kept unchecked, so a null one surfaces as
   * a NullPointerException only inside `get()`.
   */
  public SignOutPreferencesManager_Factory(
      Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<UserPidComponent> userPidComponentProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<CouponPreferences> couponPreferencesProvider,
      Provider<UserScopeIds> userScopeIdsProvider,
      Provider<InStorePreferences> inStorePreferencesProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ModalityProvider> modalityProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    // Assignments only; nothing is resolved here, so building the factory costs nothing extra even
    // when the dependencies are expensive to create.
    this.contextProvider = contextProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
    this.taltelinUserManagerComponentProvider = taltelinUserManagerComponentProvider;
    this.userPidComponentProvider = userPidComponentProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
    this.couponPreferencesProvider = couponPreferencesProvider;
    this.userScopeIdsProvider = userScopeIdsProvider;
    this.inStorePreferencesProvider = inStorePreferencesProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.modalityProvider = modalityProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public SignOutPreferencesManager get() {
    // Twelve provider calls run left to right, then one constructor call, so each `get()` returns
    // a new SignOutPreferencesManager. The Context and other values are whatever the providers
    // hand back at that moment. An exception from any provider stops the call before construction.
    return new SignOutPreferencesManager(contextProvider.get(), configurationComponentProvider.get(), customerProfileRepositoryProvider.get(), taltelinUserManagerComponentProvider.get(), userPidComponentProvider.get(), taltelinPreferencesManagerProvider.get(), couponPreferencesProvider.get(), userScopeIdsProvider.get(), inStorePreferencesProvider.get(), productRepositoryProvider.get(), modalityProvider.get(), lafSelectorsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same twelve providers in the same order.
   */
  public static SignOutPreferencesManager_Factory create(
      Provider<Context> contextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<UserPidComponent> userPidComponentProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<CouponPreferences> couponPreferencesProvider,
      Provider<UserScopeIds> userScopeIdsProvider,
      Provider<InStorePreferences> inStorePreferencesProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ModalityProvider> modalityProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new SignOutPreferencesManager_Factory(contextProvider, configurationComponentProvider, customerProfileRepositoryProvider, taltelinUserManagerComponentProvider, userPidComponentProvider, taltelinPreferencesManagerProvider, couponPreferencesProvider, userScopeIdsProvider, inStorePreferencesProvider, productRepositoryProvider, modalityProvider, lafSelectorsProvider);
  }

  /**
   * For callers that already hold resolved values; no provider is touched, and the argument order
   * must match the SignOutPreferencesManager constructor.
   */
  public static SignOutPreferencesManager newInstance(
      Context context,
      ConfigurationComponent configurationComponent,
      CustomerProfileRepository customerProfileRepository,
      TaltelinUserManagerComponent taltelinUserManagerComponent,
      UserPidComponent userPidComponent,
      TaltelinPreferencesManager taltelinPreferencesManager,
      CouponPreferences couponPreferences,
      UserScopeIds userScopeIds,
      InStorePreferences inStorePreferences,
      ProductRepository productRepository,
      ModalityProvider modalityProvider,
      LAFSelectors lafSelectors) {
    // Passes the `modalityProvider` parameter straight through as the ModalityProvider argument,
    // the eleventh of twelve.
    return new SignOutPreferencesManager(context, configurationComponent, customerProfileRepository, taltelinUserManagerComponent, userPidComponent, taltelinPreferencesManager, couponPreferences, userScopeIds, inStorePreferences, productRepository, modalityProvider, lafSelectors);
  }
}
