/*
 * Wires the shopping-list screens, background services and search helpers to their collaborators,
 * drawing the context, executors, Retrofit, the cart repository and the fragment-injector maps
 * from a required CartComponent. A caller obtains an instance through Builder, which fills in
 * default modules, and then calls one of the inject overloads. Each overload hands off to a
 * private inject method that sets the target's fields through the matching MembersInjector
 * helpers. Those methods either assemble objects fresh on each call through the get methods or
 * read the provider fields that initialize sets up once, some of which cache their first value.
 * Every value taken from the cart component is null-checked, so a null there stops the injection
 * with a NullPointerException.
 */
package com.taltelin.mobile.shoppinglist.single_list.dependency_injection;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.cart.dao.CartItemDAO;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.BaseSearchComponentActivity;
import com.taltelin.mobile.home.search.BaseSearchComponentActivity_MembersInjector;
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
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsActivity;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsActivity_MembersInjector;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsFragment;
import com.taltelin.mobile.shoppinglist.listoflists.ListOfShoppingListsFragment_MembersInjector;
import com.taltelin.mobile.shoppinglist.scan.BarcodeResultsFragment;
import com.taltelin.mobile.shoppinglist.scan.BarcodeResultsFragment_MembersInjector;
import com.taltelin.mobile.shoppinglist.service.ListManagementActionService;
import com.taltelin.mobile.shoppinglist.service.ListManagementActionService_MembersInjector;
import com.taltelin.mobile.shoppinglist.service.ShoppingListActionService;
import com.taltelin.mobile.shoppinglist.service.ShoppingListActionService_MembersInjector;
import com.taltelin.mobile.shoppinglist.service.ShoppingListItemSyncService;
import com.taltelin.mobile.shoppinglist.service.ShoppingListItemSyncService_Factory;
import com.taltelin.mobile.shoppinglist.service.ShoppingListItemSyncService_MembersInjector;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncMergeService;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService;
import com.taltelin.mobile.shoppinglist.service.ShoppingListSyncService_MembersInjector;
import com.taltelin.mobile.shoppinglist.service.ws.ShoppingListApi;
import com.taltelin.mobile.shoppinglist.service.ws.ShoppinglistWebServiceAdapter;
import com.taltelin.mobile.shoppinglist.single_list.ShoppingListContract;
import com.taltelin.mobile.shoppinglist.single_list.model.ListSyncManagerImpl;
import com.taltelin.mobile.shoppinglist.single_list.model.ListSyncManagerImpl_Factory;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity_MembersInjector;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortActivity;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortActivity_MembersInjector;
import com.taltelin.mobile.shoppinglist.sort.ShoppingListSortContract;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2_MembersInjector;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsModule;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsModule_ProvideWeeklyAdCursorReaderFactory;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsModule_ProvideWeeklyAdItemCursorReaderFactory;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsModule_ProvideWeeklyAdsFetcherFactory;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsModule_ProvideWeeklyAdsSqlRepositoryFactory;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsModule_ProvideWeeklyAdsWebServiceRepositoryFactory;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository;

import commons.dagger.EnrichedProductCatalogModule;
import commons.dagger.EnrichedProductCatalogModule_ProvideSearchProductsByCategoryFactory;
import commons.service.CategorySearchExecutor;
import commons.service.ProductCatalogRetrofitEndpoint;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerShoppingListComponent implements ShoppingListComponent {
  /**
   * Source of every outside dependency. The get methods ask it again on each call instead of
   * keeping the results, so a target receives whatever the cart component returns at the moment it
   * is injected.
   */
  private CartComponent cartComponent;

  private Provider<TaltelinContext> taltelinContextProvider;

  /**
   * Wrapped in SingleCheck, so the first repository built is the one handed to
   * BaseSearchComponentActivity, to PreviousSearchRepositoryProvider and to the search history
   * presenter.
   */
  private Provider<PreviousSearchesRepository> providePreviousSearchRepositoryProvider;

  /**
   * Cached with SingleCheck. The CartHelper field of an activity or fragment is therefore the same
   * object as the one inside its ProductManager, since getProductManager reads this provider too.
   */
  private Provider<CartHelper> cartHelperProvider;

  /**
   * Kept only so it can be passed to the endpoint factory method; build() ensures it is never
   * null.
   */
  private EnrichedProductCatalogModule enrichedProductCatalogModule;

  /**
   * Cached with SingleCheck and shared by the category search executor and the weekly ads fetcher.
   */
  private Provider<ProductFetcher> productFetcherProvider;

  /**
   * Scoped with DoubleCheck, so every ShoppingListSortActivity injected by one component instance
   * gets the same presenter. The single-list presenter, by contrast, is requested anew for each
   * injection.
   */
  private Provider<ShoppingListSortContract.Presenter> providePresenterProvider;

  private SearchHistoryModule searchHistoryModule;

  private RetrofitProvider retrofitProvider;

  /**
   * Scoped with DoubleCheck, so every ShoppinglistWebServiceAdapter built here talks through one
   * ShoppingListApi, however many adapters a single injection creates.
   */
  private Provider<ShoppingListApi> provideShoppingListApiServiceProvider;

  /**
   * Passed to the weekly-ads factory methods on every call; nothing obtained from it is cached
   * here.
   */
  private WeeklyAdsModule weeklyAdsModule;

  /**
   * Unscoped, but it is only invoked when the cached previous-search repository is first built, so
   * in practice one cache manager is made per component.
   */
  private SearchCategoryCacheManager_Factory searchCategoryCacheManagerProvider;

  private CartRepoProvider cartRepoProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already supplied default
   * modules and checked the cart component.
   */
  private DaggerShoppingListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each inject overload forwards to a private method that sets the target's fields. The private
   * methods return the instance so that they can be chained, as getShoppingListItemSyncService
   * does; here the return value is ignored.
   */
  @Override
  public final void inject(BaseSearchComponentActivity activity) {
    injectBaseSearchComponentActivity(activity);
  }

  @Override
  public final void inject(PreviousSearchRepositoryProvider provider) {
    injectPreviousSearchRepositoryProvider(provider);
  }

  @Override
  public final void inject(ShoppingListItemEditor2 editor) {
    injectShoppingListItemEditor2(editor);
  }

  @Override
  public final void inject(ShoppingListActivity activity) {
    injectShoppingListActivity(activity);
  }

  @Override
  public final void inject(ShoppingListSortActivity activity) {
    injectShoppingListSortActivity(activity);
  }

  @Override
  public final void inject(
      BarcodeResultsFragment fragment) {
    injectBarcodeResultsFragment(fragment);
  }

  @Override
  public final void inject(PredictiveTextOptionsFragment fragment) {
    injectPredictiveTextOptionsFragment(fragment);
  }

  @Override
  public final void inject(ListManagementActionService service) {
    injectListManagementActionService(service);
  }

  @Override
  public final void inject(ShoppingListActionService service) {
    injectShoppingListActionService(service);
  }

  @Override
  public final void inject(ListOfShoppingListsActivity activity) {
    injectListOfShoppingListsActivity(activity);
  }

  @Override
  public final void inject(ListOfShoppingListsFragment fragment) {
    injectListOfShoppingListsFragment(fragment);
  }

  @Override
  public final void inject(ShoppingListSyncService service) {
    injectShoppingListSyncService(service);
  }

  // The search history presenter has no members to inject.
  @Override
  public final void inject(SearchHistoryContract.Presenter presenter) {}

  /**
   * Built anew for every activity injection from the two maps the cart component exposes. A null
   * from either map method ends the injection with a NullPointerException.
   */
  private DispatchingAndroidInjector<android.app.Fragment> getFrameworkFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            cartComponent.fakeFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            cartComponent.fakeFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets both fragment injectors first, then the search fields. Each injection builds its own
   * ProductManager, ProductConverterInteractor and DeepSearchHelper. The search repository and the
   * CartHelper come from the cached providers, so the injected ProductManager shares the
   * activity's CartHelper.
   */
  private BaseSearchComponentActivity injectBaseSearchComponentActivity(
      BaseSearchComponentActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getSupportFragmentInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getFrameworkFragmentInjector());
    BaseSearchComponentActivity_MembersInjector.injectSearchRepository(
        instance, providePreviousSearchRepositoryProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductManager(
        instance, getProductManager());
    BaseSearchComponentActivity_MembersInjector.injectCartHelper(
        instance, cartHelperProvider.get());
    BaseSearchComponentActivity_MembersInjector.injectProductConverterInteractor(
        instance, getProductConverterInteractor());
    BaseSearchComponentActivity_MembersInjector.injectConfigurationComponent(
        instance,
        Preconditions.checkNotNull(
            cartComponent.configurationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseSearchComponentActivity_MembersInjector.injectDeepSearchHelper(
        instance, getDeepSearchHelper());
    return instance;
  }

  /**
   * A new manager on every call, though its CartHelper is the cached one. So in
   * BarcodeResultsFragment, the manager field and the cartHelper field end up using one helper.
   */
  private ProductManager getProductManager() {
    return new ProductManager(
        cartHelperProvider.get(),
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the background executor, the post-execution thread and the context from the cart
   * component; each call makes a new interactor.
   */
  private ProductConverterInteractor getProductConverterInteractor() {
    return new ProductConverterInteractor(
        Preconditions.checkNotNull(
            cartComponent.executor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            cartComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls getCategorySearchExecutor, so each helper owns a separate executor object and its own
   * endpoint.
   */
  private DeepSearchHelper getDeepSearchHelper() {
    return new DeepSearchHelper(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        getCategorySearchExecutor());
  }

  /**
   * Gathers seven arguments: four taken directly from the cart component, the endpoint built from
   * the module and Retrofit, the cached ProductFetcher and a fresh BaseInclusionsAdapter.
   */
  private CategorySearchExecutor getCategorySearchExecutor() {
    return new CategorySearchExecutor(
        Preconditions.checkNotNull(
            cartComponent.executor(),
            "Cannot return null from a non-@Nullable component method"),
        getProductCatalogRetrofitEndpoint(),
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        productFetcherProvider.get(),
        new BaseInclusionsAdapter(),
        Preconditions.checkNotNull(
            cartComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            cartComponent.configurationComponent(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Passes the stored module and the cart component's Retrofit to the module's provider method on
   * every call. Whether that yields a new endpoint each time is decided by the module, not by this
   * class.
   */
  private ProductCatalogRetrofitEndpoint getProductCatalogRetrofitEndpoint() {
    return EnrichedProductCatalogModule_ProvideSearchProductsByCategoryFactory
        .proxyProvideSearchProductsByCategory(
            enrichedProductCatalogModule,
            Preconditions.checkNotNull(
                cartComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the repository is set, and it is the cached instance shared with the search screens.
   */
  private PreviousSearchRepositoryProvider injectPreviousSearchRepositoryProvider(
      PreviousSearchRepositoryProvider instance) {
    PreviousSearchRepositoryProvider_MembersInjector.injectRepository(
        instance, providePreviousSearchRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the cart component's executor and a repository built just for this editor.
   */
  private ShoppingListItemEditor2 injectShoppingListItemEditor2(
      ShoppingListItemEditor2 instance) {
    ShoppingListItemEditor2_MembersInjector.injectExecutor(
        instance,
        Preconditions.checkNotNull(
            cartComponent.executor(),
            "Cannot return null from a non-@Nullable component method"));
    ShoppingListItemEditor2_MembersInjector.injectShoppingListRepository(
        instance, getShoppingListRepositoryImpl());
    return instance;
  }

  /**
   * Builds a repository plus three new DAOs on every call, all over the same context. Nothing
   * caches the result, so one injection can create several repositories.
   */
  private ShoppingListRepositoryImpl getShoppingListRepositoryImpl() {
    return new ShoppingListRepositoryImpl(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        getShoppingListDAO(),
        getShoppingListItemDAO(),
        getCartItemDAO());
  }

  /**
   * This DAO and the two below need only the context, and each is created once for every
   * repository built.
   */
  private ShoppingListDAO getShoppingListDAO() {
    return new ShoppingListDAO(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ShoppingListItemDAO getShoppingListItemDAO() {
    return new ShoppingListItemDAO(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private CartItemDAO getCartItemDAO() {
    return new CartItemDAO(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like the other activity injectors, it fills in both fragment injectors before setting the
   * presenter.
   */
  private ShoppingListActivity injectShoppingListActivity(ShoppingListActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getSupportFragmentInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getFrameworkFragmentInjector());
    ShoppingListActivity_MembersInjector.injectPresenter(instance, getShoppingListPresenter());
    return instance;
  }

  /**
   * Not cached. Every ShoppingListActivity injection calls the module method with the context, a
   * new repository and a new sync manager.
   */
  private ShoppingListContract.Presenter getShoppingListPresenter() {
    return ShoppingListModule_ProvideShoppingListPresenterFactory
        .proxyProvideShoppingListPresenter(
            Preconditions.checkNotNull(
                cartComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method"),
            getShoppingListRepositoryImpl(),
            getListSyncManagerImpl());
  }

  private ListSyncManagerImpl getListSyncManagerImpl() {
    return ListSyncManagerImpl_Factory.newListSyncManagerImpl(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter comes from the DoubleCheck provider. A recreated sort activity injected by the
   * same component therefore receives the presenter its predecessor had.
   */
  private ShoppingListSortActivity injectShoppingListSortActivity(
      ShoppingListSortActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getSupportFragmentInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getFrameworkFragmentInjector());
    ShoppingListSortActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Fragments receive only the child fragment injector, from the support-library map, and not the
   * framework injector that activities get.
   */
  private BarcodeResultsFragment injectBarcodeResultsFragment(
      BarcodeResultsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getSupportFragmentInjector());
    BarcodeResultsFragment_MembersInjector.injectMProductManager(instance, getProductManager());
    BarcodeResultsFragment_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    return instance;
  }

  private PredictiveTextOptionsFragment injectPredictiveTextOptionsFragment(
      PredictiveTextOptionsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getSupportFragmentInjector());
    PredictiveTextOptionsFragment_MembersInjector.injectPresenter(
        instance, getSearchHistoryPresenter());
    return instance;
  }

  /**
   * Combines the stored module, the cached previous-search repository and two cart-component
   * values. The presenter itself is requested afresh for each fragment injection.
   */
  private SearchHistoryContract.Presenter getSearchHistoryPresenter() {
    return SearchHistoryModule_ProvideSearchHistoryPresenterFactory
        .proxyProvideSearchHistoryPresenter(
            searchHistoryModule,
            providePreviousSearchRepositoryProvider.get(),
            Preconditions.checkNotNull(
                cartComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                cartComponent.configurationComponent(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The repository field gets its own repository, and the adapter field gets its own adapter. The
   * merge service builds one more of each. So one injection yields two repositories and two
   * adapters, both adapters on the single cached ShoppingListApi.
   */
  private ListManagementActionService injectListManagementActionService(
      ListManagementActionService instance) {
    ListManagementActionService_MembersInjector.injectRepository(
        instance, getShoppingListRepositoryImpl());
    ListManagementActionService_MembersInjector.injectShoppingListSyncService(
        instance, getShoppingListSyncMergeService());
    ListManagementActionService_MembersInjector.injectShoppinglistWebServiceAdapter(
        instance, getShoppinglistWebServiceAdapter());
    ListManagementActionService_MembersInjector.injectTaltelinContext(
        instance,
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each call makes its own repository and web service adapter, so a merge service never shares
   * them with the fields of the service it is injected into.
   */
  private ShoppingListSyncMergeService getShoppingListSyncMergeService() {
    return new ShoppingListSyncMergeService(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        getShoppingListRepositoryImpl(),
        getShoppinglistWebServiceAdapter());
  }

  /**
   * Only the API is shared, since it comes from the DoubleCheck provider; the context is fetched
   * again on each call.
   */
  private ShoppinglistWebServiceAdapter getShoppinglistWebServiceAdapter() {
    return new ShoppinglistWebServiceAdapter(
        Preconditions.checkNotNull(
            cartComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"),
        provideShoppingListApiServiceProvider.get());
  }

  private ShoppingListActionService injectShoppingListActionService(
      ShoppingListActionService instance) {
    ShoppingListActionService_MembersInjector.injectRepository(
        instance, getShoppingListRepositoryImpl());
    return instance;
  }

  /**
   * Same pattern as the other activities: both fragment injectors, then a repository created for
   * this activity alone.
   */
  private ListOfShoppingListsActivity injectListOfShoppingListsActivity(
      ListOfShoppingListsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getSupportFragmentInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getFrameworkFragmentInjector());
    ListOfShoppingListsActivity_MembersInjector.injectShoppingListRepository(
        instance, getShoppingListRepositoryImpl());
    return instance;
  }

  private ListOfShoppingListsFragment injectListOfShoppingListsFragment(
      ListOfShoppingListsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getSupportFragmentInjector());
    ListOfShoppingListsFragment_MembersInjector.injectShoppingListRepository(
        instance, getShoppingListRepositoryImpl());
    return instance;
  }

  /**
   * One injection creates the following: the repository field gets a repository; the item sync
   * service builds a repository and an adapter; the merge service builds another repository and
   * another adapter. That is three repositories and two adapters in total, all adapters on the one
   * API.
   */
  private ShoppingListSyncService injectShoppingListSyncService(
      ShoppingListSyncService instance) {
    ShoppingListSyncService_MembersInjector.injectShoppingListRepository(
        instance, getShoppingListRepositoryImpl());
    ShoppingListSyncService_MembersInjector.injectShoppingListItemSyncService(
        instance, getShoppingListItemSyncService());
    ShoppingListSyncService_MembersInjector.injectShoppingListSyncService(
        instance, getShoppingListSyncMergeService());
    return instance;
  }

  /**
   * Constructs the service with its constructor arguments, then runs its member injector to set
   * the weekly-ads fields. The object returned is therefore fully wired before it is assigned.
   */
  private ShoppingListItemSyncService getShoppingListItemSyncService() {
    return injectShoppingListItemSyncService(
        ShoppingListItemSyncService_Factory.newShoppingListItemSyncService(
            Preconditions.checkNotNull(
                cartComponent.taltelinContext(),
                "Cannot return null from a non-@Nullable component method"),
            getShoppingListRepositoryImpl(),
            getShoppinglistWebServiceAdapter()));
  }

  /**
   * getNamedWeeklyAdRepository is called twice here, once for the field and once inside the
   * fetcher. The module's repository method therefore runs on two separate calls.
   */
  private ShoppingListItemSyncService injectShoppingListItemSyncService(
      ShoppingListItemSyncService instance) {
    ShoppingListItemSyncService_MembersInjector.injectWeeklyAdRepository(
        instance, getNamedWeeklyAdRepository());
    ShoppingListItemSyncService_MembersInjector.injectWeeklyAdsFetcher(
        instance, getNamedWeeklyAdsFetcher());
    return instance;
  }

  /**
   * Uses the stored module for both the SQL and web-service repositories, and uses the cached
   * ProductFetcher that category search also uses.
   */
  private WeeklyAdsFetcher getNamedWeeklyAdsFetcher() {
    return WeeklyAdsModule_ProvideWeeklyAdsFetcherFactory.proxyProvideWeeklyAdsFetcher(
        weeklyAdsModule,
        getNamedWeeklyAdRepository(),
        WeeklyAdsModule_ProvideWeeklyAdsWebServiceRepositoryFactory
            .proxyProvideWeeklyAdsWebServiceRepository(weeklyAdsModule),
        productFetcherProvider.get());
  }

  /**
   * Asks the module for both cursor readers and passes them to its SQL repository method; every
   * call repeats all three requests.
   */
  private WeeklyAdRepository getNamedWeeklyAdRepository() {
    return WeeklyAdsModule_ProvideWeeklyAdsSqlRepositoryFactory.proxyProvideWeeklyAdsSqlRepository(
        weeklyAdsModule,
        WeeklyAdsModule_ProvideWeeklyAdCursorReaderFactory.proxyProvideWeeklyAdCursorReader(
            weeklyAdsModule),
        WeeklyAdsModule_ProvideWeeklyAdItemCursorReaderFactory.proxyProvideWeeklyAdItemCursorReader(
            weeklyAdsModule));
  }

  /**
   * Support-library counterpart of getFrameworkFragmentInjector, used by both activities and
   * fragments and built anew for each injection.
   */
  private DispatchingAndroidInjector<Fragment> getSupportFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            cartComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            cartComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assignment order matters here, because providers capture the fields set before them.
   * taltelinContextProvider has to exist before the search cache, previous-search and cart-helper
   * factories use it. cartRepoProvider has to exist before cartHelperProvider, and
   * retrofitProvider before the shopping-list API provider. Moving a line above its dependency
   * passes a null provider into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.cartComponent = builder.cartComponent;
    // The provider reads the context from the cart component on each get, rather than once here.
    this.taltelinContextProvider =
        new TaltelinContextProvider(builder.cartComponent);
    this.searchCategoryCacheManagerProvider =
        SearchCategoryCacheManager_Factory.create(taltelinContextProvider);
    // SingleCheck caches the first value without locking, unlike DoubleCheck. Concurrent first
    // calls could each build a repository before one is kept.
    this.providePreviousSearchRepositoryProvider =
        SingleCheck.provider(
            HomeSearchRepositoryModule_ProvidePreviousSearchRepositoryFactory.create(
                builder.homeSearchRepositoryModule,
                taltelinContextProvider,
                searchCategoryCacheManagerProvider));
    this.cartRepoProvider = new CartRepoProvider(builder.cartComponent);
    this.cartHelperProvider =
        SingleCheck.provider(CartHelper_Factory.create(taltelinContextProvider, cartRepoProvider));
    this.enrichedProductCatalogModule = builder.enrichedProductCatalogModule;
    // ProductFetcher has no dependencies, so its factory takes no arguments.
    this.productFetcherProvider = SingleCheck.provider(ProductFetcher_Factory.create());
    this.providePresenterProvider =
        DoubleCheck.provider(
            ShoppingListModule_ProvidePresenterFactory.create(taltelinContextProvider));
    this.searchHistoryModule = builder.searchHistoryModule;
    this.retrofitProvider = new RetrofitProvider(builder.cartComponent);
    // Retrofit is read from the cart component the first time the API is needed, not during
    // initialization.
    this.provideShoppingListApiServiceProvider =
        DoubleCheck.provider(
            ShoppingListModule_ProvideShoppingListApiServiceFactory.create(retrofitProvider));
    this.weeklyAdsModule = builder.weeklyAdsModule;
  }

  /**
   * Collects the cart component and any module overrides before build(). Only the cart component
   * is mandatory, and each setter rejects null immediately with a NullPointerException.
   */
  public static final class Builder {
    private HomeSearchRepositoryModule homeSearchRepositoryModule;

    private EnrichedProductCatalogModule enrichedProductCatalogModule;

    private SearchHistoryModule searchHistoryModule;

    private WeeklyAdsModule weeklyAdsModule;

    private CartComponent cartComponent;

    private Builder() {}

    /**
     * Missing modules are replaced with default instances that are stored on the builder, so a
     * second build() from the same builder reuses them. A missing cart component throws
     * IllegalStateException only after those defaults have been filled in.
     */
    public final ShoppingListComponent build() {
      if (homeSearchRepositoryModule == null) {
        this.homeSearchRepositoryModule = new HomeSearchRepositoryModule();
      }
      if (enrichedProductCatalogModule == null) {
        this.enrichedProductCatalogModule = new EnrichedProductCatalogModule();
      }
      if (searchHistoryModule == null) {
        this.searchHistoryModule = new SearchHistoryModule();
      }
      if (weeklyAdsModule == null) {
        this.weeklyAdsModule = new WeeklyAdsModule();
      }
      if (cartComponent == null) {
        throw new IllegalStateException(CartComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShoppingListComponent(this);
    }

    public final Builder homeSearchRepositoryModule(
        HomeSearchRepositoryModule homeSearchRepositoryModule) {
      this.homeSearchRepositoryModule = Preconditions.checkNotNull(homeSearchRepositoryModule);
      return this;
    }

    public final Builder searchHistoryModule(SearchHistoryModule searchHistoryModule) {
      this.searchHistoryModule = Preconditions.checkNotNull(searchHistoryModule);
      return this;
    }

    public final Builder weeklyAdsModule(WeeklyAdsModule weeklyAdsModule) {
      this.weeklyAdsModule = Preconditions.checkNotNull(weeklyAdsModule);
      return this;
    }

    public final Builder enrichedProductCatalogModule(
        EnrichedProductCatalogModule enrichedProductCatalogModule) {
      this.enrichedProductCatalogModule =
          Preconditions.checkNotNull(enrichedProductCatalogModule);
      return this;
    }

    public final Builder cartComponent(CartComponent cartComponent) {
      this.cartComponent = Preconditions.checkNotNull(cartComponent);
      return this;
    }
  }

  /**
   * Reads the cart component's context on every get and fails on null. A factory holding this
   * provider therefore sees whatever value is current each time it asks.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final CartComponent cartComponent;

    TaltelinContextProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(
          cartComponent.taltelinContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like TaltelinContextProvider, this reads from the cart component on each get() and rejects null.
   * CartHelper_Factory consumes it inside a SingleCheck, so in practice it is read once for the
   * shared helper.
   */
  private static class CartRepoProvider implements Provider<CartRepo> {
    private final CartComponent cartComponent;

    CartRepoProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public CartRepo get() {
      return Preconditions.checkNotNull(
          cartComponent.cartRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the DoubleCheck around the API factory uses it, so in practice Retrofit is read from the
   * cart component once per component instance.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final CartComponent cartComponent;

    RetrofitProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
          cartComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
