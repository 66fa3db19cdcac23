/*
 * Dagger component that wires the network layer from one app-level component. It turns the app
 * context and configuration into interceptors, OkHttp clients and two Retrofit instances, and
 * re-exports many app-level objects unchanged. Only the error-handling call-adapter factory is
 * cached; every other getter rebuilds its whole object graph on each call, so two retrofit() calls
 * return distinct Retrofit, client and interceptor objects. The required order is builder(), then
 * appComponent(...), then build(). Each value taken from the app component is null-checked, so a
 * null surfaces as a NullPointerException at the call that needed it.
 */
package com.taltelin.mobile.http;

import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.oauth.manager.OAuthTokenManager;
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl;
import com.taltelin.mobile.oauth.service.OAuthIntentService;
import com.taltelin.mobile.oauth.service.OAuthIntentService_MembersInjector;
import com.taltelin.mobile.oauth.service.ws.OAuthApi;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.service.PostExecutionThread;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.domain.UserScopeIds;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * Source of the context, configuration and every re-exported object. It is set once in
   * initialize and cannot be null, because the builder rejects null and refuses to build without
   * it.
   */
  private LegacyAppComponent legacyAppComponent;

  /**
   * The only memoized binding. SingleCheck caches the first call-adapter factory it creates and
   * hands it back on later calls, so both Retrofit instances receive it.
   */
  private Provider<ErrorHandlingCallAdapter.Factory> factoryProvider;

  private DaggerNetworkComponent(Builder builder) {

    initialize(builder);

  }

  public static NetworkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh OAuth Retrofit, and through it a fresh OkHttp client, every time it is called.
   */
  private OAuthApi getOAuthApi() {
    return NetworkModule_ProvideOauthApiFactory.proxyProvideOauthApi(oAuthRetrofit());
  }

  /**
   * Each call yields a new manager backed by a new OAuthApi. The managers returned by
   * oAuthTokenManager(), injected into the service and held by AuthorizationInterceptor are
   * therefore separate objects.
   */
  private OAuthTokenManagerImpl getOAuthTokenManagerImpl() {
    return new OAuthTokenManagerImpl(getOAuthApi(), Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new Gson and converter are created per call, so the two Retrofit instances use equal
   * converters, not the same object.
   */
  private Converter.Factory getFactory() {
    return NetworkModule_ProvideJsonConverterFactoryFactory.proxyProvideJsonConverterFactory(NetworkModule_ProvideGsonFactory.proxyProvideGson());
  }

  /**
   * Both Retrofit instances take their base URL from this method, recomputed from the context on
   * each call.
   */
  private HttpUrl getHttpUrl() {
    return NetworkModule_ProvideBaseUrlFactory.proxyProvideBaseUrl(Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChuckInterceptor getChuckInterceptor() {
    return NetworkModule_ProvideChuckInterceptorFactory.proxyProvideChuckInterceptor(Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new UserScopeIds is wrapped around the context for every header interceptor built.
   */
  private UserScopeIds getUserScopeIds() {
    return new UserScopeIds(Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private CommonHeaderInterceptor getCommonHeaderInterceptor() {
    return new CommonHeaderInterceptor(Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getUserScopeIds());
  }

  private TokenHeaderInterceptor getTokenHeaderInterceptor() {
    return new TokenHeaderInterceptor(Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private CannedResponseHeaderInterceptor getCannedResponseHeaderInterceptor() {
    return new CannedResponseHeaderInterceptor(Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ErrorReportingInterceptor getErrorReportingInterceptor() {
    return new ErrorReportingInterceptor(Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private VirtualizedServiceInterceptor getVirtualizedServiceInterceptor() {
    return new VirtualizedServiceInterceptor(Preconditions.checkNotNull(legacyAppComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The base client. The eight interceptors are passed in this argument order, and the module
   * method decides how they are attached. The regular and the OAuth Retrofit each build on a
   * separate instance of it.
   */
  private OkHttpClient getNamedOkHttpClient() {
    return NetworkModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(getChuckInterceptor(), getCommonHeaderInterceptor(), getTokenHeaderInterceptor(), NetworkModule_ProvideLoggingInterceptorFactory.proxyProvideLoggingInterceptor(), getCannedResponseHeaderInterceptor(), getErrorReportingInterceptor(), new AkamaiHeaderInterceptor(), getVirtualizedServiceInterceptor());
  }

  /**
   * This needs a token manager, which needs the OAuth Retrofit, which uses only the base client.
   * Because the base client is built without this interceptor, construction does not loop back on
   * itself.
   */
  private AuthorizationInterceptor getAuthorizationInterceptor() {
    return new AuthorizationInterceptor(Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getOAuthTokenManagerImpl(), Preconditions.checkNotNull(legacyAppComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Client for regular API calls: the base client plus the authorization interceptor, combined by
   * the module method.
   */
  private OkHttpClient getOkHttpClient() {
    return NetworkModule_ProvideCommonOkHttpClientFactory.proxyProvideCommonOkHttpClient(getNamedOkHttpClient(), getAuthorizationInterceptor());
  }

  /**
   * Called only from oAuthRetrofit, where it is passed instead of the authorization interceptor.
   */
  private OAuthSecretInterceptor getOAuthSecretInterceptor() {
    return new OAuthSecretInterceptor(Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once from the constructor. It copies the app component reference and creates the memoized
   * call-adapter provider.
   */
  private void initialize(final Builder builder) {
    this.legacyAppComponent = builder.legacyAppComponent;
    this.factoryProvider = SingleCheck.provider(ErrorHandlingCallAdapter_Factory_Factory.create());
  }

  /**
   * This and the following map accessors forward the app component's injector maps unchanged,
   * failing with a NullPointerException if the app component returns null.
   */
  @Override
  public Map<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>> fakeSupportFragmentInjectorMap() {
    return Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentInjectorMap(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fakeSupportFragmentInjectorMapProvider(
      ) {
    return Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Map<Class<? extends android.app.Fragment>, AndroidInjector.Factory<? extends android.app.Fragment>> fakeFragmentInjectorMap(
      ) {
    return Preconditions.checkNotNull(legacyAppComponent.fakeFragmentInjectorMap(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Map<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>> fakeFragmentInjectorMapProvider(
      ) {
    return Preconditions.checkNotNull(legacyAppComponent.fakeFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Map<String, AndroidInjector.Factory<? extends Fragment>> fakeFragmentStringMap() {
    return Preconditions.checkNotNull(legacyAppComponent.fakeFragmentStringMap(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Map<String, Provider<AndroidInjector.Factory<? extends Fragment>>> fakeSupportFragmentStringMapProvider(
      ) {
    return Preconditions.checkNotNull(legacyAppComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Map<String, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>> fakeFragmentStringMapProvider(
      ) {
    return Preconditions.checkNotNull(legacyAppComponent.fakeFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Sets the service's token manager to a manager newly built for this call.
   */
  @Override
  public void inject(OAuthIntentService service) {
    injectOAuthIntentService(service);
  }

  /**
   * This and the following accessors re-export app-level objects, asking the app component again
   * on every call instead of caching the value.
   */
  @Override
  public TaltelinContext taltelinContext() {
    return Preconditions.checkNotNull(legacyAppComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TaltelinBanner taltelinBanner() {
    return Preconditions.checkNotNull(legacyAppComponent.taltelinBanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigurationComponent configurationComponent() {
    return Preconditions.checkNotNull(legacyAppComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TaltelinPreferencesManager preferencesManager() {
    return Preconditions.checkNotNull(legacyAppComponent.preferencesManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Executor executor() {
    return Preconditions.checkNotNull(legacyAppComponent.executor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(legacyAppComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DetachableResultsReceiver detachableResultsReceiver() {
    return Preconditions.checkNotNull(legacyAppComponent.detachableResultsReceiver(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each call builds a complete new graph: converter, base URL, base client, authorization
   * interceptor with its own token manager and OAuth Retrofit, and a new LiveData adapter. Only
   * the error-handling adapter factory is reused.
   */
  @Override
  public Retrofit retrofit() {
    return NetworkModule_ProvideRetrofitFactory.proxyProvideRetrofit(getFactory(), getHttpUrl(), getOkHttpClient(), factoryProvider.get(), new LiveDataCallAdapterFactory());
  }

  /**
   * Returns a new manager per call, not one shared with the interceptors.
   */
  @Override
  public OAuthTokenManager oAuthTokenManager() {
    return getOAuthTokenManagerImpl();
  }

  /**
   * Uses the same kinds of converter, URL and adapters as retrofit(). It is built on the base
   * client plus the secret interceptor, with no authorization interceptor passed in.
   */
  @Override
  public Retrofit oAuthRetrofit() {
    return NetworkModule_ProvideOAuthRetrofitFactory.proxyProvideOAuthRetrofit(getFactory(), getHttpUrl(), getNamedOkHttpClient(), getOAuthSecretInterceptor(), factoryProvider.get(), new LiveDataCallAdapterFactory());
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(legacyAppComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver contentResolver() {
    return Preconditions.checkNotNull(legacyAppComponent.contentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TaltelinUserManagerComponent taltelinUserManagerComponent() {
    return Preconditions.checkNotNull(legacyAppComponent.taltelinUserManagerComponent(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the same instance it was given, after setting its token manager.
   */
  private OAuthIntentService injectOAuthIntentService(OAuthIntentService instance) {
    OAuthIntentService_MembersInjector.injectOAuthTokenManager(instance, getOAuthTokenManagerImpl());
    return instance;
  }

  /**
   * Holds the single required dependency until build(). build() throws IllegalStateException if
   * appComponent was never called, and appComponent itself rejects null.
   */
  private static final class Builder implements NetworkComponent.Builder {
    private LegacyAppComponent legacyAppComponent;

    @Override
    public NetworkComponent build() {
      if (legacyAppComponent == null) {
        throw new IllegalStateException(LegacyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetworkComponent(this);
    }

    @Override
    public Builder appComponent(LegacyAppComponent legacyAppComponent) {
      this.legacyAppComponent = Preconditions.checkNotNull(legacyAppComponent);
      return this;
    }
  }
}
