/*
 * Builds the dependency graph for the new registration flow on top of a LegacyAppComponent, and
 * injects the registration activity and its fragments. The Builder collects the legacy component
 * and two network modules. The private constructor hands them to initialize, which wires a chain
 * of providers: legacy context adapters, then interceptors, then two OkHttp clients and two
 * Retrofit instances, then services, repositories and view model factories. The provider fields
 * are assigned once there and only read afterwards. Each inject method then pushes freshly built
 * fragment injectors and ProvidingViewModelFactory instances into its target.
 */
package com.taltelin.mobile.registrationnew.dagger;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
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
import com.taltelin.mobile.registration.service.RegistrationNetworkModule;
import com.taltelin.mobile.registration.service.RegistrationNetworkModule_ProvideRegistrationServiceFactory;
import com.taltelin.mobile.registration.service.RegistrationRepo_Factory;
import com.taltelin.mobile.registrationnew.NewRegistrationActivity;
import com.taltelin.mobile.registrationnew.NewRegistrationActivity_MembersInjector;
import com.taltelin.mobile.registrationnew.fragments.InternalViewModel;
import com.taltelin.mobile.registrationnew.fragments.InternalViewModel_Factory;
import com.taltelin.mobile.registrationnew.fragments.RegistrationAccountInformationFragment;
import com.taltelin.mobile.registrationnew.fragments.RegistrationAccountInformationFragment_MembersInjector;
import com.taltelin.mobile.registrationnew.fragments.RegistrationConfirmPreferencesFragment;
import com.taltelin.mobile.registrationnew.fragments.RegistrationConfirmPreferencesFragment_MembersInjector;
import com.taltelin.mobile.registrationnew.fragments.RegistrationPickPreferredStoreFragment;
import com.taltelin.mobile.registrationnew.fragments.RegistrationPickPreferredStoreFragment_MembersInjector;
import com.taltelin.mobile.registrationnew.fragments.RegistrationRewardsFragment;
import com.taltelin.mobile.registrationnew.fragments.RegistrationRewardsFragment_MembersInjector;
import com.taltelin.mobile.registrationnew.fragments.rewards.ConnectFragment;
import com.taltelin.mobile.registrationnew.fragments.rewards.ConnectFragment_MembersInjector;
import com.taltelin.mobile.registrationnew.fragments.rewards.CreateFragment;
import com.taltelin.mobile.registrationnew.fragments.rewards.CreateFragment_MembersInjector;
import com.taltelin.mobile.registrationnew.fragments.rewards.InitialFragment;
import com.taltelin.mobile.registrationnew.fragments.rewards.InitialFragment_MembersInjector;
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationViewModel;
import com.taltelin.mobile.registrationnew.viewmodel.RegistrationViewModel_Factory;
import com.taltelin.mobile.registrationnew.viewmodel.StoreSelectionViewModel;
import com.taltelin.mobile.registrationnew.viewmodel.StoreSelectionViewModel_Factory;
import com.taltelin.mobile.storelocator.StoreLocatorNetworkModule;
import com.taltelin.mobile.storelocator.StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory;
import com.taltelin.mobile.storelocator.StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory;
import com.taltelin.mobile.storelocator.StoreRepo_Factory;
import com.taltelin.mobile.user.domain.UserScopeIds_Factory;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * The constructor is private, so instances come only from Builder.build(); each public inject
 * method forwards to a private injectX method that does the member injection.
 */
public final class DaggerNewRegistrationComponent implements NewRegistrationComponent {

  private AuthorizationInterceptor_Factory authorizationInterceptorProvider;

  private CannedResponseHeaderInterceptor_Factory cannedResponseHeaderInterceptorProvider;

  private CommonHeaderInterceptor_Factory commonHeaderInterceptorProvider;

  private ConfigurationComponentProvider configurationComponentProvider;

  private ErrorReportingInterceptor_Factory errorReportingInterceptorProvider;

  /**
   * The only provider here wrapped in SingleCheck, so after its first get() the same
   * ErrorHandlingCallAdapter.Factory is handed to both the OAuth and the main Retrofit providers.
   */
  private Provider<ErrorHandlingCallAdapter.Factory> factoryProvider;

  /**
   * Builds SelectedStoreValidator.Impl from the banner adapter; it reaches the store selection
   * view model factory through a raw Provider cast.
   */
  private SelectedStoreValidator_Impl_Factory implProvider;

  private TaltelinBannerProvider taltelinBannerProvider;

  private TaltelinContextProvider taltelinContextProvider;

  /**
   * Read by both injector getters on every injection; the three lazy adapters receive the same
   * reference from the builder.
   */
  private LegacyAppComponent legacyAppComponent;

  private OAuthSecretInterceptor_Factory oAuthSecretInterceptorProvider;

  private OAuthTokenManagerImpl_Factory oAuthTokenManagerImplProvider;

  /**
   * Base URL derived from the context adapter; shared by both Retrofit providers.
   */
  private NetworkModule_ProvideBaseUrlFactory provideBaseUrlProvider;

  private NetworkModule_ProvideChuckInterceptorFactory provideChuckInterceptorProvider;

  /**
   * Client that adds the authorization interceptor to the base client; only the main Retrofit uses
   * it.
   */
  private NetworkModule_ProvideCommonOkHttpClientFactory provideCommonOkHttpClientProvider;

  private NetworkModule_ProvideJsonConverterFactoryFactory provideJsonConverterFactoryProvider;

  private NetworkModule_ProvideOAuthRetrofitFactory provideOAuthRetrofitProvider;

  private NetworkModule_ProvideOauthApiFactory provideOauthApiProvider;

  /**
   * Base client without the authorization interceptor; the OAuth Retrofit is built directly on it.
   */
  private NetworkModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory providePreferredStoreServiceProvider;

  private RegistrationNetworkModule_ProvideRegistrationServiceFactory provideRegistrationServiceProvider;

  private NetworkModule_ProvideRetrofitFactory provideRetrofitProvider;

  private StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory provideStoreLookupServiceProvider;

  private RegistrationRepo_Factory registrationRepoProvider;

  private RegistrationViewModel_Factory registrationViewModelProvider;

  private StoreRepo_Factory storeRepoProvider;

  private StoreSelectionViewModel_Factory storeSelectionViewModelProvider;

  private TokenHeaderInterceptor_Factory tokenHeaderInterceptorProvider;

  private UserScopeIds_Factory userScopeIdsProvider;

  private VirtualizedServiceInterceptor_Factory virtualizedServiceInterceptorProvider;

  /**
   * All wiring runs here, so a component is fully set up before its first inject call.
   */
  private DaggerNewRegistrationComponent(Builder builderParam) {
    initialize(builderParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new DispatchingAndroidInjector on every call from the two support-fragment maps of
   * the legacy component. A null from either accessor fails here with a NullPointerException
   * carrying the given message, rather than later inside the injector.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions
            .checkNotNull(legacyAppComponent.fakeSupportFragmentStringMapProvider(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Framework android.app.Fragment counterpart of the getter above; only the activity injection
   * uses it.
   */
  private DispatchingAndroidInjector<android.app.Fragment> getFrameworkDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Preconditions.checkNotNull(legacyAppComponent.fakeFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(legacyAppComponent.fakeFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a new factory backed by a new map on every call. A target given two factories
   * therefore gets two distinct instances, though both draw on the same provider fields.
   */
  private ProvidingViewModelFactory getProvidingViewModelFactory() {
    return new ProvidingViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
    // Map sized for its three entries. The raw casts let the concrete factory types stand in as
    // Provider<ViewModel>. The InternalViewModel factory takes no inputs and is created anew each
    // time the map is built.
    return MapBuilder
        .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
        .put(RegistrationViewModel.class, (Provider) registrationViewModelProvider)
        .put(StoreSelectionViewModel.class, (Provider) storeSelectionViewModelProvider)
        .put(InternalViewModel.class, (Provider) InternalViewModel_Factory.create())
        .build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builderParam) {
    // Stored for the injector getters; the adapters below read builderParam.legacyAppComponent
    // directly, which is the same reference.
    this.legacyAppComponent = builderParam.legacyAppComponent;
    // The TaltelinContext, ConfigurationComponent and TaltelinBanner adapters call legacyAppComponent
    // lazily on every get(). Swapping in a cached value would change when those accessors are
    // called.
    this.taltelinContextProvider = new TaltelinContextProvider(builderParam.legacyAppComponent);
    // The Gson factory is passed in without any caching wrapper from this component.
    this.provideJsonConverterFactoryProvider =
        NetworkModule_ProvideJsonConverterFactoryFactory
            .create(NetworkModule_ProvideGsonFactory.create());
    this.provideBaseUrlProvider = NetworkModule_ProvideBaseUrlFactory.create(taltelinContextProvider);
    this.provideChuckInterceptorProvider =
        NetworkModule_ProvideChuckInterceptorFactory.create(taltelinContextProvider);
    // User scope ids feed only the common header interceptor below.
    this.userScopeIdsProvider = UserScopeIds_Factory.create(taltelinContextProvider);
    this.commonHeaderInterceptorProvider =
        CommonHeaderInterceptor_Factory.create(taltelinContextProvider, userScopeIdsProvider);
    this.tokenHeaderInterceptorProvider = TokenHeaderInterceptor_Factory.create(taltelinContextProvider);
    this.cannedResponseHeaderInterceptorProvider =
        CannedResponseHeaderInterceptor_Factory.create(taltelinContextProvider);
    this.errorReportingInterceptorProvider =
        ErrorReportingInterceptor_Factory.create(taltelinContextProvider);
    // Adapter shared by the virtualized service interceptor and, further down, the authorization
    // interceptor.
    this.configurationComponentProvider =
        new ConfigurationComponentProvider(builderParam.legacyAppComponent);
    this.virtualizedServiceInterceptorProvider =
        VirtualizedServiceInterceptor_Factory.create(configurationComponentProvider);
    // Receives eight interceptor providers: chuck, common header, token header, logging, canned
    // response, error reporting, Akamai header and virtualized service. Every one is assigned
    // above or created inline. A provider referenced here before its own assignment would be
    // passed as null.
    this.provideOkHttpClientProvider =
        NetworkModule_ProvideOkHttpClientFactory.create(provideChuckInterceptorProvider,
            commonHeaderInterceptorProvider, tokenHeaderInterceptorProvider,
            NetworkModule_ProvideLoggingInterceptorFactory.create(),
            cannedResponseHeaderInterceptorProvider, errorReportingInterceptorProvider,
            AkamaiHeaderInterceptor_Factory.create(), virtualizedServiceInterceptorProvider);
    // Used only by the OAuth Retrofit below.
    this.oAuthSecretInterceptorProvider = OAuthSecretInterceptor_Factory.create(taltelinContextProvider);
    this.factoryProvider = SingleCheck.provider(ErrorHandlingCallAdapter_Factory_Factory.create());
    // Depends on the base client, not the common one, so OAuth calls never pass through the
    // authorization interceptor.
    this.provideOAuthRetrofitProvider =
        NetworkModule_ProvideOAuthRetrofitFactory.create(provideJsonConverterFactoryProvider,
            provideBaseUrlProvider, provideOkHttpClientProvider, oAuthSecretInterceptorProvider,
            factoryProvider, LiveDataCallAdapterFactory_Factory.create());
    this.provideOauthApiProvider = NetworkModule_ProvideOauthApiFactory.create(provideOAuthRetrofitProvider);
    // The token manager calls the OAuth API, which sits on the base client. The authorization
    // interceptor in turn depends on this token manager. Building the OAuth Retrofit on the common
    // client would make those providers depend on each other in a cycle.
    this.oAuthTokenManagerImplProvider =
        OAuthTokenManagerImpl_Factory.create(provideOauthApiProvider, taltelinContextProvider);
    // The raw Provider cast hands the token manager factory to a parameter with a different
    // generic type; the unchecked warning is suppressed on initialize.
    this.authorizationInterceptorProvider =
        AuthorizationInterceptor_Factory.create(taltelinContextProvider,
            (Provider) oAuthTokenManagerImplProvider, configurationComponentProvider);
    this.provideCommonOkHttpClientProvider =
        NetworkModule_ProvideCommonOkHttpClientFactory.create(provideOkHttpClientProvider,
            authorizationInterceptorProvider);
    // Shares the converter, base URL and cached call adapter factory with the OAuth Retrofit, but
    // uses the client that carries the authorization interceptor.
    this.provideRetrofitProvider =
        NetworkModule_ProvideRetrofitFactory.create(provideJsonConverterFactoryProvider,
            provideBaseUrlProvider, provideCommonOkHttpClientProvider, factoryProvider,
            LiveDataCallAdapterFactory_Factory.create());
    // Uses the module from the builder, which build() default-constructs when none was supplied.
    this.provideRegistrationServiceProvider =
        RegistrationNetworkModule_ProvideRegistrationServiceFactory
            .create(builderParam.registrationNetworkModule, provideRetrofitProvider);
    // The repository gets its service through the provider, so the service and Retrofit are built
    // when the repository is.
    this.registrationRepoProvider =
        RegistrationRepo_Factory.create(taltelinContextProvider, provideRegistrationServiceProvider);
    this.registrationViewModelProvider =
        RegistrationViewModel_Factory.create(taltelinContextProvider, registrationRepoProvider);
    // Both store services come from the same module instance and the same main Retrofit provider.
    this.provideStoreLookupServiceProvider =
        StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory
            .create(builderParam.storeLocatorNetworkModule, provideRetrofitProvider);
    this.providePreferredStoreServiceProvider =
        StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory
            .create(builderParam.storeLocatorNetworkModule, provideRetrofitProvider);
    // The store repository combines the lookup and preferred-store services with the context.
    this.storeRepoProvider = StoreRepo_Factory.create(taltelinContextProvider,
        provideStoreLookupServiceProvider, providePreferredStoreServiceProvider);
    // Created late because only the validator factory on the next line uses it.
    this.taltelinBannerProvider = new TaltelinBannerProvider(builderParam.legacyAppComponent);
    this.implProvider = SelectedStoreValidator_Impl_Factory.create(taltelinBannerProvider);
    // The raw cast passes the concrete validator factory where the view model factory expects a
    // differently typed provider.
    this.storeSelectionViewModelProvider =
        StoreSelectionViewModel_Factory.create(storeRepoProvider, (Provider) implProvider,
            taltelinContextProvider);
  }

  @Override
  public final void inject(NewRegistrationActivity activity) {
    injectNewRegistrationActivity(activity);
  }

  @Override
  public final void inject(RegistrationAccountInformationFragment fragment) {
    injectRegistrationAccountInformationFragment(fragment);
  }

  @Override
  public final void inject(RegistrationPickPreferredStoreFragment fragment) {
    injectRegistrationPickPreferredStoreFragment(fragment);
  }

  @Override
  public final void inject(RegistrationRewardsFragment fragment) {
    injectRegistrationRewardsFragment(fragment);
  }

  @Override
  public final void inject(InitialFragment fragment) {
    injectInitialFragment(fragment);
  }

  @Override
  public final void inject(ConnectFragment fragment) {
    injectConnectFragment(fragment);
  }

  @Override
  public final void inject(CreateFragment fragment) {
    injectCreateFragment(fragment);
  }

  @Override
  public final void inject(RegistrationConfirmPreferencesFragment fragment) {
    injectRegistrationConfirmPreferencesFragment(fragment);
  }

  /**
   * Fills the support and framework fragment injectors of the DaggerAppCompatActivity base first,
   * then the view model factory of the activity itself.
   */
  private NewRegistrationActivity injectNewRegistrationActivity(NewRegistrationActivity instance) {
    DaggerAppCompatActivity_MembersInjector
        .injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector
        .injectFrameworkFragmentInjector(instance, getFrameworkDispatchingAndroidInjector());
    NewRegistrationActivity_MembersInjector
        .injectViewModelFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Sets the child fragment injector of the DaggerFragment base, then the fragment's own view
   * model factory.
   */
  private RegistrationAccountInformationFragment injectRegistrationAccountInformationFragment(
      RegistrationAccountInformationFragment instance) {
    DaggerFragment_MembersInjector
        .injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    RegistrationAccountInformationFragment_MembersInjector
        .injectViewModelFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * The two factory fields receive two separate ProvidingViewModelFactory instances, each with its
   * own map.
   */
  private RegistrationPickPreferredStoreFragment injectRegistrationPickPreferredStoreFragment(
      RegistrationPickPreferredStoreFragment instance) {
    DaggerFragment_MembersInjector
        .injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    RegistrationPickPreferredStoreFragment_MembersInjector
        .injectViewModelFactory(instance, getProvidingViewModelFactory());
    RegistrationPickPreferredStoreFragment_MembersInjector
        .injectStoresViewModelFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * The view model and internal factories are distinct instances built from the same providers.
   */
  private RegistrationRewardsFragment injectRegistrationRewardsFragment(
      RegistrationRewardsFragment instance) {
    DaggerFragment_MembersInjector
        .injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    RegistrationRewardsFragment_MembersInjector
        .injectViewModelFactory(instance, getProvidingViewModelFactory());
    RegistrationRewardsFragment_MembersInjector
        .injectInternalFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Sets the child fragment injector, then a single view model factory.
   */
  private InitialFragment injectInitialFragment(InitialFragment instance) {
    DaggerFragment_MembersInjector
        .injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    InitialFragment_MembersInjector.injectViewModelFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Registration and view model factories are injected as two separate instances.
   */
  private ConnectFragment injectConnectFragment(ConnectFragment instance) {
    DaggerFragment_MembersInjector
        .injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    ConnectFragment_MembersInjector
        .injectRegistrationFactory(instance, getProvidingViewModelFactory());
    ConnectFragment_MembersInjector.injectViewModelFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Both factories here are separate instances from getProvidingViewModelFactory.
   */
  private CreateFragment injectCreateFragment(CreateFragment instance) {
    DaggerFragment_MembersInjector
        .injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    CreateFragment_MembersInjector
        .injectRegistrationFactory(instance, getProvidingViewModelFactory());
    CreateFragment_MembersInjector.injectInternalFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Sets the child fragment injector, then the fragment's view model factory.
   */
  private RegistrationConfirmPreferencesFragment injectRegistrationConfirmPreferencesFragment(
      RegistrationConfirmPreferencesFragment instance) {
    DaggerFragment_MembersInjector
        .injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    RegistrationConfirmPreferencesFragment_MembersInjector
        .injectViewModelFactory(instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Collects the inputs for the component; only legacyAppComponent is mandatory.
   */
  public static final class Builder {

    private LegacyAppComponent legacyAppComponent;

    private RegistrationNetworkModule registrationNetworkModule;

    private StoreLocatorNetworkModule storeLocatorNetworkModule;

    private Builder() {}

    public final Builder registrationNetworkModule(
        RegistrationNetworkModule registrationNetworkModule) {
      // Each setter rejects null at once with a NullPointerException; calling a setter again
      // replaces the earlier value.
      this.registrationNetworkModule = Preconditions.checkNotNull(registrationNetworkModule);
      return this;
    }

    public final Builder storeLocatorNetworkModule(
        StoreLocatorNetworkModule storeLocatorNetworkModule) {
      this.storeLocatorNetworkModule = Preconditions.checkNotNull(storeLocatorNetworkModule);
      return this;
    }

    public final Builder legacyAppComponent(
        LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
      return this;
    }

    /**
     * Modules left unset get default instances. A missing legacy component fails here with
     * IllegalStateException naming LegacyAppComponent, before any wiring runs.
     */
    public final NewRegistrationComponent build() {
      if (registrationNetworkModule == null) {
        this.registrationNetworkModule = new RegistrationNetworkModule();
      }
      if (storeLocatorNetworkModule == null) {
        this.storeLocatorNetworkModule = new StoreLocatorNetworkModule();
      }
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerNewRegistrationComponent(this);
    }
  }

  /**
   * Lazy adapter: every get() calls configurationComponent() on the legacy component again without
   * caching it, and throws NullPointerException if that call returns null.
   */
  private static class ConfigurationComponentProvider implements Provider<ConfigurationComponent> {

    private final LegacyAppComponent legacyAppComponent;

    ConfigurationComponentProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public ConfigurationComponent get() {
      return Preconditions.checkNotNull(legacyAppComponent.configurationComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy adapter for TaltelinContext. Nearly every network and view-model provider depends on
   * it.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {

    private final LegacyAppComponent legacyAppComponent;

    TaltelinContextProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public TaltelinContext get() {
      // Delegates to the legacy component on each call; a null result throws NullPointerException
      // with the message shown.
      return Preconditions.checkNotNull(legacyAppComponent.taltelinContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy adapter for TaltelinBanner. Only the SelectedStoreValidator.Impl factory uses it.
   */
  private static class TaltelinBannerProvider implements Provider<TaltelinBanner> {

    private final LegacyAppComponent legacyAppComponent;

    TaltelinBannerProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public TaltelinBanner get() {
      // Delegates to the legacy component on each call; a null result throws NullPointerException
      // with the message shown.
      return Preconditions.checkNotNull(legacyAppComponent.taltelinBanner(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
