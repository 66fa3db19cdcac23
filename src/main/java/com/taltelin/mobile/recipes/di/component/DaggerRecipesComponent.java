/*
 * Builds the dependency graph for the recipes screens and injects it into their activities and
 * fragments. The Builder takes a required LegacyAppComponent and four optional modules, and
 * build() fills in default modules for any that were not set. initialize then wires a chain of
 * providers: HTTP interceptors, two OkHttp clients, two Retrofit instances, the recipes service,
 * the cloud data source, the repository and the use cases, and finally three ViewModel providers.
 * Each inject method sets the members of one screen and creates most helpers fresh on each call.
 * The only shared state is the memoized ViewModel, CartHelper and call-adapter-factory providers.
 * App-wide objects such as the context, the executor and the configuration are read from the
 * LegacyAppComponent on demand.
 */
package com.taltelin.mobile.recipes.di.component;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.config.CartRepositoryModule;
import com.taltelin.mobile.cart.config.CartRepositoryModule_ProvidesCartRepoFactory;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepoImpl_Factory;
import com.taltelin.mobile.commons.DescriptiveAttributesDBHelper_Factory;
import com.taltelin.mobile.commons.EnrichedProductFetcher_Factory;
import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter_Factory;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.http.AkamaiHeaderInterceptor_Factory;
import com.taltelin.mobile.http.AuthorizationInterceptor_Factory;
import com.taltelin.mobile.http.CannedResponseHeaderInterceptor_Factory;
import com.taltelin.mobile.http.CommonHeaderInterceptor_Factory;
import com.taltelin.mobile.http.ErrorHandlingCallAdapter;
import com.taltelin.mobile.http.ErrorHandlingCallAdapter_Factory_Factory;
import com.taltelin.mobile.http.ErrorReportingInterceptor_Factory;
import com.taltelin.mobile.http.LiveDataCallAdapterFactory_Factory;
import com.taltelin.mobile.http.NetworkModule_ProvideBaseUrlFactory;
import com.taltelin.mobile.http.NetworkModule_ProvideChuckInterceptorFactory;
import com.taltelin.mobile.http.NetworkModule_ProvideCommonOkHttpClientFactory;
import com.taltelin.mobile.http.NetworkModule_ProvideGsonFactory;
import com.taltelin.mobile.http.NetworkModule_ProvideJsonConverterFactoryFactory;
import com.taltelin.mobile.http.NetworkModule_ProvideLoggingInterceptorFactory;
import com.taltelin.mobile.http.NetworkModule_ProvideOAuthRetrofitFactory;
import com.taltelin.mobile.http.NetworkModule_ProvideOauthApiFactory;
import com.taltelin.mobile.http.NetworkModule_ProvideOkHttpClientFactory;
import com.taltelin.mobile.http.NetworkModule_ProvideRetrofitFactory;
import com.taltelin.mobile.http.OAuthSecretInterceptor_Factory;
import com.taltelin.mobile.http.TokenHeaderInterceptor_Factory;
import com.taltelin.mobile.http.VirtualizedServiceInterceptor_Factory;
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl_Factory;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.recipes.di.module.RecipesNetworkModule;
import com.taltelin.mobile.recipes.di.module.RecipesNetworkModule_ProvideRecipesServiceFactory;
import com.taltelin.mobile.recipes.di.module.RecipesNetworkModule_ProvidesRecipesCloudDataSourceFactory;
import com.taltelin.mobile.recipes.di.module.RecipesRepositoryModule;
import com.taltelin.mobile.recipes.di.module.RecipesRepositoryModule_ProvidesRecipesRepositoryFactory;
import com.taltelin.mobile.recipes.domain.UseCaseSyncProducts_Factory;
import com.taltelin.mobile.recipes.provider.data.repository.RecipesRepositoryImpl_Factory;
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper_Factory;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseFetchRecipeIngredients_Factory;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetMyFavoriteRecipes_Factory;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetRecipeProductIngredients_Factory;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetRecipesDetail_Factory;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetRecipes_Factory;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseMarkFavoriteRecipe_Factory;
import com.taltelin.mobile.recipes.provider.util.AppExecutorsImpl_Factory;
import com.taltelin.mobile.recipes.ui.activity.RecipeBrowseAlternativesActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipeShopIngredientsActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipesDetailActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipesDetailActivity_MembersInjector;
import com.taltelin.mobile.recipes.ui.activity.RecipesMainActivity;
import com.taltelin.mobile.recipes.ui.activity.RecipesMainActivity_MembersInjector;
import com.taltelin.mobile.recipes.ui.fragment.RecipeBrowseAlternativesFragment;
import com.taltelin.mobile.recipes.ui.fragment.RecipeBrowseAlternativesFragment_MembersInjector;
import com.taltelin.mobile.recipes.ui.fragment.RecipeDirectionsFragment;
import com.taltelin.mobile.recipes.ui.fragment.RecipeDirectionsFragment_MembersInjector;
import com.taltelin.mobile.recipes.ui.fragment.RecipeInformationFragment;
import com.taltelin.mobile.recipes.ui.fragment.RecipeInformationFragment_MembersInjector;
import com.taltelin.mobile.recipes.ui.fragment.RecipeShopIngredientsFragment;
import com.taltelin.mobile.recipes.ui.fragment.RecipeShopIngredientsFragment_MembersInjector;
import com.taltelin.mobile.recipes.ui.fragment.RecipesFavoritesFragment;
import com.taltelin.mobile.recipes.ui.fragment.RecipesFavoritesFragment_MembersInjector;
import com.taltelin.mobile.recipes.ui.fragment.RecipesHomeFragment;
import com.taltelin.mobile.recipes.ui.fragment.RecipesHomeFragment_MembersInjector;
import com.taltelin.mobile.recipes.ui.fragment.RecipesHomePagerFragment;
import com.taltelin.mobile.recipes.ui.fragment.RecipesHomePagerFragment_MembersInjector;
import com.taltelin.mobile.recipes.ui.mapper.RecipesViewModelDataMapper_Factory;
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManagerImpl;
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeDetailViewModel;
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeDetailViewModel_Factory;
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeShopIngredientsViewModel;
import com.taltelin.mobile.recipes.ui.viewmodel.RecipeShopIngredientsViewModel_Factory;
import com.taltelin.mobile.recipes.ui.viewmodel.RecipesHomeViewModel;
import com.taltelin.mobile.recipes.ui.viewmodel.RecipesHomeViewModel_Factory;
import com.taltelin.mobile.recipes.util.RecipesErrorFactoryImpl_Factory;
import com.taltelin.mobile.recipes.util.RecipesUtilImpl;
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsFactoryImpl;
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManagerImpl;
import com.taltelin.mobile.user.domain.UserScopeIds_Factory;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;

import commons.dagger.EnrichedProductCatalogModule;
import commons.dagger.EnrichedProductCatalogModule_ProvidesFeatureFactory;
import commons.dagger.EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory;
import commons.dagger.EnrichedProductCatalogModule_ProvidesProductRetrieverFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Only five fields cache what they produce: the three DoubleCheck ViewModel providers,
 * cartHelperProvider and factoryProvider. They live as long as this component instance, and every
 * other provider builds a new object on each get().
 */
public final class DaggerRecipesComponent implements RecipesComponent {
  /**
   * This is the source of the context, executor, configuration component and fragment injector
   * maps. It is copied from the builder, and build() has already rejected a null value.
   */
  private LegacyAppComponent legacyAppComponent;

  /**
   * This converter provider is passed to both Retrofit providers, so the OAuth and recipes
   * Retrofits are configured with the same converter setup.
   */
  private NetworkModule_ProvideJsonConverterFactoryFactory provideJsonConverterFactoryProvider;

  private TaltelinContextProvider taltelinContextProvider;

  private NetworkModule_ProvideBaseUrlFactory provideBaseUrlProvider;

  private NetworkModule_ProvideChuckInterceptorFactory provideChuckInterceptorProvider;

  private UserScopeIds_Factory userScopeIdsProvider;

  private CommonHeaderInterceptor_Factory commonHeaderInterceptorProvider;

  private TokenHeaderInterceptor_Factory tokenHeaderInterceptorProvider;

  private CannedResponseHeaderInterceptor_Factory cannedResponseHeaderInterceptorProvider;

  private ErrorReportingInterceptor_Factory errorReportingInterceptorProvider;

  private ConfigurationComponentProvider configurationComponentProvider;

  private VirtualizedServiceInterceptor_Factory virtualizedServiceInterceptorProvider;

  /**
   * The base OkHttp client has the header, logging, error-reporting and virtualization
   * interceptors but no authorization interceptor. The OAuth Retrofit uses it directly, and
   * provideCommonOkHttpClientProvider uses it as its base.
   */
  private NetworkModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private OAuthSecretInterceptor_Factory oAuthSecretInterceptorProvider;

  /**
   * This is wrapped in SingleCheck in initialize, so both Retrofit chains receive the same
   * ErrorHandlingCallAdapter.Factory once it has been made.
   */
  private Provider<ErrorHandlingCallAdapter.Factory> factoryProvider;

  private NetworkModule_ProvideOAuthRetrofitFactory provideOAuthRetrofitProvider;

  private NetworkModule_ProvideOauthApiFactory provideOauthApiProvider;

  private OAuthTokenManagerImpl_Factory oAuthTokenManagerImplProvider;

  private AuthorizationInterceptor_Factory authorizationInterceptorProvider;

  /**
   * The recipes Retrofit uses this client, which is the base client with the authorization
   * interceptor added.
   */
  private NetworkModule_ProvideCommonOkHttpClientFactory provideCommonOkHttpClientProvider;

  private NetworkModule_ProvideRetrofitFactory provideRetrofitProvider;

  private RecipesNetworkModule_ProvideRecipesServiceFactory provideRecipesServiceProvider;

  private RecipesNetworkModule_ProvidesRecipesCloudDataSourceFactory providesRecipesCloudDataSourceProvider;

  private ExecutorProvider executorProvider;

  private CartRepoImpl_Factory cartRepoImplProvider;

  private CartRepositoryModule_ProvidesCartRepoFactory providesCartRepoProvider;

  /**
   * It is backed by SingleCheck, so every fragment injection and every ProductManager built by
   * this component share one CartHelper.
   */
  private Provider<CartHelper> cartHelperProvider;

  private EnrichedProductCatalogModule_ProvidesProductRetrieverFactory
      providesProductRetrieverProvider;

  private EnrichedProductCatalogModule_ProvidesFeatureFactory providesFeatureProvider;

  private EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory
      providesMonetizationFlagProvider;

  private EnrichedProductFetcher_Factory enrichedProductFetcherProvider;

  private RecipesRepositoryImpl_Factory recipesRepositoryImplProvider;

  private RecipesRepositoryModule_ProvidesRecipesRepositoryFactory providesRecipesRepositoryProvider;

  private UseCaseGetRecipes_Factory useCaseGetRecipesProvider;

  private UseCaseGetMyFavoriteRecipes_Factory useCaseGetMyFavoriteRecipesProvider;

  private RecipesViewModelDataMapper_Factory recipesViewModelDataMapperProvider;

  private RecipesHomeViewModel_Factory recipesHomeViewModelProvider;

  /**
   * It holds a DoubleCheck wrapper, so the home ViewModel is built at most once per component and
   * the same instance is returned on every later get().
   */
  private Provider<ViewModel> bindRecipesHomeViewModelProvider;

  private UseCaseGetRecipesDetail_Factory useCaseGetRecipesDetailProvider;

  private UseCaseMarkFavoriteRecipe_Factory useCaseMarkFavoriteRecipeProvider;

  private RecipeDetailViewModel_Factory recipeDetailViewModelProvider;

  private Provider<ViewModel> bindRecipeDetailsViewModelProvider;

  private UseCaseFetchRecipeIngredients_Factory useCaseFetchRecipeIngredientsProvider;

  private UseCaseGetRecipeProductIngredients_Factory useCaseGetRecipeProductIngredientsProvider;

  private UseCaseSyncProducts_Factory useCaseSyncProductsProvider;

  private RecipeShopIngredientsViewModel_Factory recipeShopIngredientsViewModelProvider;

  private Provider<ViewModel> bindRecipeIngredientsViewModelProvider;

  /**
   * The constructor is private, so components come only from Builder.build(). That method
   * guarantees legacyAppComponent is non-null and every module is set before initialize reads
   * them.
   */
  private DaggerRecipesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new injector is built on each call from the support-fragment maps that legacyAppComponent
   * returns. checkNotNull turns a null map into a NullPointerException carrying the given message,
   * instead of a failure later inside the injector.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            legacyAppComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            legacyAppComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This works like the support-fragment version but reads the framework android.app.Fragment
   * maps. Activities receive both injectors, while fragments receive only the support one.
   */
  private DispatchingAndroidInjector<android.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(
            legacyAppComponent.fakeFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            legacyAppComponent.fakeFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The map's three keys are the only ViewModel classes this component can supply. Adding one
   * needs a new DoubleCheck provider field, its wiring in initialize, a put here and a larger
   * expected size. A new map is built on each call, but the providers inside are the shared
   * fields, so two screens asking for RecipeDetailViewModel get the same instance.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {

    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
        .put(RecipesHomeViewModel.class, bindRecipesHomeViewModelProvider)
        .put(RecipeDetailViewModel.class, bindRecipeDetailsViewModelProvider)
        .put(RecipeShopIngredientsViewModel.class, bindRecipeIngredientsViewModelProvider)
        .build();
  }

  /**
   * Each call yields a new ProvidingViewModelFactory, so every injected screen holds its own
   * factory over the same shared ViewModel providers.
   */
  private ProvidingViewModelFactory getProvidingViewModelFactory() {
    return new ProvidingViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * There is no caching here. Each injected screen gets its own RecipesAnalyticsManagerImpl and
   * its own RecipesAnalyticsFactoryImpl. A null taltelinContext() throws a NullPointerException.
   */
  private RecipesAnalyticsManagerImpl getRecipesAnalyticsManagerImpl() {
    return new RecipesAnalyticsManagerImpl(
        new RecipesAnalyticsFactoryImpl(),
        Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Nothing is cached here: a fresh RecipesUtilImpl is built for each injection, on whatever
   * taltelinContext() returns at that moment.
   */
  private RecipesUtilImpl getRecipesUtilImpl() {
    return new RecipesUtilImpl(
        Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new instance is made on every call, built on the current taltelinContext().
   */
  private RecipesNavigatorManagerImpl getRecipesNavigatorManagerImpl() {
    return new RecipesNavigatorManagerImpl(
        Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new ProductManager is built on each call, but it receives the shared CartHelper. Java
   * evaluates arguments left to right, so cartHelperProvider.get() runs before the context check.
   * If the context is null, the CartHelper may therefore already exist when the
   * NullPointerException is thrown.
   */
  private ProductManager getProductManager() {
    return new ProductManager(
        cartHelperProvider.get(),
        Preconditions.checkNotNull(
            legacyAppComponent.taltelinContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters because each create(...) captures the provider fields passed to it at that
   * moment. Every field must be assigned before it is used as an argument. If a line moved above
   * the assignment of one of its inputs, its factory would hold null and fail only at the first
   * get(). These calls only link providers; objects are built when get() runs during injection.
   */
  private void initialize(final Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
    this.provideJsonConverterFactoryProvider =
        NetworkModule_ProvideJsonConverterFactoryFactory.create(
            NetworkModule_ProvideGsonFactory.create());
    // The provider does not call legacyAppComponent.taltelinContext() here. It calls it on every
    // get(), so each use reads whatever that component returns at that moment.
    this.taltelinContextProvider = new TaltelinContextProvider(builder.legacyAppComponent);
    // The base URL is derived through the context provider, so it is read when a Retrofit is built
    // rather than here.
    this.provideBaseUrlProvider = NetworkModule_ProvideBaseUrlFactory.create(taltelinContextProvider);
    this.provideChuckInterceptorProvider =
        NetworkModule_ProvideChuckInterceptorFactory.create(taltelinContextProvider);
    this.userScopeIdsProvider = UserScopeIds_Factory.create(taltelinContextProvider);
    // The header interceptor reads the context directly and also through UserScopeIds, which takes
    // the same context provider.
    this.commonHeaderInterceptorProvider =
        CommonHeaderInterceptor_Factory.create(taltelinContextProvider, userScopeIdsProvider);
    this.tokenHeaderInterceptorProvider =
        TokenHeaderInterceptor_Factory.create(taltelinContextProvider);
    this.cannedResponseHeaderInterceptorProvider =
        CannedResponseHeaderInterceptor_Factory.create(taltelinContextProvider);
    this.errorReportingInterceptorProvider =
        ErrorReportingInterceptor_Factory.create(taltelinContextProvider);
    // Like the context provider, this reads configurationComponent() from legacyAppComponent on
    // every get(). It feeds the virtualization interceptor, the authorization interceptor and the
    // enriched product fetcher.
    this.configurationComponentProvider =
        new ConfigurationComponentProvider(builder.legacyAppComponent);
    this.virtualizedServiceInterceptorProvider =
        VirtualizedServiceInterceptor_Factory.create(configurationComponentProvider);
    // Two of these interceptor factories take no inputs and are created inline. Every other
    // interceptor depends on the context provider or the configuration provider.
    this.provideOkHttpClientProvider =
        NetworkModule_ProvideOkHttpClientFactory.create(
            provideChuckInterceptorProvider,
            commonHeaderInterceptorProvider,
            tokenHeaderInterceptorProvider,
            NetworkModule_ProvideLoggingInterceptorFactory.create(),
            cannedResponseHeaderInterceptorProvider,
            errorReportingInterceptorProvider,
            AkamaiHeaderInterceptor_Factory.create(),
            virtualizedServiceInterceptorProvider);
    // Only the OAuth Retrofit receives this interceptor; the recipes client does not.
    this.oAuthSecretInterceptorProvider =
        OAuthSecretInterceptor_Factory.create(taltelinContextProvider);
    // SingleCheck memoizes without locking. Concurrent first calls may build more than one
    // factory, but after that a single instance is returned.
    this.factoryProvider =
        SingleCheck.provider(ErrorHandlingCallAdapter_Factory_Factory.create());
    // The OAuth Retrofit sits on the base client, not on provideCommonOkHttpClientProvider, so
    // token calls do not pass through the authorization interceptor. That interceptor's token
    // manager depends on this same Retrofit, so wiring it to the common client would make the
    // chain depend on itself.
    this.provideOAuthRetrofitProvider =
        NetworkModule_ProvideOAuthRetrofitFactory.create(
            provideJsonConverterFactoryProvider,
            provideBaseUrlProvider,
            provideOkHttpClientProvider,
            oAuthSecretInterceptorProvider,
            factoryProvider,
            LiveDataCallAdapterFactory_Factory.create());
    this.provideOauthApiProvider =
        NetworkModule_ProvideOauthApiFactory.create(provideOAuthRetrofitProvider);
    // The token manager provider is not memoized. Each authorization interceptor built therefore
    // gets its own token manager, over an OAuth API that the same chain resolves again on each
    // get().
    this.oAuthTokenManagerImplProvider =
        OAuthTokenManagerImpl_Factory.create(provideOauthApiProvider, taltelinContextProvider);
    // The raw cast lets the implementation's factory fill the parameter without a generic type
    // match; the compiler no longer checks the element type.
    this.authorizationInterceptorProvider =
        AuthorizationInterceptor_Factory.create(
            taltelinContextProvider, (Provider) oAuthTokenManagerImplProvider, configurationComponentProvider);
    this.provideCommonOkHttpClientProvider =
        NetworkModule_ProvideCommonOkHttpClientFactory.create(
            provideOkHttpClientProvider, authorizationInterceptorProvider);
    // The recipes Retrofit shares the converter, base URL, call-adapter factory and LiveData
    // adapter setup with the OAuth one. It differs only in its client, which carries
    // authorization.
    this.provideRetrofitProvider =
        NetworkModule_ProvideRetrofitFactory.create(
            provideJsonConverterFactoryProvider,
            provideBaseUrlProvider,
            provideCommonOkHttpClientProvider,
            factoryProvider,
            LiveDataCallAdapterFactory_Factory.create());
    // builder.recipesNetworkModule is non-null here because build() supplies a default module when
    // none was set.
    this.provideRecipesServiceProvider =
        RecipesNetworkModule_ProvideRecipesServiceFactory.create(
            builder.recipesNetworkModule, provideRetrofitProvider);
    // The cloud data source is the hub of the recipes data: the repository, the favorites use
    // cases, the ingredient use case and the home ViewModel all take this provider.
    this.providesRecipesCloudDataSourceProvider =
        RecipesNetworkModule_ProvidesRecipesCloudDataSourceFactory.create(
            builder.recipesNetworkModule,
            provideRecipesServiceProvider,
            taltelinContextProvider,
            RecipesDataMapper_Factory.create());
    // The executor is read from legacyAppComponent on every get() and is used only by the cart
    // repository.
    this.executorProvider = new ExecutorProvider(builder.legacyAppComponent);
    this.cartRepoImplProvider = CartRepoImpl_Factory.create(taltelinContextProvider, executorProvider);
    this.providesCartRepoProvider =
        CartRepositoryModule_ProvidesCartRepoFactory.create(
            builder.cartRepositoryModule, cartRepoImplProvider);
    // CartHelper takes the context and the cart repository. The SingleCheck wrapper means the
    // repository chain runs only when the first CartHelper is built.
    this.cartHelperProvider =
        SingleCheck.provider(
            CartHelper_Factory.create(taltelinContextProvider, providesCartRepoProvider));
    // This provider, the feature provider and the monetization flag provider all call into the
    // same enrichedProductCatalogModule instance, whether it was supplied or defaulted.
    this.providesProductRetrieverProvider =
        EnrichedProductCatalogModule_ProvidesProductRetrieverFactory.create(
            builder.enrichedProductCatalogModule);
    this.providesFeatureProvider =
        EnrichedProductCatalogModule_ProvidesFeatureFactory.create(
            builder.enrichedProductCatalogModule);
    this.providesMonetizationFlagProvider =
        EnrichedProductCatalogModule_ProvidesMonetizationFlagFactory.create(
            builder.enrichedProductCatalogModule);
    // The enriched fetcher combines a DB helper, a web adapter, three module values, the
    // configuration and the context. It is handed only to the recipes repository.
    this.enrichedProductFetcherProvider =
        EnrichedProductFetcher_Factory.create(
            DescriptiveAttributesDBHelper_Factory.create(),
            providesProductRetrieverProvider,
            EnrichedProductWebServiceAdapter_Factory.create(),
            providesFeatureProvider,
            providesMonetizationFlagProvider,
            configurationComponentProvider,
            taltelinContextProvider);
    // The repository gets both the cloud data source and the enriched product fetcher. This
    // provider is not memoized, so each use case get() goes back through the module method.
    this.recipesRepositoryImplProvider =
        RecipesRepositoryImpl_Factory.create(
            taltelinContextProvider,
            providesRecipesCloudDataSourceProvider,
            RecipesDataMapper_Factory.create(),
            enrichedProductFetcherProvider);
    this.providesRecipesRepositoryProvider =
        RecipesRepositoryModule_ProvidesRecipesRepositoryFactory.create(
            builder.recipesRepositoryModule, recipesRepositoryImplProvider);
    // The recipes list, recipe detail and product-ingredient use cases read through the
    // repository. The favorites, mark-favorite and ingredient-fetch use cases go straight to the
    // cloud data source, so a repository change affects only the first group.
    this.useCaseGetRecipesProvider =
        UseCaseGetRecipes_Factory.create(
            providesRecipesRepositoryProvider,
            RecipesDataMapper_Factory.create(),
            (Provider) AppExecutorsImpl_Factory.create());
    this.useCaseGetMyFavoriteRecipesProvider =
        UseCaseGetMyFavoriteRecipes_Factory.create(
            providesRecipesCloudDataSourceProvider,
            RecipesDataMapper_Factory.create(),
            (Provider) AppExecutorsImpl_Factory.create());
    // The view-model mapper takes an error factory created inline through a raw cast. All three
    // ViewModels receive this same provider, but it is not memoized, so each ViewModel gets its
    // own mapper instance.
    this.recipesViewModelDataMapperProvider =
        RecipesViewModelDataMapper_Factory.create((Provider) RecipesErrorFactoryImpl_Factory.create());
    // Besides its two use cases, the home ViewModel also takes the cloud data source and a data
    // mapper directly.
    this.recipesHomeViewModelProvider =
        RecipesHomeViewModel_Factory.create(
            providesRecipesCloudDataSourceProvider,
            RecipesDataMapper_Factory.create(),
            (Provider) AppExecutorsImpl_Factory.create(),
            useCaseGetRecipesProvider,
            useCaseGetMyFavoriteRecipesProvider,
            recipesViewModelDataMapperProvider,
            taltelinContextProvider);
    // DoubleCheck caches the first ViewModel it builds, using locking, so every get() through the
    // map returns that one RecipesHomeViewModel. The raw cast turns the typed factory into a
    // Provider<ViewModel> that fits the map.
    this.bindRecipesHomeViewModelProvider = DoubleCheck.provider((Provider) recipesHomeViewModelProvider);
    this.useCaseGetRecipesDetailProvider =
        UseCaseGetRecipesDetail_Factory.create(
            providesRecipesRepositoryProvider,
            RecipesDataMapper_Factory.create(),
            (Provider) AppExecutorsImpl_Factory.create());
    this.useCaseMarkFavoriteRecipeProvider =
        UseCaseMarkFavoriteRecipe_Factory.create(
            providesRecipesCloudDataSourceProvider,
            RecipesDataMapper_Factory.create(),
            (Provider) AppExecutorsImpl_Factory.create());
    this.recipeDetailViewModelProvider =
        RecipeDetailViewModel_Factory.create(
            useCaseGetRecipesDetailProvider,
            recipesViewModelDataMapperProvider,
            useCaseMarkFavoriteRecipeProvider,
            taltelinContextProvider);
    // This uses the same caching as the home ViewModel: one RecipeDetailViewModel per component.
    this.bindRecipeDetailsViewModelProvider = DoubleCheck.provider((Provider) recipeDetailViewModelProvider);
    // Fetching ingredients needs only the cloud data source and the executors, with no mapper.
    this.useCaseFetchRecipeIngredientsProvider =
        UseCaseFetchRecipeIngredients_Factory.create(
            providesRecipesCloudDataSourceProvider, (Provider) AppExecutorsImpl_Factory.create());
    this.useCaseGetRecipeProductIngredientsProvider =
        UseCaseGetRecipeProductIngredients_Factory.create(
            providesRecipesRepositoryProvider, (Provider) AppExecutorsImpl_Factory.create());
    // Syncing products depends only on the context and the executors.
    this.useCaseSyncProductsProvider =
        UseCaseSyncProducts_Factory.create(
            taltelinContextProvider, (Provider) AppExecutorsImpl_Factory.create());
    this.recipeShopIngredientsViewModelProvider =
        RecipeShopIngredientsViewModel_Factory.create(
            recipesViewModelDataMapperProvider,
            useCaseFetchRecipeIngredientsProvider,
            useCaseGetRecipeProductIngredientsProvider,
            useCaseSyncProductsProvider);
    // This uses the same caching as the other two ViewModels. Its key in the map is
    // RecipeShopIngredientsViewModel.class.
    this.bindRecipeIngredientsViewModelProvider =
        DoubleCheck.provider((Provider) recipeShopIngredientsViewModelProvider);
  }

  /**
   * Each inject override passes the instance to a private method that sets its members in a fixed
   * order; the returned instance is ignored.
   */
  @Override
  public final void inject(RecipesMainActivity recipesMainActivity) {
    injectRecipesMainActivity(recipesMainActivity);
  }

  @Override
  public final void inject(RecipesHomeFragment recipesHomeFragment) {
    injectRecipesHomeFragment(recipesHomeFragment);
  }

  @Override
  public final void inject(RecipesFavoritesFragment recipesFavoritesFragment) {
    injectRecipesFavoritesFragment(recipesFavoritesFragment);
  }

  @Override
  public final void inject(RecipesDetailActivity recipesDetailActivity) {
    injectRecipesDetailActivity(recipesDetailActivity);
  }

  @Override
  public final void inject(RecipeInformationFragment recipeInformationFragment) {
    injectRecipeInformationFragment(recipeInformationFragment);
  }

  @Override
  public final void inject(RecipeDirectionsFragment recipeDirectionsFragment) {
    injectRecipeDirectionsFragment(recipeDirectionsFragment);
  }

  @Override
  public final void inject(RecipesHomePagerFragment recipesHomePagerFragment) {
    injectRecipesHomePagerFragment(recipesHomePagerFragment);
  }

  @Override
  public final void inject(RecipeShopIngredientsActivity recipeShopIngredientsActivity) {
    injectRecipeShopIngredientsActivity(recipeShopIngredientsActivity);
  }

  @Override
  public final void inject(RecipeShopIngredientsFragment recipeShopIngredientsFragment) {
    injectRecipeShopIngredientsFragment(recipeShopIngredientsFragment);
  }

  @Override
  public final void inject(RecipeBrowseAlternativesActivity recipeBrowseAlternativesActivity) {
    injectRecipeBrowseAlternativesActivity(recipeBrowseAlternativesActivity);
  }

  @Override
  public final void inject(RecipeBrowseAlternativesFragment recipeBrowseAlternativesFragment) {
    injectRecipeBrowseAlternativesFragment(recipeBrowseAlternativesFragment);
  }

  /**
   * The two fragment injectors are set first, then the ViewModel factory, the analytics manager
   * and the util. Each call builds its own injectors and helpers.
   */
  private RecipesMainActivity injectRecipesMainActivity(RecipesMainActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    RecipesMainActivity_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    RecipesMainActivity_MembersInjector.injectRecipesAnalyticsManager(
        instance, getRecipesAnalyticsManagerImpl());
    RecipesMainActivity_MembersInjector.injectUtil(instance, getRecipesUtilImpl());
    return instance;
  }

  /**
   * Fragments receive only the support-fragment child injector, built from the same maps that
   * activities use.
   */
  private RecipesHomeFragment injectRecipesHomeFragment(RecipesHomeFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    // The ViewModel factory is set through RecipesHomePagerFragment's injector rather than this
    // fragment's own. RecipesFavoritesFragment does the same, so changing that member there
    // affects all three fragments.
    RecipesHomePagerFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    RecipesHomeFragment_MembersInjector.injectRecipesUtils(instance, getRecipesUtilImpl());
    RecipesHomeFragment_MembersInjector.injectNavigatorManager(
        instance, getRecipesNavigatorManagerImpl());
    RecipesHomeFragment_MembersInjector.injectRecipesAnalyticsManager(
        instance, getRecipesAnalyticsManagerImpl());
    return instance;
  }

  private RecipesFavoritesFragment injectRecipesFavoritesFragment(
      RecipesFavoritesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    RecipesHomePagerFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    RecipesFavoritesFragment_MembersInjector.injectRecipesUtils(
        instance, getRecipesUtilImpl());
    RecipesFavoritesFragment_MembersInjector.injectNavigatorManager(
        instance, getRecipesNavigatorManagerImpl());
    RecipesFavoritesFragment_MembersInjector.injectRecipesAnalyticsManager(
        instance, getRecipesAnalyticsManagerImpl());
    return instance;
  }

  /**
   * Unlike the main activity, this one receives a navigator manager and no util.
   */
  private RecipesDetailActivity injectRecipesDetailActivity(RecipesDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    RecipesDetailActivity_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    RecipesDetailActivity_MembersInjector.injectNavigatorManager(
        instance, getRecipesNavigatorManagerImpl());
    RecipesDetailActivity_MembersInjector.injectRecipesAnalyticsManager(
        instance, getRecipesAnalyticsManagerImpl());
    return instance;
  }

  private RecipeInformationFragment injectRecipeInformationFragment(
      RecipeInformationFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    RecipeInformationFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    RecipeInformationFragment_MembersInjector.injectUtil(instance, getRecipesUtilImpl());
    RecipeInformationFragment_MembersInjector.injectNavigatorManager(
        instance, getRecipesNavigatorManagerImpl());
    RecipeInformationFragment_MembersInjector.injectRecipesAnalyticsManager(
        instance, getRecipesAnalyticsManagerImpl());
    return instance;
  }

  /**
   * Only the child injector and the ViewModel factory are set here, with no navigator, util or
   * analytics.
   */
  private RecipeDirectionsFragment injectRecipeDirectionsFragment(
      RecipeDirectionsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    RecipeDirectionsFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    return instance;
  }

  private RecipesHomePagerFragment injectRecipesHomePagerFragment(
      RecipesHomePagerFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    RecipesHomePagerFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Only the two fragment injectors are set, so this activity gets no ViewModel factory or helpers
   * from this component.
   */
  private RecipeShopIngredientsActivity injectRecipeShopIngredientsActivity(
      RecipeShopIngredientsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    return instance;
  }

  /**
   * This fragment receives the most members. cartHelperProvider.get() and getProductManager() read
   * the same SingleCheck provider, so the fragment's CartHelper and the one inside its
   * ProductManager are the same object.
   */
  private RecipeShopIngredientsFragment injectRecipeShopIngredientsFragment(
      RecipeShopIngredientsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    RecipeShopIngredientsFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    RecipeShopIngredientsFragment_MembersInjector.injectNavigatorManager(
        instance, getRecipesNavigatorManagerImpl());
    RecipeShopIngredientsFragment_MembersInjector.injectRecipesAnalyticsManager(
        instance, getRecipesAnalyticsManagerImpl());
    RecipeShopIngredientsFragment_MembersInjector.injectCartHelper(
        instance, cartHelperProvider.get());
    RecipeShopIngredientsFragment_MembersInjector.injectProductManager(
        instance, getProductManager());
    return instance;
  }

  private RecipeBrowseAlternativesActivity injectRecipeBrowseAlternativesActivity(
      RecipeBrowseAlternativesActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    return instance;
  }

  /**
   * There is no ViewModel factory here; only the shared CartHelper and a new ProductManager are
   * set.
   */
  private RecipeBrowseAlternativesFragment injectRecipeBrowseAlternativesFragment(
      RecipeBrowseAlternativesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    RecipeBrowseAlternativesFragment_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    RecipeBrowseAlternativesFragment_MembersInjector.injectProductManager(instance, getProductManager());
    return instance;
  }

  /**
   * The setters reject null through checkNotNull. build() supplies defaults for unset modules, but
   * legacyAppComponent must always be given.
   */
  public static final class Builder {
    private LegacyAppComponent legacyAppComponent;

    private CartRepositoryModule cartRepositoryModule;

    private EnrichedProductCatalogModule enrichedProductCatalogModule;

    private RecipesNetworkModule recipesNetworkModule;

    private RecipesRepositoryModule recipesRepositoryModule;

    private Builder() {}

    /**
     * Defaults are written back into the builder, so a second build() reuses the same module
     * objects for a new component. The check for a missing legacyAppComponent runs after the
     * defaults are set and throws IllegalStateException naming that class.
     */
    public final RecipesComponent build() {
      if (recipesNetworkModule == null) {
        this.recipesNetworkModule = new RecipesNetworkModule();
      }
      if (recipesRepositoryModule == null) {
        this.recipesRepositoryModule = new RecipesRepositoryModule();
      }
      if (enrichedProductCatalogModule == null) {
        this.enrichedProductCatalogModule = new EnrichedProductCatalogModule();
      }
      if (cartRepositoryModule == null) {
        this.cartRepositoryModule = new CartRepositoryModule();
      }
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecipesComponent(this);
    }

    public final Builder recipesNetworkModule(RecipesNetworkModule recipesNetworkModule) {
      // checkNotNull without a message throws a NullPointerException as soon as the setter is
      // called, not later at build().
      this.recipesNetworkModule = Preconditions.checkNotNull(recipesNetworkModule);
      return this;
    }

    public final Builder recipesRepositoryModule(RecipesRepositoryModule recipesRepositoryModule) {
      this.recipesRepositoryModule = Preconditions.checkNotNull(recipesRepositoryModule);
      return this;
    }

    public final Builder cartRepositoryModule(CartRepositoryModule cartRepositoryModule) {
      this.cartRepositoryModule = Preconditions.checkNotNull(cartRepositoryModule);
      return this;
    }

    public final Builder enrichedProductCatalogModule(
        EnrichedProductCatalogModule enrichedProductsCatalogModule) {
      // The parameter name differs from the field name; this value is what the fetcher providers
      // later call into.
      this.enrichedProductCatalogModule = Preconditions.checkNotNull(enrichedProductsCatalogModule);
      return this;
    }

    public final Builder legacyAppComponent(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
      return this;
    }
  }

  /**
   * The configuration component is looked up on every get() rather than once, so each consumer
   * sees whatever configurationComponent() returns at that time. A null result throws a
   * NullPointerException with the message.
   */
  private static class ConfigurationComponentProvider
      implements Provider<ConfigurationComponent> {
    private final LegacyAppComponent legacyAppComponent;

    ConfigurationComponentProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public ConfigurationComponent get() {
      return Preconditions.checkNotNull(
          legacyAppComponent.configurationComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This follows the same per-call pattern for executor(). Only the cart repository factory holds
   * this provider.
   */
  private static class ExecutorProvider implements Provider<Executor> {
    private final LegacyAppComponent legacyAppComponent;

    ExecutorProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(
          legacyAppComponent.executor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Every taltelinContextProvider.get() calls back into legacyAppComponent. A null result throws at
   * the point of use.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final LegacyAppComponent legacyAppComponent;

    TaltelinContextProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(
          legacyAppComponent.taltelinContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
