/*
 * Builds RegistrationViewModel instances from fifteen Providers held since construction. get()
 * resolves every Provider, left to right in Java's argument evaluation order, and passes the
 * results to newInstance, which calls the view model constructor with the same arguments in the
 * same order. create is a static equivalent of the constructor, and newInstance lets a caller that
 * already holds all fifteen objects skip the Providers entirely. No state is shared between calls
 * other than the stored Providers.
 */
package com.taltelin.mobile.registration.ui;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.accounts.service.AccountsServiceManager;
import com.taltelin.mobile.addressbook.service.AddressService;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository;
import com.taltelin.mobile.customerprofile.service.CustomerProfileService;
import com.taltelin.mobile.krogerabacus.AbacusClient;
import com.taltelin.mobile.loyalty.service.LoyaltyServiceManager;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.modality.service.LAFServiceManager;
import com.taltelin.mobile.storerepo.StoreRepo;
import com.taltelin.mobile.toggle.Toggles;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  /**
   * One Provider per RegistrationViewModel constructor parameter. Field order matches the
   * constructor, create, get and newInstance, which must all change together when a dependency is
   * added or removed.
   */
  private final Provider<TaltelinBanner> taltelinBannerProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  private final Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider;

  private final Provider<LoyaltyServiceManager> loyaltyServiceManagerProvider;

  private final Provider<CustomerProfileService> customerProfileServiceProvider;

  private final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AccountsServiceManager> accountsServiceManagerProvider;

  private final Provider<LAFServiceManager> lafServiceManagerProvider;

  private final Provider<Telemeter> telemeterProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<AbacusClient> abacusClientProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<StoreRepo> storeRepoProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Stores the Providers without calling get(), so building this factory never builds any
   * dependency. A null Provider is not rejected here and only fails when get() dereferences it.
   */
  public RegistrationViewModel_Factory(Provider<TaltelinBanner> taltelinBannerProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<LoyaltyServiceManager> loyaltyServiceManagerProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<AccountsServiceManager> accountsServiceManagerProvider,
      Provider<LAFServiceManager> lafServiceManagerProvider,
      Provider<Telemeter> telemeterProvider, Provider<Toggles> togglesProvider,
      Provider<AbacusClient> abacusClientProvider,
      Provider<AddressService> addressServiceProvider, Provider<StoreRepo> storeRepoProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.taltelinBannerProvider = taltelinBannerProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
    this.taltelinUserManagerComponentProvider = taltelinUserManagerComponentProvider;
    this.loyaltyServiceManagerProvider = loyaltyServiceManagerProvider;
    this.customerProfileServiceProvider = customerProfileServiceProvider;
    this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.accountsServiceManagerProvider = accountsServiceManagerProvider;
    this.lafServiceManagerProvider = lafServiceManagerProvider;
    this.telemeterProvider = telemeterProvider;
    this.togglesProvider = togglesProvider;
    this.abacusClientProvider = abacusClientProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.storeRepoProvider = storeRepoProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Every call resolves all fifteen Providers and returns a new RegistrationViewModel; whether
    // dependencies such as storeRepo are shared between view models depends on how each Provider
    // is bound, not on this class. Arguments are evaluated left to right, so taltelinBannerProvider
    // is resolved first and lafSelectorsProvider last. If the seventh, userServiceProvider,
    // throws, the remaining eight are never resolved and no view model is built.
    return newInstance(taltelinBannerProvider.get(), taltelinPreferencesManagerProvider.get(), taltelinUserManagerComponentProvider.get(), loyaltyServiceManagerProvider.get(), customerProfileServiceProvider.get(), customerProfileRepositoryProvider.get(), userServiceProvider.get(), accountsServiceManagerProvider.get(), lafServiceManagerProvider.get(), telemeterProvider.get(), togglesProvider.get(), abacusClientProvider.get(), addressServiceProvider.get(), storeRepoProvider.get(), lafSelectorsProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same fifteen Providers in the same order; it
   * adds no checks or caching.
   */
  public static RegistrationViewModel_Factory create(Provider<TaltelinBanner> taltelinBannerProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider,
      Provider<TaltelinUserManagerComponent> taltelinUserManagerComponentProvider,
      Provider<LoyaltyServiceManager> loyaltyServiceManagerProvider,
      Provider<CustomerProfileService> customerProfileServiceProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<AccountsServiceManager> accountsServiceManagerProvider,
      Provider<LAFServiceManager> lafServiceManagerProvider,
      Provider<Telemeter> telemeterProvider, Provider<Toggles> togglesProvider,
      Provider<AbacusClient> abacusClientProvider,
      Provider<AddressService> addressServiceProvider, Provider<StoreRepo> storeRepoProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new RegistrationViewModel_Factory(taltelinBannerProvider, taltelinPreferencesManagerProvider, taltelinUserManagerComponentProvider, loyaltyServiceManagerProvider, customerProfileServiceProvider, customerProfileRepositoryProvider, userServiceProvider, accountsServiceManagerProvider, lafServiceManagerProvider, telemeterProvider, togglesProvider, abacusClientProvider, addressServiceProvider, storeRepoProvider, lafSelectorsProvider);
  }

  /**
   * The parameter named taltelinUserManager receives the TaltelinUserManagerComponent. Because all
   * fifteen parameter types differ, passing arguments in the wrong order fails to compile, for
   * example a LAFSelectors placed where StoreRepo is expected.
   */
  public static RegistrationViewModel newInstance(TaltelinBanner taltelinBanner,
      TaltelinPreferencesManager taltelinPreferencesManager,
      TaltelinUserManagerComponent taltelinUserManager,
      LoyaltyServiceManager loyaltyServiceManager,
      CustomerProfileService customerProfileService,
      CustomerProfileRepository customerProfileRepository, UserService userService,
      AccountsServiceManager accountsServiceManager, LAFServiceManager lafServiceManager,
      Telemeter telemeter, Toggles toggles, AbacusClient abacusClient,
      AddressService addressService, StoreRepo storeRepo, LAFSelectors lafSelectors) {
    // Arguments are passed unchanged in parameter order. get() goes through here, so a change to
    // RegistrationViewModel's constructor needs matching edits here and in get().
    return new RegistrationViewModel(taltelinBanner, taltelinPreferencesManager, taltelinUserManager, loyaltyServiceManager, customerProfileService, customerProfileRepository, userService, accountsServiceManager, lafServiceManager, telemeter, toggles, abacusClient, addressService, storeRepo, lafSelectors);
  }
}
