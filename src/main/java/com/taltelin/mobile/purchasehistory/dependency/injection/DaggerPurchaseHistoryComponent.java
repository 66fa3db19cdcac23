/*
 * Wires presenters and Android injectors into eight purchase history activities and fragments,
 * taking Retrofit, executors, the post-execution thread, TaltelinContext and the cart repository
 * from a CartComponent given to the builder. A caller gets a Builder from builder(), sets the
 * CartComponent, calls build(), then calls an inject overload; each overload forwards to a private
 * injectX method that fills the screen's fields through the private getters. Each getter calls its
 * factory again on every use instead of keeping the result. Only ProductFetcher and CartHelper sit
 * in SingleCheck providers, so those two are shared for the life of one component instance.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;
import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.cart.service.CartIntentServiceHelper;
import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;
import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.checkout.cancel_order.CancelOrder;
import com.taltelin.mobile.checkout.cancel_order.CancelOrderWebServiceAdapter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.ProductConverterInteractor;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.ProductFetcher_Factory;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule_ProvideAddProductFactory;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.purchasehistory.contract.AddAllToCartAcknowledgementContract;
import com.taltelin.mobile.purchasehistory.contract.CancelledOrderDetailContract;
import com.taltelin.mobile.purchasehistory.contract.PastPurchaseDetailContract;
import com.taltelin.mobile.purchasehistory.contract.RepurchaseDetailContract;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity_MembersInjector;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsContract;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryActivity_MembersInjector;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryContract;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryOrdersFragment;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryOrdersFragmentContract;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryOrdersFragment_MembersInjector;
import com.taltelin.mobile.purchasehistory.pastpurchases.PastPurchasesFragment;
import com.taltelin.mobile.purchasehistory.pastpurchases.PastPurchasesFragmentContract;
import com.taltelin.mobile.purchasehistory.pastpurchases.PastPurchasesFragment_MembersInjector;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;
import com.taltelin.mobile.purchasehistory.ui.controller.AddAllToCartAcknowledgementActivity;
import com.taltelin.mobile.purchasehistory.ui.controller.AddAllToCartAcknowledgementActivity_MembersInjector;
import com.taltelin.mobile.purchasehistory.ui.controller.RepurchaseDetailActivity;
import com.taltelin.mobile.purchasehistory.ui.controller.RepurchaseDetailActivity_MembersInjector;
import com.taltelin.mobile.purchasehistory.ui.controller.cancelledorder.CancelledOrderDetailFragment;
import com.taltelin.mobile.purchasehistory.ui.controller.cancelledorder.CancelledOrderDetailFragment_MembersInjector;
import com.taltelin.mobile.purchasehistory.ui.controller.pastpurchases.PastPurchaseDetailFragment;
import com.taltelin.mobile.purchasehistory.ui.controller.pastpurchases.PastPurchaseDetailFragment_MembersInjector;
import com.taltelin.mobile.purchasehistory.util.InitiateModification;
import com.taltelin.mobile.purchasehistory.util.PurchaseDetailCacheUpdater;
import com.taltelin.mobile.purchasehistory.util.RepurchaseCacheUpdater;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.di.SearchCategoryModule;
import com.taltelin.mobile.search.category.di.SearchCategoryModule_ProvideCategoriesCacheManagerFactory;
import com.taltelin.mobile.search.category.di.SearchCategoryModule_ProvideSearchCategoriesApiFactory;
import com.taltelin.mobile.search.category.service.SearchCategoriesApi;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerPurchaseHistoryComponent implements PurchaseHistoryComponent {
  /**
   * Set from the builder, which always creates it because the Builder has no setter for it; it is
   * passed as the receiver to the two SearchCategoryModule factory proxies.
   */
  private SearchCategoryModule searchCategoryModule;

  /**
   * Always a new AddProductModule from Builder.build(); only getProductManager uses it.
   */
  private AddProductModule addProductModule;

  /**
   * Source of every outside dependency. The getters call its methods again on each use, so nothing
   * read from it is kept in this class.
   */
  private CartComponent cartComponent;

  /**
   * Memoized, so every InitiateModification built by one component gets the same ProductFetcher.
   */
  private Provider<ProductFetcher> productFetcherProvider;

  /**
   * Used only as an argument to CartHelper_Factory, never read by the getters.
   */
  private com_taltelin_mobile_cart_config_CartComponent_taltelinContext taltelinContextProvider;

  private com_taltelin_mobile_cart_config_CartComponent_cartRepo cartRepoProvider;

  /**
   * One CartHelper per component, given to getProductManager and to the past purchase detail,
   * cancelled order detail and repurchase detail presenters.
   */
  private Provider<CartHelper> cartHelperProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * CartComponent; initialize therefore never sees a null cartComponent.
   */
  private DaggerPurchaseHistoryComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Returns a new builder on each call, typed as the interface, so callers see only
   * cartComponent() and build().
   */
  public static PurchaseHistoryComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new support-fragment DispatchingAndroidInjector on each call from the two maps
   * CartComponent exposes; both null checks run before the injector is made, so a null map throws
   * NullPointerException with the message shown.
   */
  private DispatchingAndroidInjector<Fragment> getSupportFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(cartComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same as the support version but for framework fragments; only the activity injectors use it.
   */
  private DispatchingAndroidInjector<android.app.Fragment> getFrameworkFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(cartComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads retrofit() again and builds a new PurchaseHistoryApi on each call, so the list, pending
   * orders, details, past purchases and both detail presenters each get their own instance.
   */
  private PurchaseHistoryApi getPurchaseHistoryApi() {
    return PurchaseHistoryModule_ProvidePurchaseHistoryApiFactory.proxyProvidePurchaseHistoryApi(Preconditions.checkNotNull(cartComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private PurchaseHistoryContract.Presenter getListPresenter() {
    // A new PurchaseHistoryUsageAnalyticsEventFactory is made for each list presenter.
    return PurchaseHistoryModule_ProvideListPresenterFactory.proxyProvideListPresenter(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), new PurchaseHistoryUsageAnalyticsEventFactory(), getPurchaseHistoryApi());
  }

  private PurchaseHistoryOrdersFragmentContract.Presenter getPendingOrdersPresenter() {
    return PurchaseHistoryModule_ProvidePendingOrdersFragmentPresenterFactory.proxyProvidePendingOrdersFragmentPresenter(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getPurchaseHistoryApi());
  }

  private CheckoutService getCheckoutService() {
    return PurchaseHistoryModule_ProvideCheckoutServiceFactory.proxyProvideCheckoutService(Preconditions.checkNotNull(cartComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private CancelOrderWebServiceAdapter getCancelOrderWebServiceAdapter() {
    return PurchaseHistoryModule_ProvideCancelOrderWebServiceAdapterFactory.proxyProvideCancelOrderWebServiceAdapter(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getCheckoutService());
  }

  /**
   * End of a chain: retrofit() feeds CheckoutService, which with TaltelinContext feeds
   * CancelOrderWebServiceAdapter, which feeds CancelOrder; a null Retrofit or context aborts the
   * whole chain with NullPointerException.
   */
  private CancelOrder getCancelOrder() {
    return PurchaseHistoryModule_ProvideCancelOrderFactory.proxyProvideCancelOrder(getCancelOrderWebServiceAdapter());
  }

  private ModifyOrderRetrofitEndPoint getModifyOrderRetrofitEndPoint() {
    return PurchaseHistoryModule_ProvideModifyOrderRetrofitEndPointFactory.proxyProvideModifyOrderRetrofitEndPoint(Preconditions.checkNotNull(cartComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private CartIntentServiceHelper getCartIntentServiceHelper() {
    return PurchaseHistoryModule_ProvideCartIntentServiceHelperFactory.proxyProvideCartIntentServiceHelper(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private InitiateModification getInitiateModification() {
    // Arguments are evaluated left to right, so a null postExecutionThread throws before executor,
    // context, the endpoint or the helper is touched; the ProductFetcher is the shared memoized
    // one.
    return PurchaseHistoryModule_ProvideInitiateModificationFactory.proxyProvideInitiateModification(Preconditions.checkNotNull(cartComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getModifyOrderRetrofitEndPoint(), getCartIntentServiceHelper(), productFetcherProvider.get());
  }

  private SearchCategoriesApi getSearchCategoriesApi() {
    return SearchCategoryModule_ProvideSearchCategoriesApiFactory.proxyProvideSearchCategoriesApi(searchCategoryModule, Preconditions.checkNotNull(cartComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  private SearchCategoryCacheManager getSearchCategoryCacheManager() {
    return SearchCategoryModule_ProvideCategoriesCacheManagerFactory.proxyProvideCategoriesCacheManager(searchCategoryModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built with its constructor, not a module method; the API and cache manager it receives both
   * come from searchCategoryModule.
   */
  private SearchCategoryFetcher getSearchCategoryFetcher() {
    return new SearchCategoryFetcher(Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"), getSearchCategoriesApi(), getSearchCategoryCacheManager());
  }

  private PurchaseDetailsContract.Presenter getPurchaseDetailsPresenter() {
    // The largest graph here: one call reads retrofit() four times, through CheckoutService for
    // CancelOrder, PurchaseHistoryApi, ModifyOrderRetrofitEndPoint inside InitiateModification,
    // and SearchCategoriesApi inside the fetcher.
    return PurchaseHistoryModule_PurchaseDetailsPresenterFactory.proxyPurchaseDetailsPresenter(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getCancelOrder(), getPurchaseHistoryApi(), getInitiateModification(), getSearchCategoryFetcher());
  }

  private PastPurchasesFragmentContract.Presenter getPastPurchasesPresenter() {
    // Needs only a PurchaseHistoryApi, with no TaltelinContext.
    return PurchaseHistoryModule_ProvidePastPurchasesFragmentPresenterFactory.proxyProvidePastPurchasesFragmentPresenter(getPurchaseHistoryApi());
  }

  private ProductManager getProductManager() {
    // The first cartHelperProvider.get() in a component, here or in a presenter getter, is what
    // creates the CartHelper.
    return AddProductModule_ProvideAddProductFactory.proxyProvideAddProduct(addProductModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), cartHelperProvider.get());
  }

  private PurchaseDetailCacheUpdater getPurchaseDetailCacheUpdater() {
    // Takes post-execution thread, executor and context, in that order; RepurchaseCacheUpdater
    // below takes only executor and context.
    return PurchaseHistoryModule_ProvidePurchaseDetailCacheUpdaterFactory.proxyProvidePurchaseDetailCacheUpdater(Preconditions.checkNotNull(cartComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private RepurchaseCacheUpdater getRepurchaseCacheUpdater() {
    return new RepurchaseCacheUpdater(Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductConverterInteractor getProductConverterInteractor() {
    // Note the order differs from the cache updater above: executor comes before the
    // post-execution thread here.
    return new ProductConverterInteractor(Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private PastPurchaseDetailContract.Presenter getPastPurchaseDetailPresenter() {
    // Calls cartHelperProvider.get() twice, once inside getProductManager and once as the last
    // argument; SingleCheck makes both the same CartHelper.
    return PurchaseHistoryModule_PastPurchaseDetailPresenterFactory.proxyPastPurchaseDetailPresenter(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getProductManager(), getPurchaseHistoryApi(), getPurchaseDetailCacheUpdater(), getRepurchaseCacheUpdater(), getProductConverterInteractor(), cartHelperProvider.get());
  }

  private CancelledOrderDetailContract.Presenter getCancelledOrderDetailPresenter() {
    // Same arguments, in the same order, as the past purchase detail presenter; only the factory
    // differs.
    return PurchaseHistoryModule_CancelledOrderDetailPresenterFactory.proxyCancelledOrderDetailPresenter(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getProductManager(), getPurchaseHistoryApi(), getPurchaseDetailCacheUpdater(), getRepurchaseCacheUpdater(), getProductConverterInteractor(), cartHelperProvider.get());
  }

  private RepurchaseDetailContract.Presenter getRepurchaseDetailPresenter() {
    // Needs only TaltelinContext and the shared CartHelper.
    return PurchaseHistoryModule_ProvideRepurchaseDetailPresenterFactory.proxyProvideRepurchaseDetailPresenter(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), cartHelperProvider.get());
  }

  private AddAllToCartAcknowledgementContract.Presenter getAddAllToCartAcknowledgementPresenter() {
    // Depends on TaltelinContext alone.
    return PurchaseHistoryModule_ProvideAddAllToCartAcknowledgementPresenterFactory.proxyProvideAddAllToCartAcknowledgementPresenter(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: cartComponent must be set before the two adapter providers are built, although
   * they read builder.cartComponent directly. cartHelperProvider must come after
   * taltelinContextProvider and cartRepoProvider, because its factory captures them.
   */
  private void initialize(final Builder builder) {
    // Kept for the getters; the adapters below take builder.cartComponent, which is the same
    // object.
    this.cartComponent = builder.cartComponent;
    // SingleCheck makes the first get() create the fetcher and later calls return it.
    this.productFetcherProvider = SingleCheck.provider(ProductFetcher_Factory.create());
    // Never null here, because build() fills both modules before calling the constructor.
    this.searchCategoryModule = builder.searchCategoryModule;
    this.addProductModule = builder.addProductModule;
    this.taltelinContextProvider = new com_taltelin_mobile_cart_config_CartComponent_taltelinContext(builder.cartComponent);
    this.cartRepoProvider = new com_taltelin_mobile_cart_config_CartComponent_cartRepo(builder.cartComponent);
    // The helper is built lazily on the first get(), so taltelinContext() and cartRepo() are not
    // read until then.
    this.cartHelperProvider = SingleCheck.provider(CartHelper_Factory.create(taltelinContextProvider, cartRepoProvider));
  }

  /**
   * Each public overload returns void and discards the instance the private helper returns.
   */
  @Override
  public void inject(PurchaseHistoryActivity activity) {
    injectPurchaseHistoryActivity(activity);
  }

  @Override
  public void inject(PurchaseHistoryOrdersFragment fragment) {
    injectPurchaseHistoryOrdersFragment(fragment);
  }

  @Override
  public void inject(PurchaseDetailsActivity activity) {
    injectPurchaseDetailsActivity(activity);
  }

  @Override
  public void inject(PastPurchasesFragment fragment) {
    injectPastPurchasesFragment(fragment);
  }

  @Override
  public void inject(PastPurchaseDetailFragment fragment) {
    injectPastPurchaseDetailFragment(fragment);
  }

  @Override
  public void inject(AddAllToCartAcknowledgementActivity activity) {
    injectAddAllToCartAcknowledgementActivity(activity);
  }

  @Override
  public void inject(RepurchaseDetailActivity activity) {
    injectRepurchaseDetailActivity(activity);
  }

  @Override
  public void inject(CancelledOrderDetailFragment fragment) {
    injectCancelledOrderDetailFragment(fragment);
  }

  /**
   * Activities get both fragment injectors before the presenter; if a getter throws midway, the
   * activity keeps the fields already set.
   */
  private PurchaseHistoryActivity injectPurchaseHistoryActivity(PurchaseHistoryActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getSupportFragmentInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getFrameworkFragmentInjector());
    PurchaseHistoryActivity_MembersInjector.injectPresenter(instance, getListPresenter());
    return instance;
  }

  /**
   * Fragments get only the child support-fragment injector and never a framework-fragment
   * injector.
   */
  private PurchaseHistoryOrdersFragment injectPurchaseHistoryOrdersFragment(PurchaseHistoryOrdersFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getSupportFragmentInjector());
    PurchaseHistoryOrdersFragment_MembersInjector.injectPresenter(instance, getPendingOrdersPresenter());
    return instance;
  }

  private PurchaseDetailsActivity injectPurchaseDetailsActivity(PurchaseDetailsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getSupportFragmentInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getFrameworkFragmentInjector());
    // This activity's presenter goes through injectPurchaseDetailsPresenter, not injectPresenter
    // as on the other screens.
    PurchaseDetailsActivity_MembersInjector.injectPurchaseDetailsPresenter(instance, getPurchaseDetailsPresenter());
    return instance;
  }

  private PastPurchasesFragment injectPastPurchasesFragment(PastPurchasesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getSupportFragmentInjector());
    PastPurchasesFragment_MembersInjector.injectPresenter(instance, getPastPurchasesPresenter());
    return instance;
  }

  private PastPurchaseDetailFragment injectPastPurchaseDetailFragment(PastPurchaseDetailFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getSupportFragmentInjector());
    PastPurchaseDetailFragment_MembersInjector.injectPresenter(instance, getPastPurchaseDetailPresenter());
    return instance;
  }

  private CancelledOrderDetailFragment injectCancelledOrderDetailFragment(CancelledOrderDetailFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getSupportFragmentInjector());
    CancelledOrderDetailFragment_MembersInjector.injectPresenter(instance, getCancelledOrderDetailPresenter());
    return instance;
  }

  private RepurchaseDetailActivity injectRepurchaseDetailActivity(RepurchaseDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getSupportFragmentInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getFrameworkFragmentInjector());
    RepurchaseDetailActivity_MembersInjector.injectPresenter(instance, getRepurchaseDetailPresenter());
    return instance;
  }

  private AddAllToCartAcknowledgementActivity injectAddAllToCartAcknowledgementActivity(AddAllToCartAcknowledgementActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getSupportFragmentInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getFrameworkFragmentInjector());
    AddAllToCartAcknowledgementActivity_MembersInjector.injectPresenter(instance, getAddAllToCartAcknowledgementPresenter());
    return instance;
  }

  /**
   * Adapts CartComponent.taltelinContext() into a Provider for CartHelper_Factory. It calls the
   * component again on every get(), and a null result throws.
   */
  private static class com_taltelin_mobile_cart_config_CartComponent_taltelinContext implements Provider<TaltelinContext> {
    private final CartComponent cartComponent;

    /**
     * Construction only stores the reference and does not call into the component.
     */
    com_taltelin_mobile_cart_config_CartComponent_taltelinContext(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape as the context adapter but for cartRepo(): each get() calls the component again and
   * throws NullPointerException with the message shown on null; it is only handed to
   * CartHelper_Factory.
   */
  private static class com_taltelin_mobile_cart_config_CartComponent_cartRepo implements Provider<CartRepo> {
    private final CartComponent cartComponent;

    com_taltelin_mobile_cart_config_CartComponent_cartRepo(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public CartRepo get() {
      return Preconditions.checkNotNull(cartComponent.cartRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only setter is cartComponent; the two module fields have none, so build() always creates
   * them.
   */
  private static final class Builder implements PurchaseHistoryComponent.Builder {
    private SearchCategoryModule searchCategoryModule;

    private AddProductModule addProductModule;

    private CartComponent cartComponent;

    @Override
    public Builder cartComponent(CartComponent cartComponent) {
      // A null argument fails here at once with NullPointerException rather than at build();
      // calling it twice keeps the last component.
      this.cartComponent = Preconditions.checkNotNull(cartComponent);
      return this;
    }

    @Override
    public PurchaseHistoryComponent build() {
      // Modules are defaulted before the cartComponent check, so a build() that throws still
      // leaves them set, and a later build() on the same builder reuses them.
      if (searchCategoryModule == null) {
        this.searchCategoryModule = new SearchCategoryModule();
      }
      if (addProductModule == null) {
        this.addProductModule = new AddProductModule();
      }
      // For example builder().build() without cartComponent throws IllegalStateException with the
      // message "com.taltelin.mobile.cart.config.CartComponent must be set".
      if (cartComponent == null) {
        throw new IllegalStateException(CartComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize reads its fields once, so later calls on this
      // builder do not change the built component.
      return new DaggerPurchaseHistoryComponent(this);
    }
  }
}
