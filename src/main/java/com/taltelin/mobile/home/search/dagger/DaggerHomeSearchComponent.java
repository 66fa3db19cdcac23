/*
 * Builds the object graph for the home search screens on top of a CouponComponent, which supplies
 * context, executor, threads, Retrofit, configuration, cart repository and fragment-injector maps.
 * Builder only accepts the CouponComponent; the three modules are always created with their
 * no-argument constructors in build. initialize wires the providers once: the previous-search
 * repository, the CartHelper and the ProductFetcher are wrapped in SingleCheck, so each is created
 * on first use and reused by every later injection from this component. Everything else, such as
 * ProductManager, DeepSearchHelper and the search history presenter, is built anew on each inject
 * call through the private get methods.
 */
package com.taltelin.mobile.home.search.dagger;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponent;
import com.taltelin.mobile.home.search.BaseSearchComponentActivity;
import com.taltelin.mobile.home.search.BaseSearchComponentActivity_MembersInjector;
import com.taltelin.mobile.home.search.HomeSearchComponentActivity;
import com.taltelin.mobile.home.search.ProductConverterInteractor;
import com.taltelin.mobile.home.search.repository.HomeSearchRepositoryModule;
import com.taltelin.mobile.home.search.repository.HomeSearchRepositoryModule_ProvidePreviousSearchRepositoryFactory;
import com.taltelin.mobile.home.search.repository.PreviousSearchRepositoryProvider;
import com.taltelin.mobile.home.search.repository.PreviousSearchRepositoryProvider_MembersInjector;
import com.taltelin.mobile.home.search.repository.PreviousSearchesRepository;
import com.taltelin.mobile.home.search.service.DeepSearchHelper;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.ProductFetcher_Factory;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.service.BaseInclusionsAdapter;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager_Factory;
import com.taltelin.mobile.searchhistory.SearchHistoryContract;
import com.taltelin.mobile.searchhistory.dagger.SearchHistoryModule;
import com.taltelin.mobile.searchhistory.dagger.SearchHistoryModule_ProvideSearchHistoryPresenterFactory;
import com.taltelin.mobile.searchhistory.view.PredictiveTextOptionsFragment;
import com.taltelin.mobile.searchhistory.view.PredictiveTextOptionsFragment_MembersInjector;

import commons.dagger.EnrichedProductCatalogModule;
import commons.dagger.EnrichedProductCatalogModule_ProvideSearchProductsByCategoryFactory;
import commons.service.CategorySearchExecutor;
import commons.service.ProductCatalogRetrofitEndpoint;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerHomeSearchComponent implements HomeSearchComponent {
  /**
   * Source of every external dependency; its accessors are called again on each injection rather
   * than their results being kept.
   */
  private CouponComponent couponComponent;

  private SearchHistoryModule searchHistoryModule;

  /**
   * Adapts couponComponent.taltelinContext() to a Provider so the factories built in initialize
   * can take it; each get calls the accessor again.
   */
  private CouponComponentTaltelinContextProvider taltelinContextProvider;

  /**
   * Passed only to the previous-search repository factory in initialize.
   */
  private SearchCategoryCacheManager_Factory searchCategoryCacheManagerProvider;

  /**
   * SingleCheck-wrapped: the first get builds the repository and later gets return that same
   * instance, so the activities, the fragment's presenter and PreviousSearchRepositoryProvider
   * injected by this component share one repository.
   */
  private Provider<PreviousSearchesRepository> provideSearchHistoryRepositoryProvider;

  private CouponComponentCartRepoProvider cartRepoProvider;

  /**
   * Also SingleCheck-wrapped, so the CartHelper injected directly and the one inside each
   * ProductManager are the same instance.
   */
  private Provider<CartHelper> cartHelperProvider;

  private EnrichedProductCatalogModule enrichedProductCatalogModule;

  /**
   * Shared ProductFetcher for every CategorySearchExecutor this component builds.
   */
  private Provider<ProductFetcher> productFetcherProvider;

  private DaggerHomeSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static HomeSearchComponent.Builder builder() {
    return new Builder();
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // New support-fragment injector per call from the coupon component's maps; a null map throws
    // NullPointerException with this message.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(couponComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(couponComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductManager getProductManager() {
    // Built fresh on each call, but holds the shared CartHelper from cartHelperProvider.
    return new ProductManager(cartHelperProvider.get(), Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductConverterInteractor getProductConverterInteractor() {
    return new ProductConverterInteractor(Preconditions.checkNotNull(couponComponent.executor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(couponComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductCatalogRetrofitEndpoint getProductCatalogRetrofitEndpoint() {
    // The endpoint comes from the module applied to the coupon component's Retrofit, and is
    // created again for every CategorySearchExecutor.
    return EnrichedProductCatalogModule_ProvideSearchProductsByCategoryFactory.proxyProvideSearchProductsByCategory(enrichedProductCatalogModule, Preconditions.checkNotNull(couponComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private CategorySearchExecutor getCategorySearchExecutor() {
    // Each call makes a new endpoint and a new BaseInclusionsAdapter, reuses the shared
    // ProductFetcher, and checks executor, context, post-execution thread and configuration
    // component for null.
    return new CategorySearchExecutor(Preconditions.checkNotNull(couponComponent.executor(), "Cannot return null from a non-@Nullable component method"), getProductCatalogRetrofitEndpoint(), Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), productFetcherProvider.get(), new BaseInclusionsAdapter(), Preconditions.checkNotNull(couponComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(couponComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private DeepSearchHelper getDeepSearchHelper() {
    // Only DeepSearchHelper uses the executor above, so one deep search helper injection triggers
    // the whole chain down to the endpoint.
    return new DeepSearchHelper(Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getCategorySearchExecutor());
  }

  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment2(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(couponComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(couponComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private SearchHistoryContract.Presenter getPresenter() {
    // Presenter for the predictive text fragment, built anew per injection from the module, the
    // shared repository, the context and the configuration component.
    return SearchHistoryModule_ProvideSearchHistoryPresenterFactory.proxyProvideSearchHistoryPresenter(searchHistoryModule, provideSearchHistoryRepositoryProvider.get(), Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(couponComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.couponComponent = builder.couponComponent;
    this.searchHistoryModule = builder.searchHistoryModule;
    // Order matters: taltelinContextProvider and searchCategoryCacheManagerProvider must exist
    // before the repository provider that takes them, and cartRepoProvider before
    // cartHelperProvider; swapping them would hand null providers to the factories.
    this.taltelinContextProvider = new CouponComponentTaltelinContextProvider(builder.couponComponent);
    this.searchCategoryCacheManagerProvider = SearchCategoryCacheManager_Factory.create(taltelinContextProvider);
    this.provideSearchHistoryRepositoryProvider = SingleCheck.provider(HomeSearchRepositoryModule_ProvidePreviousSearchRepositoryFactory.create(builder.homeSearchRepositoryModule, taltelinContextProvider, searchCategoryCacheManagerProvider));
    this.cartRepoProvider = new CouponComponentCartRepoProvider(builder.couponComponent);
    this.cartHelperProvider = SingleCheck.provider(CartHelper_Factory.create(taltelinContextProvider, cartRepoProvider));
    this.enrichedProductCatalogModule = builder.enrichedProductCatalogModule;
    // Factory with no inputs, wrapped so one ProductFetcher serves all executors.
    this.productFetcherProvider = SingleCheck.provider(ProductFetcher_Factory.create());
  }

  @Override
  public void inject(PredictiveTextOptionsFragment fragment) {
    injectPredictiveTextOptionsFragment(fragment);
  }

  @Override
  public void inject(BaseSearchComponentActivity baseSearchActivity) {
    injectBaseSearchComponentActivity(baseSearchActivity);
  }

  @Override
  public void inject(HomeSearchComponentActivity homeSearchComponentActivity) {
    injectHomeSearchComponentActivity(homeSearchComponentActivity);
  }

  @Override
  public void inject(PreviousSearchRepositoryProvider previousSearchRepositoryProvider) {
    injectPreviousSearchRepositoryProvider(previousSearchRepositoryProvider);
  }

  private PredictiveTextOptionsFragment injectPredictiveTextOptionsFragment(
      PredictiveTextOptionsFragment instance) {
    // The fragment gets only the support-fragment injector and a new presenter.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    PredictiveTextOptionsFragment_MembersInjector.injectPresenter(instance, getPresenter());
    return instance;
  }

  private BaseSearchComponentActivity injectBaseSearchComponentActivity(
      BaseSearchComponentActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    // These fields receive the shared repository and CartHelper, while ProductManager,
    // ProductConverterInteractor and DeepSearchHelper are new for this activity.
    BaseSearchComponentActivity_MembersInjector.injectSearchRepository(instance, provideSearchHistoryRepositoryProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductManager(instance, getProductManager());
    BaseSearchComponentActivity_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductConverterInteractor(instance, getProductConverterInteractor());
    BaseSearchComponentActivity_MembersInjector.injectConfigurationComponent(instance, Preconditions.checkNotNull(couponComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseSearchComponentActivity_MembersInjector.injectDeepSearchHelper(instance, getDeepSearchHelper());
    return instance;
  }

  private HomeSearchComponentActivity injectHomeSearchComponentActivity(
      HomeSearchComponentActivity instance) {
    // Repeats the base activity steps through BaseSearchComponentActivity's injector, so
    // HomeSearchComponentActivity receives the same set of fields; a change to one list must also
    // be made in the other.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    BaseSearchComponentActivity_MembersInjector.injectSearchRepository(instance, provideSearchHistoryRepositoryProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductManager(instance, getProductManager());
    BaseSearchComponentActivity_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductConverterInteractor(instance, getProductConverterInteractor());
    BaseSearchComponentActivity_MembersInjector.injectConfigurationComponent(instance, Preconditions.checkNotNull(couponComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseSearchComponentActivity_MembersInjector.injectDeepSearchHelper(instance, getDeepSearchHelper());
    return instance;
  }

  private PreviousSearchRepositoryProvider injectPreviousSearchRepositoryProvider(
      PreviousSearchRepositoryProvider instance) {
    // Gives the provider object the same repository instance the activities receive.
    PreviousSearchRepositoryProvider_MembersInjector.injectRepository(instance, provideSearchHistoryRepositoryProvider.get());
    return instance;
  }

  private static final class Builder implements HomeSearchComponent.Builder {
    private CouponComponent couponComponent;

    private SearchHistoryModule searchHistoryModule;

    private HomeSearchRepositoryModule homeSearchRepositoryModule;

    private EnrichedProductCatalogModule enrichedProductCatalogModule;

    @Override
    public HomeSearchComponent build() {
      // The three modules default to fresh instances, so only a missing CouponComponent makes
      // build fail with IllegalStateException.
      if (searchHistoryModule == null) {
        this.searchHistoryModule = new SearchHistoryModule();
      }
      if (homeSearchRepositoryModule == null) {
        this.homeSearchRepositoryModule = new HomeSearchRepositoryModule();
      }
      if (enrichedProductCatalogModule == null) {
        this.enrichedProductCatalogModule = new EnrichedProductCatalogModule();
      }
      if (couponComponent == null) {
        throw new IllegalStateException(CouponComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeSearchComponent(this);
    }

    @Override
    public Builder couponComponent(CouponComponent couponComponent) {
      // Null is rejected here, so build's check only catches a builder on which this was never
      // called.
      this.couponComponent = Preconditions.checkNotNull(couponComponent);
      return this;
    }
  }

  /**
   * Each get reaches back to the coupon component and throws NullPointerException if it returns
   * null, so a null context is found when a factory first asks for it, not at build time.
   */
  private static class CouponComponentTaltelinContextProvider
      implements Provider<TaltelinContext> {
    private final CouponComponent couponComponent;

    CouponComponentTaltelinContextProvider(CouponComponent couponComponent) {
      this.couponComponent = couponComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(couponComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the cart repository, read when CartHelper is first created.
   */
  private static class CouponComponentCartRepoProvider implements Provider<CartRepo> {
    private final CouponComponent couponComponent;

    CouponComponentCartRepoProvider(CouponComponent couponComponent) {
      this.couponComponent = couponComponent;
    }

    @Override
    public CartRepo get() {
      return Preconditions.checkNotNull(couponComponent.cartRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
