/*
 * Wires a UserStoreManagerComponent with four collaborators built from a NetworkComponent and a
 * SearchCategoryModule. The Builder must receive a NetworkComponent before build, which also
 * defaults the SearchCategoryModule. The constructor copies both into fields. inject fills the
 * target through UserStoreManagerComponent_MembersInjector, and each private getter calls its
 * module method or constructor again, so this component reuses nothing between injections.
 */
package com.taltelin.mobile.customerprofile.di;

import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.customerprofile.service.CustomerProfileApi;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent;
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent_MembersInjector;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.di.SearchCategoryModule;
import com.taltelin.mobile.search.category.di.SearchCategoryModule_ProvideCategoriesCacheManagerFactory;
import com.taltelin.mobile.search.category.di.SearchCategoryModule_ProvideSearchCategoriesApiFactory;
import com.taltelin.mobile.search.category.service.SearchCategoriesApi;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.internal.Preconditions;

/**
 * Dagger component that gets Retrofit, TaltelinContext and the executor from NetworkComponent and
 * injects them into UserStoreManagerComponent.
 */
public final class DaggerCustomerProfileComponent implements CustomerProfileComponent {
  /**
   * Source of Retrofit, TaltelinContext and the executor; set once from the builder and never null
   * after build succeeds.
   */
  private NetworkComponent networkComponent;

  /**
   * Supplies the search categories API and cache manager; set by the builder to a new
   * SearchCategoryModule when it had none.
   */
  private SearchCategoryModule searchCategoryModule;

  private DaggerCustomerProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static CustomerProfileComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each NetworkComponent accessor result is null-checked, so a null Retrofit or context throws
   * NullPointerException with this message before any module method runs.
   */
  private CustomerProfileApi getCustomerProfileApi() {
    return CustomerProfileModule_ProvideCustomerProfileApiFactory.proxyProvideCustomerProfileApi(Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClickListManager getClickListManager() {
    // Each ClickListManager receives its own newly created FulfillmentOptionCacheFactory.
    return new ClickListManager(Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), new FulfillmentOptionCacheFactory());
  }

  private StoreLocatorService getStoreLocatorService() {
    return CustomerProfileModule_ProvideStoreLocatorApiFactory.proxyProvideStoreLocatorApi(Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private SearchCategoriesApi getSearchCategoriesApi() {
    return SearchCategoryModule_ProvideSearchCategoriesApiFactory.proxyProvideSearchCategoriesApi(searchCategoryModule, Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private SearchCategoryCacheManager getSearchCategoryCacheManager() {
    return SearchCategoryModule_ProvideCategoriesCacheManagerFactory.proxyProvideCategoriesCacheManager(searchCategoryModule, Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private SearchCategoryFetcher getSearchCategoryFetcher() {
    // Builds its API and cache manager through the getters above, so one fetcher construction
    // resolves Retrofit and TaltelinContext from NetworkComponent as well as the executor.
    return new SearchCategoryFetcher(Preconditions.checkNotNull(networkComponent.executor(), "Cannot return null from a non-@Nullable component method"), getSearchCategoriesApi(), getSearchCategoryCacheManager());
  }

  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
    this.searchCategoryModule = builder.searchCategoryModule;
  }

  @Override
  public final void inject(UserStoreManagerComponent userStoreManagerComponent) {
    injectUserStoreManagerComponent(userStoreManagerComponent);
  }

  /**
   * Sets the four members in turn, each from a freshly called getter. A null from NetworkComponent
   * or a module stops injection partway and leaves the earlier members already set.
   */
  private UserStoreManagerComponent injectUserStoreManagerComponent(
      UserStoreManagerComponent instance) {
    UserStoreManagerComponent_MembersInjector.injectCustomerProfileApi(instance, getCustomerProfileApi());
    UserStoreManagerComponent_MembersInjector.injectClickListManager(instance, getClickListManager());
    UserStoreManagerComponent_MembersInjector.injectStoreLocatorService(instance, getStoreLocatorService());
    UserStoreManagerComponent_MembersInjector.injectSearchCategoryFetcher(instance, getSearchCategoryFetcher());
    return instance;
  }

  private static final class Builder implements CustomerProfileComponent.Builder {
    private NetworkComponent networkComponent;

    private SearchCategoryModule searchCategoryModule;

    @Override
    public final CustomerProfileComponent build() {
      // Created here because this builder has no setter for the module, so every component gets
      // its own default SearchCategoryModule.
      if (this.searchCategoryModule == null) {
        this.searchCategoryModule = new SearchCategoryModule();
      }
      // The default is applied first, but a missing NetworkComponent still aborts build with
      // IllegalStateException naming the required type.
      if (this.networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomerProfileComponent(this);
    }

    @Override
    public final Builder networkComponent(NetworkComponent networkComponent) {
      // Rejects null at once, so the null check in build only catches the case where this method
      // was never called.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }
  }
}
