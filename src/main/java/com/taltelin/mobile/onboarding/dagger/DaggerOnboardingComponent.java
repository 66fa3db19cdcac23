/*
 * Builds and injects the objects that onboarding dialogs and coupon screens need, combining
 * optional modules with a required NetworkComponent. The Builder collects modules, supplies a
 * default instance for any module left unset and rejects a missing NetworkComponent; build() then
 * runs initialize once to wire the long-lived providers. The onboarding data loader,
 * start-onboarding helper, presenters and push display helper are each wrapped in DoubleCheck, so
 * one component creates each of them at most once. Coupon-side objects are instead rebuilt on
 * every injection by chains of private getters that pull executors, threads, Retrofit and context
 * from the NetworkComponent. Each public inject method hands its target to a private inject method
 * that sets fields in a fixed order.
 */
package com.taltelin.mobile.onboarding.dagger;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper;
import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductFetcher_Factory;
import com.taltelin.mobile.commons.EnrichedProductFetcher_MembersInjector;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.analytics.CouponActionAnalyticsInteractor;
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor;
import com.taltelin.mobile.couponsreformation.cache.CouponCacheInteractor;
import com.taltelin.mobile.couponsreformation.database.PendingCouponDao;
import com.taltelin.mobile.couponsreformation.di.PendingCouponModule_ProvidePendingCouponDaoFactory;
import com.taltelin.mobile.couponsreformation.interactor.CouponAddInteractor;
import com.taltelin.mobile.couponsreformation.interactor.CouponRefreshInteractor;
import com.taltelin.mobile.couponsreformation.interactor.CouponRemoveInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.couponsreformation.repository.PendingCouponRepository;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule_ProvideAnalyticsManagerFactory;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule_ProvideCouponWebServiceAdapterFactory;
import com.taltelin.mobile.digitalcoupons.dagger.CouponModule_ProvideUserPidComponentFactory;
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule_ProvideCouponDatabaseFactory;
import com.taltelin.mobile.digitalcoupons.service.CouponProviderModule_ProvideCouponServiceFactory;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponDetailActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponDetailActivity_MembersInjector;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity_MembersInjector;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.home.coupons.CouponsCardFragment;
import com.taltelin.mobile.home.coupons.CouponsCardFragment_MembersInjector;
import com.taltelin.mobile.http.NetworkComponent;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment_MembersInjector;
import com.taltelin.mobile.onboarding.StartOnboardingHelper;
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableDialogFragment;
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableDialogFragment_MembersInjector;
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableOnboardingContract;
import com.taltelin.mobile.onboarding.delivery.DeliveryOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalContract;
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalDialogFragment;
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalDialogFragment_MembersInjector;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingContract;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingDialogFragment;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingDialogFragment_MembersInjector;
import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;
import com.taltelin.mobile.productcatalog.addproduct.config.AddProductModule;
import com.taltelin.mobile.push.PushNotificationOnboardingDisplayHelper;
import com.taltelin.mobile.search.category.cache.SearchCategoryCacheManager;
import com.taltelin.mobile.search.category.di.SearchCategoryModule;
import com.taltelin.mobile.search.category.di.SearchCategoryModule_ProvideCategoriesCacheManagerFactory;
import com.taltelin.mobile.search.category.di.SearchCategoryModule_ProvideSearchCategoriesApiFactory;
import com.taltelin.mobile.search.category.service.SearchCategoriesApi;
import com.taltelin.mobile.search.category.service.SearchCategoryFetcher;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController;
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsModule_ProvideWeeklyCollectionDaoFactory;
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao;
import com.taltelin.mobile.weeklyitems.interactor.ProductInteractor;
import com.taltelin.mobile.weeklyitems.interactor.WeeklyItemInteractor;
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository;

import commons.dagger.EnrichedProductCatalogModule;
import commons.dagger.EnrichedProductCatalogModule_ProvidesFeatureFactory;
import commons.dagger.EnrichedProductCatalogModule_ProvidesProductRetrieverFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements OnboardingComponent for one NetworkComponent; an instance is obtained only through
 * builder().build(), because the constructor is private.
 */
public final class DaggerOnboardingComponent implements OnboardingComponent {
  /**
   * The source of every executor, thread, context, Retrofit and configuration value used below.
   * Getters call it again on each use rather than keeping the results, so a null it returns
   * surfaces as a NullPointerException during injection, not during build().
   */
  private NetworkComponent networkComponent;

  /**
   * Handed to the data loader, push presenter and app update presenter factories as a provider
   * rather than as a context value, so the context is looked up through it and not captured in
   * initialize.
   */
  private NetworkComponentTaltelinContextProvider taltelinContextProvider;

  /**
   * Memoized, so every base onboarding fragment injected by this component receives the same
   * loader instance, and the start-onboarding helper's factory is given this same memoized
   * provider.
   */
  private Provider<OnboardingDataLoader> provideOnboardingDataLoaderProvider;

  /**
   * Memoized; every onboarding fragment injected here shares one helper.
   */
  private Provider<StartOnboardingHelper> provideStartOnboardingHelperProvider;

  private SearchCategoryModule searchCategoryModule;

  private EnrichedProductCatalogModule enrichedProductCatalogModule;

  /**
   * Memoized, so all push onboarding fragments injected by one component share a single presenter
   * instance.
   */
  private Provider<PushNotificationsOnboardingContract.Presenter>
      providePushOnboardingPresenterProvider;

  /**
   * Memoized; all app update fragments injected by one component share a single presenter.
   */
  private Provider<AppUpdateAvailableOnboardingContract.Presenter> provideAppUpdatePresenterProvider;

  /**
   * Memoized and shared by the coupons tab activity, the coupon detail activity and the coupons
   * card fragment.
   */
  private Provider<PushNotificationOnboardingDisplayHelper>
      providePushOnboardingDisplayHelperProvider;

  /**
   * Module used by the web service adapter, analytics manager and user pid getters; build() fills
   * in a default instance when none was set.
   */
  private CouponModule couponModule;

  /**
   * Module that supplies the coupon service and coupon database on each getter call.
   */
  private CouponProviderModule couponProviderModule;

  /**
   * Memoized; each delivery modal fragment injected by one component gets the same presenter.
   */
  private Provider<NuroDeliveryModalContract.Presenter> provideNuroModalPresenterProvider;

  /**
   * Only build() calls this, after it has filled in any default modules, so initialize can read
   * every builder field without null checks on modules.
   */
  private DaggerOnboardingComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Start of the only path to a component: set modules, set the NetworkComponent, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new dispatching injector for support-library fragments on every call from the two
   * maps the network component exposes; a null from either map method throws NullPointerException
   * with the shared message.
   */
  private DispatchingAndroidInjector<Fragment>
      getSupportDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(
            Preconditions.checkNotNull(
                networkComponent.fakeSupportFragmentInjectorMapProvider(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                networkComponent.fakeSupportFragmentStringMapProvider(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same as the support version but for framework android.app.Fragment, using the other two maps
   * from the network component; also rebuilt on every call.
   */
  private DispatchingAndroidInjector<android.app.Fragment> getFrameworkDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(
            Preconditions.checkNotNull(
                networkComponent.fakeFragmentInjectorMapProvider(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                networkComponent.fakeFragmentStringMapProvider(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private SearchCategoriesApi getSearchCategoriesApi() {
    return SearchCategoryModule_ProvideSearchCategoriesApiFactory.proxyProvideSearchCategoriesApi(
        searchCategoryModule,
        Preconditions.checkNotNull(
            networkComponent.retrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SearchCategoryCacheManager getSearchCategoryCacheManager() {
    return SearchCategoryModule_ProvideCategoriesCacheManagerFactory.proxyProvideCategoriesCacheManager(
        searchCategoryModule,
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SearchCategoryFetcher getSearchCategoryFetcher() {
    return new SearchCategoryFetcher(
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"),
        getSearchCategoriesApi(),
        getSearchCategoryCacheManager());
  }

  private WeeklyCollectionDao getWeeklyCollectionDao() {
    return WeeklyItemsModule_ProvideWeeklyCollectionDaoFactory.proxyProvideWeeklyCollectionDao(
        Preconditions.checkNotNull(
            networkComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * First the constructor builds the object, then configuration and TaltelinContext are set as
   * fields. Callers must use this method instead of the factory alone, or those fields stay unset.
   */
  private EnrichedProductFetcher getEnrichedProductFetcher() {
    return injectEnrichedProductFetcher(
        EnrichedProductFetcher_Factory.newEnrichedProductFetcher(
            new DescriptiveAttributesDBHelper(),
            EnrichedProductCatalogModule_ProvidesProductRetrieverFactory.proxyProvidesProductRetriever(
                enrichedProductCatalogModule),
            new EnrichedProductWebServiceAdapter(),
            EnrichedProductCatalogModule_ProvidesFeatureFactory.proxyProvidesFeature(
                enrichedProductCatalogModule),
            enrichedProductCatalogModule.providesMonetizationFlag()));
  }

  private ProductInteractor getProductInteractor() {
    return new ProductInteractor(
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"),
        getEnrichedProductFetcher());
  }

  private WeeklyItemInteractor getWeeklyItemInteractor() {
    return new WeeklyItemInteractor(
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"),
        getWeeklyCollectionDao());
  }

  private WeeklyItemsAnalyticController getWeeklyItemsAnalyticController() {
    return new WeeklyItemsAnalyticController(
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private WeeklyItemsRepository getWeeklyItemsRepository() {
    return new WeeklyItemsRepository(
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        getWeeklyCollectionDao(),
        getProductInteractor(),
        getWeeklyItemInteractor(),
        getWeeklyItemsAnalyticController(),
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Asks the coupon provider module for a service on each call, passing the network component's
   * Retrofit instance; nothing here keeps the result.
   */
  private CouponService getCouponService() {
    return CouponProviderModule_ProvideCouponServiceFactory.proxyProvideCouponService(
        couponProviderModule,
        Preconditions.checkNotNull(
            networkComponent.retrofit(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Every call builds its own service first, so each interactor below ends up with a separate
   * adapter and service pair.
   */
  private CouponWebServiceAdapter getCouponWebServiceAdapter() {
    return CouponModule_ProvideCouponWebServiceAdapterFactory.proxyProvideCouponWebServiceAdapter(
        couponModule, getCouponService());
  }

  /**
   * Arguments go executor, post-execution thread, context, adapter, analytics; a fresh analytics
   * interactor is made for this object alone.
   */
  private CouponAddInteractor getCouponAddInteractor() {
    return new CouponAddInteractor(
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        getCouponWebServiceAdapter(),
        new CouponServiceAnalyticsInteractor());
  }

  /**
   * Takes its arguments in the same order as the add interactor, each of them freshly obtained.
   */
  private CouponRemoveInteractor getCouponRemoveInteractor() {
    return new CouponRemoveInteractor(
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        getCouponWebServiceAdapter(),
        new CouponServiceAnalyticsInteractor());
  }

  /**
   * Unlike the add and remove interactors, this constructor takes context first, then executor,
   * then post-execution thread; swapping two of these would still compile only where the types
   * allow, so keep the order.
   */
  private CouponRefreshInteractor getCouponRefreshInteractor() {
    return new CouponRefreshInteractor(
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        getCouponWebServiceAdapter(),
        new CouponServiceAnalyticsInteractor());
  }

  /**
   * Calls the module's database method again on every request; whether repeated calls return one
   * shared database is decided by the module, not here.
   */
  private CouponDatabase getCouponDatabase() {
    return CouponProviderModule_ProvideCouponDatabaseFactory.proxyProvideCouponDatabase(
        couponProviderModule,
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs a freshly requested coupon database with the current context.
   */
  private CouponRepo getCouponRepo() {
    return new CouponRepo(
        getCouponDatabase(),
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps a new repo, so each persistor sits on its own repo and database request.
   */
  private CouponPersistor getCouponPersistor() {
    return new CouponPersistor(getCouponRepo());
  }

  /**
   * Built from the content resolver, a new persistor chain, the context and the executor, in that
   * order.
   */
  private CouponCacheInteractor getCouponCacheInteractor() {
    return new CouponCacheInteractor(
        Preconditions.checkNotNull(
            networkComponent.contentResolver(),
            "Cannot return null from a non-@Nullable component method"),
        getCouponPersistor(),
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Resolved through the coupon module with the current context on every call.
   */
  private AnalyticsManager getAnalyticsManager() {
    return CouponModule_ProvideAnalyticsManagerFactory.proxyProvideAnalyticsManager(
        couponModule,
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Also resolved through the coupon module with the current context on each call.
   */
  private UserPidComponent getUserPidComponent() {
    return CouponModule_ProvideUserPidComponentFactory.proxyProvideUserPidComponent(
        couponModule,
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines context, configuration component, a new analytics manager and a new user pid
   * component.
   */
  private CouponActionAnalyticsInteractor getCouponActionAnalyticsInteractor() {
    return new CouponActionAnalyticsInteractor(
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            networkComponent.configurationComponent(),
            "Cannot return null from a non-@Nullable component method"),
        getAnalyticsManager(),
        getUserPidComponent());
  }

  /**
   * Uses networkComponent.context(), a different method from taltelinContext(), to build the
   * pending coupon DAO.
   */
  private PendingCouponDao getPendingCouponDao() {
    return PendingCouponModule_ProvidePendingCouponDaoFactory.proxyProvidePendingCouponDao(
        Preconditions.checkNotNull(
            networkComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs a new pending coupon DAO with the shared executor.
   */
  private PendingCouponRepository getPendingCouponRepository() {
    return new PendingCouponRepository(
        getPendingCouponDao(),
        Preconditions.checkNotNull(
            networkComponent.executor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Rebuilds the whole coupon graph on each call. One call reads taltelinContext() 10 times (3
   * interactors, 3 in the cache chain, 3 in the action analytics chain, 1 here), executor() 5
   * times and retrofit() 3 times, and creates 4 separate CouponServiceAnalyticsInteractor objects,
   * so no two screens share a repository.
   */
  private CouponRepository getCouponRepository() {
    return new CouponRepository(
        getCouponAddInteractor(),
        getCouponRemoveInteractor(),
        getCouponRefreshInteractor(),
        getCouponCacheInteractor(),
        getCouponActionAnalyticsInteractor(),
        new CouponServiceAnalyticsInteractor(),
        getPendingCouponRepository(),
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters in this method. taltelinContextProvider must exist before the factories that
    // take it. The onboarding data loader provider must be assigned before the start-onboarding
    // helper, which wraps it. Reordering these lines would hand a null provider to a factory.
    this.networkComponent = builder.networkComponent;
    // Built from the builder's network component, which build() has already checked for null.
    this.taltelinContextProvider =
        new NetworkComponentTaltelinContextProvider(builder.networkComponent);
    // The factory is given the context provider, so this line needs taltelinContextProvider
    // assigned above.
    this.provideOnboardingDataLoaderProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideOnboardingDataLoaderFactory.create(
                builder.onboardingModule, taltelinContextProvider));
    // Receives the memoized loader provider rather than a raw factory, so the helper and the
    // fragments draw on one loader.
    this.provideStartOnboardingHelperProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideStartOnboardingHelperFactory.create(
                builder.onboardingModule, provideOnboardingDataLoaderProvider));
    this.searchCategoryModule = builder.searchCategoryModule;
    this.enrichedProductCatalogModule = builder.enrichedProductCatalogModule;
    // Same context provider as the data loader, wrapped so one presenter serves the whole
    // component.
    this.providePushOnboardingPresenterProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvidePushOnboardingPresenterFactory.create(
                builder.onboardingModule, taltelinContextProvider));
    // Wired like the push presenter, from the onboarding module and the context provider.
    this.provideAppUpdatePresenterProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideAppUpdatePresenterFactory.create(
                builder.onboardingModule, taltelinContextProvider));
    // Needs only the onboarding module, so its position in this method does not depend on the
    // context provider.
    this.providePushOnboardingDisplayHelperProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvidePushOnboardingDisplayHelperFactory.create(
                builder.onboardingModule));
    // The coupon modules are copied to fields because the coupon getters read them on every call
    // rather than through providers.
    this.couponModule = builder.couponModule;
    this.couponProviderModule = builder.couponProviderModule;
    // The Nuro presenter depends on the module alone, not on TaltelinContext, so it can be created
    // without touching the network component.
    this.provideNuroModalPresenterProvider =
        DoubleCheck.provider(
            OnboardingModule_ProvideNuroModalPresenterFactory.create(builder.onboardingModule));
  }

  // Home is injected by the root component (its AndroidX activity declares none of this graph's
  // members), so nothing is injected into it here.
  @Override
  public final void inject(HomeActivity activity) {}

  // Nothing to inject into this fragment.
  @Override
  public final void inject(DeliveryOnboardingDialogFragment fragment) {}

  /**
   * Sets only the two base fields through the private helper below.
   */
  @Override
  public final void inject(BaseOnboardingDialogFragment fragment) {
    injectBaseOnboardingDialogFragment(fragment);
  }

  /**
   * Routes to a helper that sets the base fields and then the push presenter.
   */
  @Override
  public final void inject(PushNotificationsOnboardingDialogFragment fragment) {
    injectPushNotificationsOnboardingDialogFragment(fragment);
  }

  /**
   * Routes to a helper that sets the base fields and then the app update presenter.
   */
  @Override
  public final void inject(AppUpdateAvailableDialogFragment fragment) {
    injectAppUpdateAvailableDialogFragment(fragment);
  }

  /**
   * Each call builds new fragment injectors and a new coupon repository for this activity.
   */
  @Override
  public final void inject(CouponsTabActivity activity) {
    injectCouponsTabActivity(activity);
  }

  /**
   * Injected the same way as the coupons tab activity, through the detail activity's own field
   * setters.
   */
  @Override
  public final void inject(CouponDetailActivity activity) {
    injectCouponDetailActivity(activity);
  }

  /**
   * Gets the shared display helper but a coupon repository of its own.
   */
  @Override
  public final void inject(CouponsCardFragment fragment) {
    injectCouponsCardFragment(fragment);
  }

  /**
   * Only the memoized modal presenter is set.
   */
  @Override
  public final void inject(NuroDeliveryModalDialogFragment fragment) {
    injectNuroDeliveryModalDialogFragment(fragment);
  }

  private EnrichedProductFetcher injectEnrichedProductFetcher(EnrichedProductFetcher instance) {
    EnrichedProductFetcher_MembersInjector.injectConfiguration(
        instance,
        Preconditions.checkNotNull(
            networkComponent.configurationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    EnrichedProductFetcher_MembersInjector.injectTaltelinContext(
        instance,
        Preconditions.checkNotNull(
            networkComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the start-onboarding helper before the data loader; both come from memoized providers, so
   * repeated injections hand out the same two instances.
   */
  private BaseOnboardingDialogFragment injectBaseOnboardingDialogFragment(
      BaseOnboardingDialogFragment instance) {
    BaseOnboardingDialogFragment_MembersInjector.injectStartOnboardingHelper(
        instance, provideStartOnboardingHelperProvider.get());
    BaseOnboardingDialogFragment_MembersInjector.injectDataLoader(
        instance, provideOnboardingDataLoaderProvider.get());
    return instance;
  }

  /**
   * The subclass inherits the base fields, so the base setters run first on this instance,
   * followed by the push presenter in the field named mPresenter.
   */
  private PushNotificationsOnboardingDialogFragment
      injectPushNotificationsOnboardingDialogFragment(
          PushNotificationsOnboardingDialogFragment instance) {
    BaseOnboardingDialogFragment_MembersInjector.injectStartOnboardingHelper(
        instance, provideStartOnboardingHelperProvider.get());
    BaseOnboardingDialogFragment_MembersInjector.injectDataLoader(
        instance, provideOnboardingDataLoaderProvider.get());
    PushNotificationsOnboardingDialogFragment_MembersInjector.injectMPresenter(
        instance, providePushOnboardingPresenterProvider.get());
    return instance;
  }

  /**
   * Same base injection as above, then the app update presenter; adding a field to the base
   * fragment means adding its setter here too.
   */
  private AppUpdateAvailableDialogFragment injectAppUpdateAvailableDialogFragment(
      AppUpdateAvailableDialogFragment instance) {
    BaseOnboardingDialogFragment_MembersInjector.injectStartOnboardingHelper(
        instance, provideStartOnboardingHelperProvider.get());
    BaseOnboardingDialogFragment_MembersInjector.injectDataLoader(
        instance, provideOnboardingDataLoaderProvider.get());
    AppUpdateAvailableDialogFragment_MembersInjector.injectPresenter(
        instance, provideAppUpdatePresenterProvider.get());
    return instance;
  }

  /**
   * Fills the two fragment-injector fields the base activity type expects, then the shared push
   * display helper, then a freshly built coupon repository.
   */
  private CouponsTabActivity injectCouponsTabActivity(CouponsTabActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getSupportDispatchingAndroidInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getFrameworkDispatchingAndroidInjector());
    CouponsTabActivity_MembersInjector.injectMPushOnboardingDisplayHelper(
        instance, providePushOnboardingDisplayHelperProvider.get());
    CouponsTabActivity_MembersInjector.injectCouponRepository(
        instance, getCouponRepository());
    return instance;
  }

  /**
   * Same four steps as the tab activity, in the same order, using the detail activity's own
   * setters for the last two.
   */
  private CouponDetailActivity injectCouponDetailActivity(CouponDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getSupportDispatchingAndroidInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getFrameworkDispatchingAndroidInjector());
    CouponDetailActivity_MembersInjector.injectMPushOnboardingDisplayHelper(
        instance, providePushOnboardingDisplayHelperProvider.get());
    CouponDetailActivity_MembersInjector.injectCouponRepository(
        instance, getCouponRepository());
    return instance;
  }

  /**
   * A fragment has no fragment-injector fields to fill, so only the display helper and a new
   * coupon repository are set.
   */
  private CouponsCardFragment injectCouponsCardFragment(CouponsCardFragment instance) {
    CouponsCardFragment_MembersInjector.injectMPushOnboardingDisplayHelper(
        instance, providePushOnboardingDisplayHelperProvider.get());
    CouponsCardFragment_MembersInjector.injectCouponRepository(
        instance, getCouponRepository());
    return instance;
  }

  /**
   * No base onboarding fields are set here, only the presenter.
   */
  private NuroDeliveryModalDialogFragment injectNuroDeliveryModalDialogFragment(
      NuroDeliveryModalDialogFragment instance) {
    NuroDeliveryModalDialogFragment_MembersInjector.injectPresenter(
        instance, provideNuroModalPresenterProvider.get());
    return instance;
  }

  /**
   * Every setter rejects null at once with a NullPointerException and returns this for chaining;
   * calling a setter twice keeps the last value.
   */
  public static final class Builder {
    /**
     * Left null until either its setter or build() assigns it.
     */
    private OnboardingModule onboardingModule;

    private SearchCategoryModule searchCategoryModule;

    private EnrichedProductCatalogModule enrichedProductCatalogModule;

    /**
     * The one required input; build() has no default for it.
     */
    private NetworkComponent networkComponent;

    private CouponProviderModule couponProviderModule;

    private CouponModule couponModule;

    private Builder() {}

    public final Builder onboardingModule(OnboardingModule onboardingModule) {
      this.onboardingModule = Preconditions.checkNotNull(onboardingModule);
      return this;
    }

    public final Builder couponProviderModule(CouponProviderModule couponProviderModule) {
      this.couponProviderModule = Preconditions.checkNotNull(couponProviderModule);
      return this;
    }

    public final Builder couponModule(CouponModule couponModule) {
      this.couponModule = Preconditions.checkNotNull(couponModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public final Builder addProductModule(AddProductModule addProductModule) {
      Preconditions.checkNotNull(addProductModule);
      return this;
    }

    public final Builder searchCategoryModule(SearchCategoryModule searchCategoryModule) {
      this.searchCategoryModule = Preconditions.checkNotNull(searchCategoryModule);
      return this;
    }

    public final Builder enrichedProductCatalogModule(
        EnrichedProductCatalogModule enrichedProductCatalogModule) {
      this.enrichedProductCatalogModule = Preconditions.checkNotNull(enrichedProductCatalogModule);
      return this;
    }

    public final Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    /**
     * Module fields left null are replaced with new default instances, so callers only need to set
     * modules they want to customise; this also means a builder reused after build() keeps those
     * defaults.
     */
    public final OnboardingComponent build() {
      if (onboardingModule == null) {
        this.onboardingModule = new OnboardingModule();
      }
      if (searchCategoryModule == null) {
        this.searchCategoryModule = new SearchCategoryModule();
      }
      if (enrichedProductCatalogModule == null) {
        this.enrichedProductCatalogModule = new EnrichedProductCatalogModule();
      }
      if (couponModule == null) {
        this.couponModule = new CouponModule();
      }
      if (couponProviderModule == null) {
        this.couponProviderModule = new CouponProviderModule();
      }
      // Checked after the defaults, so a missing network component fails with
      // IllegalStateException naming the NetworkComponent class, and no component is created.
      if (networkComponent == null) {
        throw new IllegalStateException(
            NetworkComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this builder, now with every module set, to the private constructor.
      return new DaggerOnboardingComponent(this);
    }
  }

  /**
   * This class looks up TaltelinContext on every get() instead of caching it. Whatever the network
   * component returns at that moment is used. A null return throws NullPointerException with the
   * shared message instead of being passed on.
   */
  private static class NetworkComponentTaltelinContextProvider implements Provider<TaltelinContext> {
    /**
     * Held as given; the context is never read in the constructor.
     */
    private final NetworkComponent networkComponent;

    NetworkComponentTaltelinContextProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    /**
     * Fetches the context from the network component each time get() is called.
     */
    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(
          networkComponent.taltelinContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
