/*
 * Wires the onboarding activity and welcome fragment to a view-model factory whose one view model
 * depends on the app context, the configuration and a store repository reached over HTTP. The
 * Builder requires the legacy app component and fills in a default store locator module. The
 * constructor then runs initialize once, which assembles the providers in dependency order. Two
 * HTTP chains result: a base client feeds the OAuth Retrofit, whose token manager backs the
 * authorization interceptor of the common client used by the main Retrofit and the store services.
 * Each inject call builds fresh fragment injectors and a fresh view-model factory.
 */
package com.taltelin.mobile.thirdpartyintegration.walgreens.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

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
import com.taltelin.mobile.storelocator.StoreLocatorNetworkModule;
import com.taltelin.mobile.storelocator.StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory;
import com.taltelin.mobile.storelocator.StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory;
import com.taltelin.mobile.storelocator.StoreRepo_Factory;
import com.taltelin.mobile.thirdpartyintegration.walgreens.ui.WalgreensOnboardingActivity;
import com.taltelin.mobile.thirdpartyintegration.walgreens.ui.WalgreensOnboardingActivity_MembersInjector;
import com.taltelin.mobile.thirdpartyintegration.walgreens.ui.WalgreensWelcomeFragment;
import com.taltelin.mobile.thirdpartyintegration.walgreens.ui.WalgreensWelcomeFragment_MembersInjector;
import com.taltelin.mobile.thirdpartyintegration.walgreens.viewmodel.WalgreensViewModel;
import com.taltelin.mobile.thirdpartyintegration.walgreens.viewmodel.WalgreensViewModel_Factory;
import com.taltelin.mobile.user.domain.UserScopeIds_Factory;
import com.taltelin.mobile.viewmodel.ProvidingViewModelFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Construction only calls create on factories, so no HTTP client, repository or view model exists
 * until something downstream invokes a provider's get.
 */
public final class DaggerWalgreensComponent implements WalgreensComponent {
  /**
   * Read directly only by the two dispatching-injector methods; the context and configuration
   * providers keep their own reference to the same component.
   */
  private LegacyAppComponent legacyAppComponent;

  private TaltelinContextProvider taltelinContextProvider;

  private ConfigurationComponentProvider configurationComponentProvider;

  /**
   * Shared by both Retrofit providers, so the OAuth and main chains parse JSON through the same
   * converter setup.
   */
  private NetworkModule_ProvideJsonConverterFactoryFactory provideJsonConverterFactoryProvider;

  private NetworkModule_ProvideBaseUrlFactory provideBaseUrlProvider;

  private NetworkModule_ProvideChuckInterceptorFactory provideChuckInterceptorProvider;

  private UserScopeIds_Factory userScopeIdsProvider;

  private CommonHeaderInterceptor_Factory commonHeaderInterceptorProvider;

  private TokenHeaderInterceptor_Factory tokenHeaderInterceptorProvider;

  private CannedResponseHeaderInterceptor_Factory cannedResponseHeaderInterceptorProvider;

  private ErrorReportingInterceptor_Factory errorReportingInterceptorProvider;

  private VirtualizedServiceInterceptor_Factory virtualizedServiceInterceptorProvider;

  /**
   * Base client: the OAuth Retrofit uses it directly, while the common client below wraps it with
   * the authorization interceptor.
   */
  private NetworkModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  private OAuthSecretInterceptor_Factory oAuthSecretInterceptorProvider;

  /**
   * Typed as a plain Provider because SingleCheck.provider returns that interface rather than the
   * factory class.
   */
  private Provider<ErrorHandlingCallAdapter.Factory> errorHandlingCallAdapterFactoryProvider;

  private NetworkModule_ProvideOAuthRetrofitFactory provideOAuthRetrofitProvider;

  private NetworkModule_ProvideOauthApiFactory provideOauthApiProvider;

  private OAuthTokenManagerImpl_Factory oAuthTokenManagerImplProvider;

  private AuthorizationInterceptor_Factory authorizationInterceptorProvider;

  private NetworkModule_ProvideCommonOkHttpClientFactory provideCommonOkHttpClientProvider;

  private NetworkModule_ProvideRetrofitFactory provideRetrofitProvider;

  private StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory
      provideStoreLookupServiceProvider;

  private StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory
      providePreferredStoreServiceProvider;

  private StoreRepo_Factory storeRepoProvider;

  private WalgreensViewModel_Factory walgreensViewModelProvider;

  /**
   * Reached only through Builder.build, which has already rejected a missing legacy component.
   */
  private DaggerWalgreensComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new dispatching injector from the legacy component's two maps; checkNotNull
   * throws a NullPointerException with the given message if either map method returns null.
   */
  private DispatchingAndroidInjector<Fragment> getSupportFragmentDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        checkNotNull(legacyAppComponent.fakeSupportFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(legacyAppComponent.fakeSupportFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same construction for framework fragments; only the activity injection asks for it.
   */
  private DispatchingAndroidInjector<android.app.Fragment>
      getFrameworkFragmentDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        checkNotNull(legacyAppComponent.fakeFragmentInjectorMapProvider(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(legacyAppComponent.fakeFragmentStringMapProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One-entry map keyed by the view model class; the raw Provider cast lets the view model's
   * factory be stored under the Provider<ViewModel> value type.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelClassProviderMap() {
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        WalgreensViewModel.class, (Provider) walgreensViewModelProvider);
  }

  /**
   * A new factory per call, so the activity and the fragment each hold their own instance, yet
   * both draw on the same view-model provider field.
   */
  private ProvidingViewModelFactory getProvidingViewModelFactory() {
    return new ProvidingViewModelFactory(getViewModelClassProviderMap());
  }

  /**
   * Order matters: each create call captures the provider fields already assigned, so a field must
   * be set before any factory that takes it. Moving, say, the OkHttp client assignment above the
   * interceptor assignments would pass nulls into its factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Never null here, since build throws before the constructor runs when it is unset.
    this.legacyAppComponent = builder.legacyAppComponent;
    this.taltelinContextProvider = new TaltelinContextProvider(builder.legacyAppComponent);
    this.configurationComponentProvider =
        new ConfigurationComponentProvider(builder.legacyAppComponent);
    this.provideJsonConverterFactoryProvider =
        NetworkModule_ProvideJsonConverterFactoryFactory.create(
            NetworkModule_ProvideGsonFactory.create());
    this.provideBaseUrlProvider =
        NetworkModule_ProvideBaseUrlFactory.create(this.taltelinContextProvider);
    this.provideChuckInterceptorProvider =
        NetworkModule_ProvideChuckInterceptorFactory.create(this.taltelinContextProvider);
    this.userScopeIdsProvider = UserScopeIds_Factory.create(this.taltelinContextProvider);
    this.commonHeaderInterceptorProvider = CommonHeaderInterceptor_Factory.create(
        this.taltelinContextProvider, this.userScopeIdsProvider);
    this.tokenHeaderInterceptorProvider =
        TokenHeaderInterceptor_Factory.create(this.taltelinContextProvider);
    this.cannedResponseHeaderInterceptorProvider =
        CannedResponseHeaderInterceptor_Factory.create(this.taltelinContextProvider);
    this.errorReportingInterceptorProvider =
        ErrorReportingInterceptor_Factory.create(this.taltelinContextProvider);
    this.virtualizedServiceInterceptorProvider =
        VirtualizedServiceInterceptor_Factory.create(this.configurationComponentProvider);
    // Eight interceptor inputs; the logging interceptor and the header interceptor without
    // dependencies are created inline because nothing else here reuses them.
    this.provideOkHttpClientProvider =
        NetworkModule_ProvideOkHttpClientFactory.create(
            this.provideChuckInterceptorProvider,
            this.commonHeaderInterceptorProvider,
            this.tokenHeaderInterceptorProvider,
            NetworkModule_ProvideLoggingInterceptorFactory.create(),
            this.cannedResponseHeaderInterceptorProvider,
            this.errorReportingInterceptorProvider,
            AkamaiHeaderInterceptor_Factory.create(),
            this.virtualizedServiceInterceptorProvider);
    this.oAuthSecretInterceptorProvider =
        OAuthSecretInterceptor_Factory.create(this.taltelinContextProvider);
    // SingleCheck creates the adapter factory on the first get and returns that same instance
    // afterwards, so both Retrofit chains share one.
    this.errorHandlingCallAdapterFactoryProvider =
        SingleCheck.provider(ErrorHandlingCallAdapter_Factory_Factory.create());
    // Built on the base client plus the OAuth secret interceptor rather than the common client.
    // Token requests therefore skip the authorization interceptor, which itself depends on the
    // token manager fed by this Retrofit; using the common client would make the token manager
    // depend on itself.
    this.provideOAuthRetrofitProvider =
        NetworkModule_ProvideOAuthRetrofitFactory.create(
            this.provideJsonConverterFactoryProvider,
            this.provideBaseUrlProvider,
            this.provideOkHttpClientProvider,
            this.oAuthSecretInterceptorProvider,
            this.errorHandlingCallAdapterFactoryProvider,
            LiveDataCallAdapterFactory_Factory.create());
    this.provideOauthApiProvider =
        NetworkModule_ProvideOauthApiFactory.create(this.provideOAuthRetrofitProvider);
    this.oAuthTokenManagerImplProvider =
        OAuthTokenManagerImpl_Factory.create(
            this.provideOauthApiProvider, this.taltelinContextProvider);
    // The raw cast passes the token manager's factory where the interceptor factory expects a
    // provider of its own declared type.
    this.authorizationInterceptorProvider =
        AuthorizationInterceptor_Factory.create(
            this.taltelinContextProvider,
            (Provider) oAuthTokenManagerImplProvider,
            this.configurationComponentProvider);
    // The common client combines the base client with the authorization interceptor, so every
    // request from the main Retrofit carries authorization handling.
    this.provideCommonOkHttpClientProvider =
        NetworkModule_ProvideCommonOkHttpClientFactory.create(
            this.provideOkHttpClientProvider, this.authorizationInterceptorProvider);
    this.provideRetrofitProvider =
        NetworkModule_ProvideRetrofitFactory.create(
            this.provideJsonConverterFactoryProvider,
            this.provideBaseUrlProvider,
            this.provideCommonOkHttpClientProvider,
            this.errorHandlingCallAdapterFactoryProvider,
            LiveDataCallAdapterFactory_Factory.create());
    // Both store services reuse the builder's module instance, never null because build
    // substitutes a default, and the authorized main Retrofit.
    this.provideStoreLookupServiceProvider =
        StoreLocatorNetworkModule_ProvideStoreLookupServiceFactory.create(
            builder.storeLocatorNetworkModule, this.provideRetrofitProvider);
    this.providePreferredStoreServiceProvider =
        StoreLocatorNetworkModule_ProvidePreferredStoreServiceFactory.create(
            builder.storeLocatorNetworkModule, this.provideRetrofitProvider);
    this.storeRepoProvider =
        StoreRepo_Factory.create(
            this.taltelinContextProvider,
            this.provideStoreLookupServiceProvider,
            this.providePreferredStoreServiceProvider);
    // Assigned last because it needs the store repository, which needs every HTTP provider above
    // it.
    this.walgreensViewModelProvider =
        WalgreensViewModel_Factory.create(
            this.taltelinContextProvider,
            this.configurationComponentProvider,
            this.storeRepoProvider);
  }

  /**
   * Public entry point; delegates to the private injector, which returns the same instance,
   * discarded here.
   */
  @Override
  public final void inject(WalgreensOnboardingActivity walgreensOnBoardingActivity) {
    injectWalgreensOnboardingActivity(walgreensOnBoardingActivity);
  }

  @Override
  public final void inject(WalgreensWelcomeFragment walgreensWelcomeFragment) {
    injectWalgreensWelcomeFragment(walgreensWelcomeFragment);
  }

  /**
   * Fills the two fragment injectors and then the view-model factory; each value is built fresh
   * for this call.
   */
  private WalgreensOnboardingActivity injectWalgreensOnboardingActivity(
      WalgreensOnboardingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, getSupportFragmentDispatchingAndroidInjector());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, getFrameworkFragmentDispatchingAndroidInjector());
    WalgreensOnboardingActivity_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    return instance;
  }

  /**
   * Unlike the activity, the fragment gets only the support-fragment dispatcher, used for its
   * child fragments, plus its own view-model factory.
   */
  private WalgreensWelcomeFragment injectWalgreensWelcomeFragment(
      WalgreensWelcomeFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, getSupportFragmentDispatchingAndroidInjector());
    WalgreensWelcomeFragment_MembersInjector.injectViewModelFactory(
        instance, getProvidingViewModelFactory());
    return instance;
  }

  public static final class Builder {
    private StoreLocatorNetworkModule storeLocatorNetworkModule;

    private LegacyAppComponent legacyAppComponent;

    private Builder() {}

    /**
     * The store module falls back to a default instance, but the legacy component is required.
     * Every Taltelin context, configuration and fragment map is read from it, so build() fails fast
     * instead of producing a component that would break on first use.
     */
    public final WalgreensComponent build() {
      // An unset module is replaced here, so callers may skip the setter entirely.
      if (storeLocatorNetworkModule == null) {
        this.storeLocatorNetworkModule = new StoreLocatorNetworkModule();
      }
      if (legacyAppComponent == null) {
        // The message names the missing type by its canonical class name.
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWalgreensComponent(this);
    }

    public final Builder storeLocatorNetworkModule(
        StoreLocatorNetworkModule storeLocatorNetworkModule) {
      // A null argument fails here with a NullPointerException, while never calling the setter
      // falls back to the default in build.
      this.storeLocatorNetworkModule = checkNotNull(storeLocatorNetworkModule);
      return this;
    }

    public final Builder legacyAppComponent(LegacyAppComponent legacyAppComponent) {
      // Rejects null at the call, so build's own check only catches a builder whose setter was
      // never called.
      this.legacyAppComponent = checkNotNull(legacyAppComponent);
      return this;
    }
  }

  /**
   * Asks the legacy component on every get without caching. A null result throws a
   * NullPointerException with the given message at that moment, not during build. Most providers
   * in initialize take this one.
   */
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final LegacyAppComponent legacyAppComponent;

    TaltelinContextProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public TaltelinContext get() {
      return checkNotNull(legacyAppComponent.taltelinContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This follows the same lazy, uncached lookup as TaltelinContextProvider. It is shared by the
   * virtualized-service interceptor, the authorization interceptor and the view model.
   */
  private static class ConfigurationComponentProvider implements Provider<ConfigurationComponent> {
    private final LegacyAppComponent legacyAppComponent;

    ConfigurationComponentProvider(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = legacyAppComponent;
    }

    @Override
    public ConfigurationComponent get() {
      // A null configuration therefore surfaces at the first get that needs it, not when the
      // component is built.
      return checkNotNull(legacyAppComponent.configurationComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
