/*
 * Fills four dependency fields of a UserStoreManagerComponent from providers. The constructor or
 * create stores one provider per field, and injectMembers asks each provider for a value and
 * assigns it through the matching static inject method. The static methods can also be called
 * alone to set one field with a value already in hand. Each injectMembers call asks the providers
 * again, so whether instances are shared depends on how each provider is scoped.
 */
package com.taltelin.mobile.preferredstore;

import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("PMD")
public final class UserStoreManagerComponent_MembersInjector
    implements MembersInjector<UserStoreManagerComponent> {
  private final Provider<CustomerProfileApi> customerProfileApiProvider;

  private final Provider<ClickListManager> clickListManagerProvider;

  private final Provider<StoreLocatorService> storeLocatorServiceProvider;

  private final Provider<SearchCategoryFetcher> searchCategoryFetcherProvider;

  public UserStoreManagerComponent_MembersInjector(
      Provider<CustomerProfileApi> customerProfileApiProvider,
      Provider<ClickListManager> clickListManagerProvider,
      Provider<StoreLocatorService> storeLocatorServiceProvider,
      Provider<SearchCategoryFetcher> searchCategoryFetcherProvider) {
    this.customerProfileApiProvider = customerProfileApiProvider;
    this.clickListManagerProvider = clickListManagerProvider;
    this.storeLocatorServiceProvider = storeLocatorServiceProvider;
    this.searchCategoryFetcherProvider = searchCategoryFetcherProvider;
  }

  /**
   * Same as calling the constructor; it returns the injector as a MembersInjector.
   */
  public static MembersInjector<UserStoreManagerComponent> create(
      Provider<CustomerProfileApi> customerProfileApiProvider,
      Provider<ClickListManager> clickListManagerProvider,
      Provider<StoreLocatorService> storeLocatorServiceProvider,
      Provider<SearchCategoryFetcher> searchCategoryFetcherProvider) {
    return new UserStoreManagerComponent_MembersInjector(
        customerProfileApiProvider,
        clickListManagerProvider,
        storeLocatorServiceProvider,
        searchCategoryFetcherProvider);
  }

  /**
   * Fields are set in this order. If a provider throws, the fields before it stay set and the ones
   * after it stay unchanged.
   */
  @Override
  public void injectMembers(UserStoreManagerComponent instance) {

    injectCustomerProfileApi(instance, customerProfileApiProvider.get());

    injectClickListManager(instance, clickListManagerProvider.get());

    injectStoreLocatorService(instance, storeLocatorServiceProvider.get());

    injectSearchCategoryFetcher(instance, searchCategoryFetcherProvider.get());
  }

  /**
   * The value is assigned with no null check, so a null is stored as it is.
   */
  public static void injectCustomerProfileApi(UserStoreManagerComponent instance,
      CustomerProfileApi customerProfileApi) {
    // Writes the field directly, so it must be visible from this package.
    instance.customerProfileApi = customerProfileApi;
  }

  public static void injectClickListManager(UserStoreManagerComponent instance,
      ClickListManager clickListManager) {
    instance.clickListManager = clickListManager;
  }

  public static void injectStoreLocatorService(UserStoreManagerComponent instance,
      StoreLocatorService storeLocatorService) {
    instance.storeLocatorService = storeLocatorService;
  }

  public static void injectSearchCategoryFetcher(UserStoreManagerComponent instance,
      SearchCategoryFetcher searchCategoryFetcher) {
    instance.searchCategoryFetcher = searchCategoryFetcher;
  }
}
