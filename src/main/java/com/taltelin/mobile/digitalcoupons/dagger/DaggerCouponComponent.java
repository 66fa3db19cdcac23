/*
 * Wires the coupon feature's objects on top of a CartComponent and injects them into the coupon
 * list and detail screens, a product card view, a pending-coupon component, an email subscriptions
 * activity and a coupon load job. The builder requires the cart component and creates the four
 * modules itself. initialize then sets up the only held providers, a cached CartHelper and a
 * cached CouponListViewModel. Every other object is built fresh per request by private getters
 * that fetch and null-check the cart component's executor, result thread, TaltelinContext, Context
 * and Retrofit each time. The detail-screen child component reuses this component's cart
 * component, CartHelper and getters.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import android.arch.lifecycle.ViewModel;
import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.androidjob.jobs.CouponLoadJob;
import com.taltelin.mobile.androidjob.jobs.CouponLoadJob_MembersInjector;
import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductFetcher_Factory;
import com.taltelin.mobile.commons.EnrichedProductFetcher_MembersInjector;
import com.taltelin.mobile.commons.service.EnrichedCouponUPCWebserviceAdapter;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponPresenter;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponView;
import com.taltelin.mobile.components.product_card_coupon.ProductCardCouponView_MembersInjector;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.analytics.CouponActionAnalyticsInteractor;
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor;
import com.taltelin.mobile.couponsreformation.cache.CouponCacheInteractor;
import com.taltelin.mobile.couponsreformation.component.PendingCouponComponent;
import com.taltelin.mobile.couponsreformation.component.PendingCouponComponent_MembersInjector;
import com.taltelin.mobile.couponsreformation.database.PendingCouponDao;
import com.taltelin.mobile.couponsreformation.di.PendingCouponModule_ProvidePendingCouponDaoFactory;
import com.taltelin.mobile.couponsreformation.interactor.CouponAddInteractor;
import com.taltelin.mobile.couponsreformation.interactor.CouponRefreshInteractor;
import com.taltelin.mobile.couponsreformation.interactor.CouponRemoveInteractor;
import com.taltelin.mobile.couponsreformation.interactor.CouponUpcInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.couponsreformation.repository.PendingCouponRepository;
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo;
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo_Factory;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule_ProvideCouponDatabaseFactory;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule_ProvideCouponServiceFactory;
import com.taltelin.mobile.digitalcoupons.service.CouponRetrieverService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;
import com.taltelin.mobile.digitalcoupons.ui.presenter.CouponsListContract;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailAdapter;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailAdapter_MembersInjector;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailContract;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailFragment;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailFragment_MembersInjector;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponListViewModel;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponListViewModel_Factory;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponsListFragment;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponsListFragment_MembersInjector;
import com.taltelin.mobile.myaccount.profile_subscriptions.EmailSubscriptionsActivity;
import com.taltelin.mobile.myaccount.profile_subscriptions.EmailSubscriptionsActivity_MembersInjector;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule_ProvideAddProductFactory;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;

import commons.dagger.EnrichedProductCatalogModule;
import commons.dagger.EnrichedProductCatalogModule_ProvidesFeatureFactory;
import commons.dagger.EnrichedProductCatalogModule_ProvidesProductRetrieverFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerCouponComponent implements CouponComponent {
  /**
   * Source of every shared platform object; the accessors, the two adapter providers and most
   * getters call into it on each use instead of keeping what it returned.
   */
  private CartComponent cartComponent;

  /**
   * Read by getCouponService and getCouponDatabase; initialize also hands it to
   * provideCouponDatabaseProvider.
   */
  private CouponProviderModule couponProviderModule;

  /**
   * Unscoped, so each get() builds a new CouponRepo; its only consumer is
   * couponListViewModelProvider.
   */
  private CouponRepo_Factory couponRepoProvider;

  /**
   * Unscoped database factory feeding couponRepoProvider; each get() asks the module again with
   * the current TaltelinContext.
   */
  private CouponProviderModule_ProvideCouponDatabaseFactory provideCouponDatabaseProvider;

  /**
   * Lazy adapter that reaches cartComponent.cartRepo() only when CartHelper_Factory asks for it.
   */
  private CartRepoProvider cartRepoProvider;

  /**
   * Shared input to the CartHelper, database, repo and view model factories built in initialize.
   */
  private TaltelinContextProvider taltelinContextProvider;

  /**
   * Supplies the Gson, list presenter, web service adapter, analytics manager, user pid component,
   * retriever service and coupon retriever.
   */
  private CouponModule couponModule;

  /**
   * Read only while building an EnrichedProductFetcher.
   */
  private EnrichedProductCatalogModule enrichedProductCatalogModule;

  /**
   * Wrapped with SingleCheck, so the first get() builds a CartHelper and later calls return that
   * same object; the list presenter, product manager, detail adapter and detail fragment therefore
   * share one CartHelper per component.
   */
  private Provider<CartHelper> cartHelperProvider;

  /**
   * Read only by getProductManager.
   */
  private AddProductModule addProductModule;

  /**
   * Unscoped Gson factory used as an input of couponListViewModelProvider.
   */
  private CouponModule_ProvideGsonFactory provideGsonProvider;

  /**
   * Raw view model factory; each get() would make a new CouponListViewModel, so it is only reached
   * through the cached wrapper below.
   */
  private CouponListViewModel_Factory couponListViewModelProvider;

  /**
   * DoubleCheck caches the first CouponListViewModel, so every ProvidingViewModelFactory this
   * component creates hands out the same instance; the raw casts let it be stored as a
   * Provider<ViewModel> for the view model map.
   */
  private Provider<ViewModel> providesCouponListViewModelProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the cart
   * component.
   */
  private DaggerCouponComponent(DaggerCouponComponent.Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must pass a CartComponent to the returned builder before build(), or build() throws.
   */
  public static CouponComponent.Builder builder() {
    return new DaggerCouponComponent.Builder();
  }

  /**
   * Order matters here: each create call receives providers made on the lines above it, so the
   * context and cart repo adapters come before the CartHelper factory, the database factory before
   * the repo factory, and the repo and Gson factories before the view model factory that
   * DoubleCheck then wraps.
   */
  private void initialize(final DaggerCouponComponent.Builder builder) {
    this.cartComponent = builder.cartComponent;
    this.couponModule = builder.couponModule;
    this.enrichedProductCatalogModule = builder.enrichedProductCatalogModule;
    this.addProductModule = builder.addProductModule;
    this.taltelinContextProvider = new TaltelinContextProvider(builder.cartComponent);
    this.cartRepoProvider = new CartRepoProvider(builder.cartComponent);
    this.cartHelperProvider = SingleCheck.provider(CartHelper_Factory.create(taltelinContextProvider, cartRepoProvider));
    this.couponProviderModule = builder.couponProviderModule;
    this.provideCouponDatabaseProvider = CouponProviderModule_ProvideCouponDatabaseFactory.create(builder.couponProviderModule, taltelinContextProvider);
    this.couponRepoProvider = CouponRepo_Factory.create(provideCouponDatabaseProvider, taltelinContextProvider);
    this.provideGsonProvider = CouponModule_ProvideGsonFactory.create(builder.couponModule);
    this.couponListViewModelProvider = CouponListViewModel_Factory.create(couponRepoProvider, taltelinContextProvider, provideGsonProvider);
    this.providesCouponListViewModelProvider = ((Provider) (DoubleCheck.provider((Provider) couponListViewModelProvider)));
  }

  /**
   * Each injector-map accessor passes the cart component's map straight through and fails with a
   * NullPointerException carrying the message shown if that map is null.
   */
  @Override
  public final Map<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>> fakeSupportFragmentInjectorMap() {
    return Preconditions.checkNotNull(cartComponent.fakeSupportFragmentInjectorMap(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<Class<? extends Fragment>, Provider<dagger.android.AndroidInjector.Factory<? extends Fragment>>> fakeSupportFragmentInjectorMapProvider() {
    return Preconditions.checkNotNull(cartComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<Class<? extends android.app.Fragment>, AndroidInjector.Factory<? extends android.app.Fragment>> fakeFragmentInjectorMap() {
    return Preconditions.checkNotNull(cartComponent.fakeFragmentInjectorMap(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<Class<? extends android.app.Fragment>, Provider<dagger.android.AndroidInjector.Factory<? extends android.app.Fragment>>> fakeFragmentInjectorMapProvider() {
    return Preconditions.checkNotNull(cartComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The String-keyed maps follow the same pass-through rule as the Class-keyed ones above.
   */
  @Override
  public final Map<String, AndroidInjector.Factory<? extends Fragment>> fakeFragmentStringMap() {
    return Preconditions.checkNotNull(cartComponent.fakeFragmentStringMap(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<String, Provider<dagger.android.AndroidInjector.Factory<? extends Fragment>>> fakeSupportFragmentStringMapProvider() {
    return Preconditions.checkNotNull(cartComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Map<String, Provider<dagger.android.AndroidInjector.Factory<? extends android.app.Fragment>>> fakeFragmentStringMapProvider() {
    return Preconditions.checkNotNull(cartComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each public inject method hands off to a private helper; the helper returns the instance, but
   * the return value is dropped here.
   */
  @Override
  public final void inject(CouponsListFragment couponListFragment) {
    injectCouponsListFragment(couponListFragment);
  }

  @Override
  public final void inject(CouponDetailAdapter couponDetailAdapter) {
    injectCouponDetailAdapter(couponDetailAdapter);
  }

  @Override
  public final void inject(ProductCardCouponView productCardCouponView) {
    injectProductCardCouponView(productCardCouponView);
  }

  @Override
  public final void inject(PendingCouponComponent pendingCouponComponent) {
    injectPendingCouponComponent(pendingCouponComponent);
  }

  @Override
  public final void inject(EmailSubscriptionsActivity emailSubscriptionsActivity) {
    injectEmailSubscriptionsActivity(emailSubscriptionsActivity);
  }

  @Override
  public final void inject(CouponLoadJob couponLoadJob) {
    injectCouponLoadJob(couponLoadJob);
  }

  /**
   * The TaltelinContext is fetched from the cart component on each call rather than stored, so
   * whatever the cart component returns at that moment is what callers see.
   */
  @Override
  public final TaltelinContext taltelinContext() {
    return Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Like taltelinContext(), this and the accessors below go back to the cart component on every
   * call and null-check the answer, so this component holds none of these objects.
   */
  @Override
  public final Context context() {
    return Preconditions.checkNotNull(cartComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final CartRepo cartRepo() {
    return Preconditions.checkNotNull(cartComponent.cartRepo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final ConfigurationComponent configurationComponent() {
    return Preconditions.checkNotNull(cartComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final ContentResolver contentResolver() {
    return Preconditions.checkNotNull(cartComponent.contentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Retrofit retrofit() {
    return Preconditions.checkNotNull(cartComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final Executor executor() {
    return Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public final PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(cartComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each call builds a new child; a null module is rejected inside the child's initialize, and the
   * child reads this component's cart component and CartHelper.
   */
  @Override
  public final CouponDetailComponent plusCouponPresenterComponent(
      CouponDetailModule couponDetailModule) {
    return new CouponDetailComponentImpl(couponDetailModule);
  }

  /**
   * Field injection runs after the constructor; code in the EnrichedProductFetcher constructor
   * cannot rely on configuration or TaltelinContext being set yet.
   */
  private EnrichedProductFetcher injectEnrichedProductFetcher(
      EnrichedProductFetcher instance) {
    EnrichedProductFetcher_MembersInjector.injectConfiguration(instance, Preconditions.checkNotNull(cartComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
    EnrichedProductFetcher_MembersInjector.injectTaltelinContext(instance, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The fetcher gets new DescriptiveAttributesDBHelper and EnrichedProductWebServiceAdapter
   * objects on every call, then has configuration and TaltelinContext injected into fields after
   * construction, so it is not fully set up until injectEnrichedProductFetcher returns.
   */
  private EnrichedProductFetcher getEnrichedProductFetcher() {
    return injectEnrichedProductFetcher(EnrichedProductFetcher_Factory.newEnrichedProductFetcher(new DescriptiveAttributesDBHelper(), EnrichedProductCatalogModule_ProvidesProductRetrieverFactory.proxyProvidesProductRetriever(enrichedProductCatalogModule), new EnrichedProductWebServiceAdapter(), EnrichedProductCatalogModule_ProvidesFeatureFactory.proxyProvidesFeature(enrichedProductCatalogModule), enrichedProductCatalogModule.providesMonetizationFlag()));
  }

  /**
   * Gets a freshly built fetcher on every call, so no two adapters share one.
   */
  private EnrichedCouponUPCWebserviceAdapter getEnrichedCouponUPCWebserviceAdapter() {
    return new EnrichedCouponUPCWebserviceAdapter(getEnrichedProductFetcher());
  }

  /**
   * Used only by the list presenter getter.
   */
  private CouponUpcInteractor getCouponUpcInteractor() {
    // Executor, post-execution thread and TaltelinContext are fetched and null-checked on each
    // construction.
    return new CouponUpcInteractor(getEnrichedCouponUPCWebserviceAdapter(), Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * cartHelperProvider.get() returns the cached CartHelper, so the ProductManager and the
   * presenter that receives it share the same helper.
   */
  private ProductManager getProductManager() {
    return AddProductModule_ProvideAddProductFactory.proxyProvideAddProduct(addProductModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), cartHelperProvider.get());
  }

  /**
   * Builds a new CouponService from the cart component's current Retrofit on each call.
   */
  private CouponService getCouponService() {
    return CouponProviderModule_ProvideCouponServiceFactory.proxyProvideCouponService(couponProviderModule, Preconditions.checkNotNull(cartComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Every adapter wraps its own CouponService, since getCouponService is called again here.
   */
  private CouponWebServiceAdapter getCouponWebServiceAdapter() {
    return CouponModule_ProvideCouponWebServiceAdapterFactory.proxyProvideCouponWebServiceAdapter(couponModule, getCouponService());
  }

  /**
   * Add, remove and refresh interactors each get their own web service adapter and their own
   * CouponServiceAnalyticsInteractor.
   */
  private CouponAddInteractor getCouponAddInteractor() {
    return new CouponAddInteractor(Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getCouponWebServiceAdapter(), new CouponServiceAnalyticsInteractor());
  }

  private CouponRemoveInteractor getCouponRemoveInteractor() {
    return new CouponRemoveInteractor(Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getCouponWebServiceAdapter(), new CouponServiceAnalyticsInteractor());
  }

  /**
   * Same inputs as the add and remove interactors, but this constructor takes TaltelinContext
   * first, then executor and result thread.
   */
  private CouponRefreshInteractor getCouponRefreshInteractor() {
    return new CouponRefreshInteractor(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"), getCouponWebServiceAdapter(), new CouponServiceAnalyticsInteractor());
  }

  /**
   * Calls the module directly rather than through provideCouponDatabaseProvider; whether repeated
   * calls share one database is up to the module.
   */
  private CouponDatabase getCouponDatabase() {
    return CouponProviderModule_ProvideCouponDatabaseFactory.proxyProvideCouponDatabase(couponProviderModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built directly, not through couponRepoProvider, so it is separate from the repo behind the
   * cached CouponListViewModel.
   */
  private CouponRepo getCouponRepo() {
    return new CouponRepo(getCouponDatabase(), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each persistor sits on its own CouponRepo and database request.
   */
  private CouponPersistor getCouponPersistor() {
    return new CouponPersistor(getCouponRepo());
  }

  /**
   * The cache interactor receives the content resolver, a new persistor, the context and the
   * executor in that order.
   */
  private CouponCacheInteractor getCouponCacheInteractor() {
    return new CouponCacheInteractor(Preconditions.checkNotNull(cartComponent.contentResolver(), "Cannot return null from a non-@Nullable component method"), getCouponPersistor(), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The analytics manager and user pid component below are both requested from couponModule with
   * the current TaltelinContext.
   */
  private AnalyticsManager getAnalyticsManager() {
    return CouponModule_ProvideAnalyticsManagerFactory.proxyProvideAnalyticsManager(couponModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserPidComponent getUserPidComponent() {
    return CouponModule_ProvideUserPidComponentFactory.proxyProvideUserPidComponent(couponModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines context, configuration and a freshly requested analytics manager and user pid
   * component.
   */
  private CouponActionAnalyticsInteractor getCouponActionAnalyticsInteractor() {
    return new CouponActionAnalyticsInteractor(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"), getAnalyticsManager(), getUserPidComponent());
  }

  /**
   * Each call asks the module for a DAO using the application Context, not TaltelinContext.
   */
  private PendingCouponDao getPendingCouponDao() {
    return PendingCouponModule_ProvidePendingCouponDaoFactory.proxyProvidePendingCouponDao(Preconditions.checkNotNull(cartComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each repository wraps a new DAO request plus the cart component's executor.
   */
  private PendingCouponRepository getPendingCouponRepository() {
    return new PendingCouponRepository(getPendingCouponDao(), Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a whole new graph on each call; one repository ends up with four separate
   * CouponServiceAnalyticsInteractor objects, one inside each of the add, remove and refresh
   * interactors and one passed directly.
   */
  private CouponRepository getCouponRepository() {
    return new CouponRepository(getCouponAddInteractor(), getCouponRemoveInteractor(), getCouponRefreshInteractor(), getCouponCacheInteractor(), getCouponActionAnalyticsInteractor(), new CouponServiceAnalyticsInteractor(), getPendingCouponRepository(), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pulls in a second CouponRepository of its own, so a fragment that also receives
   * getCouponRepository() holds two distinct repositories.
   */
  private CouponsListContract.Presenter getPresenter() {
    return CouponModule_ProvideCouponListPresenterFactory.proxyProvideCouponListPresenter(couponModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getCouponUpcInteractor(), getProductManager(), cartHelperProvider.get(), getCouponRepository());
  }

  /**
   * The child fragment injector is built from the support-library maps; presenter, repository, DAO
   * and view model factory are each requested separately, though every factory returns the same
   * cached CouponListViewModel.
   */
  private CouponsListFragment injectCouponsListFragment(
      CouponsListFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    CouponsListFragment_MembersInjector.injectPresenter(instance, getPresenter());
    CouponsListFragment_MembersInjector.injectCouponRepository(instance, getCouponRepository());
    CouponsListFragment_MembersInjector.injectPendingCouponDao(instance, getPendingCouponDao());
    CouponsListFragment_MembersInjector.injectViewModelFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Only the shared CartHelper is injected into the adapter.
   */
  private CouponDetailAdapter injectCouponDetailAdapter(
      CouponDetailAdapter instance) {
    CouponDetailAdapter_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    return instance;
  }

  /**
   * Immutable single-entry map whose only key is CouponListViewModel.class, backed by the cached
   * view model provider.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CouponListViewModel.class, providesCouponListViewModelProvider);
  }

  /**
   * A new factory on each injection, but all of them read the same map entry and so the same
   * cached view model.
   */
  private ProvidingViewModelFactory getProvidingViewModelFactory() {
    return new ProvidingViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Built from couponModule and the cart component's current Retrofit.
   */
  private CouponRetrieverService getCouponRetrieverService() {
    return CouponModule_ProvideCouponRetrieverServiceFactory.proxyProvideCouponRetrieverService(couponModule, Preconditions.checkNotNull(cartComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each presenter gets its own retriever service.
   */
  private ProductCardCouponPresenter getProductCardCouponPresenter() {
    return new ProductCardCouponPresenter(getCouponRetrieverService(), Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The coupon retriever comes from couponModule without any inputs, while presenter and persistor
   * are built fresh.
   */
  private ProductCardCouponView injectProductCardCouponView(
      ProductCardCouponView instance) {
    ProductCardCouponView_MembersInjector.injectProductCardCouponPresenter(instance, getProductCardCouponPresenter());
    ProductCardCouponView_MembersInjector.injectCouponPersistor(instance, getCouponPersistor());
    ProductCardCouponView_MembersInjector.injectCouponRetriever(instance, CouponModule_ProvideCouponRetrieverFactory.proxyProvideCouponRetriever(couponModule));
    return instance;
  }

  /**
   * Injects a PendingCouponRepository into the field named injectPendingCouponPersistor targets.
   */
  private PendingCouponComponent injectPendingCouponComponent(
      PendingCouponComponent instance) {
    PendingCouponComponent_MembersInjector.injectPendingCouponPersistor(instance, getPendingCouponRepository());
    return instance;
  }

  /**
   * Uses the framework Fragment maps, unlike the support-library injector below.
   */
  private DispatchingAndroidInjector<android.app.Fragment> getFrameworkFragmentDispatchingAndroidInjector(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(cartComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used for CouponsListFragment children and for the activity's support fragments.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Preconditions.checkNotNull(cartComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The activity needs both injectors, one for support-library fragments and one for framework
   * fragments, before its repository is set.
   */
  private EmailSubscriptionsActivity injectEmailSubscriptionsActivity(
      EmailSubscriptionsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getFrameworkFragmentDispatchingAndroidInjector());
    EmailSubscriptionsActivity_MembersInjector.injectCouponRepository(instance, getCouponRepository());
    return instance;
  }

  /**
   * DAO, web service adapter and repository are built independently, so the repository's inner DAO
   * and adapter are not the ones injected into the job's fields.
   */
  private CouponLoadJob injectCouponLoadJob(CouponLoadJob instance) {
    CouponLoadJob_MembersInjector.injectPendingCouponDao(instance, getPendingCouponDao());
    CouponLoadJob_MembersInjector.injectWebServiceAdapter(instance, getCouponWebServiceAdapter());
    CouponLoadJob_MembersInjector.injectCouponRepository(instance, getCouponRepository());
    return instance;
  }

  /**
   * The only setter is cartComponent; the module fields are filled in by build().
   */
  private static final class Builder implements CouponComponent.Builder {
    private CartComponent cartComponent;

    private CouponModule couponModule;

    private EnrichedProductCatalogModule enrichedProductCatalogModule;

    private AddProductModule addProductModule;

    private CouponProviderModule couponProviderModule;

    @Override
    public final DaggerCouponComponent.Builder cartComponent(CartComponent component) {
      // A null component fails here with a NullPointerException instead of later in build().
      this.cartComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public final CouponComponent build() {
      // Modules are defaulted before the cart component check, so builder().build() with no cart
      // component creates all four modules and then throws IllegalStateException.
      if (couponModule == null) {
        this.couponModule = new CouponModule();
      }
      if (enrichedProductCatalogModule == null) {
        this.enrichedProductCatalogModule = new EnrichedProductCatalogModule();
      }
      if (addProductModule == null) {
        this.addProductModule = new AddProductModule();
      }
      if (couponProviderModule == null) {
        this.couponProviderModule = new CouponProviderModule();
      }
      if (cartComponent == null) {
        throw new IllegalStateException(CartComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponComponent(this);
    }
  }

  /**
   * Inner, not static, so it reads the outer cartComponent and cartHelperProvider and calls the
   * outer getters for the product manager and repositories.
   */
  private final class CouponDetailComponentImpl implements CouponDetailComponent {
    /**
     * Set once in initialize and read only by this class's getPresenter.
     */
    private CouponDetailModule couponDetailModule;

    private CouponDetailComponentImpl(CouponDetailModule couponDetailModule) {
      initialize(couponDetailModule);
    }

    /**
     * checkNotNull rejects a null module as soon as plusCouponPresenterComponent is called.
     */
    private void initialize(final CouponDetailModule couponDetailModule) {
      this.couponDetailModule = Preconditions.checkNotNull(couponDetailModule);
    }

    @Override
    public final void inject(CouponDetailFragment fragment) {
      injectCouponDetailFragment(fragment);
    }

    private CouponDetailFragment injectCouponDetailFragment(
        CouponDetailFragment instance) {
      // Same CartHelper instance as the outer component hands out.
      CouponDetailFragment_MembersInjector.injectMCartHelper(instance, cartHelperProvider.get());
      // Resolves to this class's getPresenter, which shadows the outer list presenter getter and
      // returns a CouponDetailContract.Presenter.
      CouponDetailFragment_MembersInjector.injectPresenter(instance, getPresenter());
      CouponDetailFragment_MembersInjector.injectCouponRepository(instance, getCouponRepository());
      // Gets its own DAO, separate from the one inside the repository injected on the line above.
      CouponDetailFragment_MembersInjector.injectPendingCouponRepository(instance, getPendingCouponRepository());
      return instance;
    }

    /**
     * Built from the detail module, the current TaltelinContext, a new ProductManager and the
     * shared CartHelper.
     */
    private CouponDetailContract.Presenter getPresenter() {
      return CouponDetailModule_ProvideCouponDetailPresenterFactory.proxyProvideCouponDetailPresenter(couponDetailModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getProductManager(), cartHelperProvider.get());
    }
  }

  /**
   * Defers the cartRepo() call until get(), and throws a NullPointerException on each get() whose
   * answer is null; it never caches the repo.
   */
  private static class CartRepoProvider implements Provider<CartRepo> {
    private final CartComponent cartComponent;

    CartRepoProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public CartRepo get() {
      return Preconditions.checkNotNull(cartComponent.cartRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy adapter for TaltelinContext; because it calls through on every get(), it never caches
   * the context.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final CartComponent cartComponent;

    TaltelinContextProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
