/*
 * Assembles a Retrofit from six inputs: a converter factory, a base URL, an OkHttpClient, an
 * OAuthSecretInterceptor and two call adapter factories. The constructor and create() only store
 * providers; get() hands them to provideInstance, which resolves each one and passes the values to
 * proxyProvideOAuthRetrofit, which calls NetworkModule.provideOAuthRetrofit and null-checks the
 * result. Nothing is cached, so any reuse must come from the providers or the graph around them.
 * The OAuthSecretInterceptor input is what sets it apart from the plain Retrofit factory, which
 * takes the other five.
 */
package com.taltelin.mobile.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@link Factory} for generating {@link Retrofit}s.
 * 
 *
 */
public final class NetworkModule_ProvideOAuthRetrofitFactory implements Factory<Retrofit> {


    /**
     * The six providers are stored unresolved; because their types all differ, a mismatch between
     * the positional lists in the constructor, create(), provideInstance and the module call fails
     * to compile instead of swapping values.
     */
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final Provider<HttpUrl> baseUrlProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<OAuthSecretInterceptor> oAuthSecretInterceptorProvider;
    private final Provider<ErrorHandlingCallAdapter.Factory> errorHandlingCallAdapterProvider;
    private final Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public NetworkModule_ProvideOAuthRetrofitFactory(Provider<Converter.Factory> converterFactoryProvider,
                                                   Provider<HttpUrl> baseUrlProvider,
                                                   Provider<OkHttpClient> okHttpClientProvider,
                                                   Provider<OAuthSecretInterceptor> oAuthSecretInterceptorProvider,
                                                   Provider<ErrorHandlingCallAdapter.Factory> errorHandlingCallAdapterProvider,
                                                   Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.oAuthSecretInterceptorProvider = oAuthSecretInterceptorProvider;
    this.errorHandlingCallAdapterProvider = errorHandlingCallAdapterProvider;
    this.liveDataCallAdapterFactoryProvider = liveDataCallAdapterFactoryProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers, so every call goes through the module
   * again.
   */
  @Override
  public Retrofit get() {
    return provideInstance(
      converterFactoryProvider,
      baseUrlProvider,
      okHttpClientProvider,
      oAuthSecretInterceptorProvider,
      errorHandlingCallAdapterProvider,
      liveDataCallAdapterFactoryProvider
    );
  }

  /**
   * All six providers are resolved on every call, including the HttpUrl, which re-reads
   * TaltelinContext through its own factory. An exception from any provider stops the Retrofit
   * build.
   */
  public static Retrofit provideInstance(Provider<Converter.Factory> converterFactoryProvider,
                                         Provider<HttpUrl> baseUrlProvider,
                                         Provider<OkHttpClient> okHttpClientProvider,
                                         Provider<OAuthSecretInterceptor> oAuthSecretInterceptorProvider,
                                         Provider<ErrorHandlingCallAdapter.Factory> errorHandlingCallAdapterProvider,
                                         Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider) {
    // Arguments resolve left to right, starting with the converter factory and ending with the
    // LiveData call adapter factory; an exception in one leaves the later providers uncalled.
    return proxyProvideOAuthRetrofit(
      converterFactoryProvider.get(),
      baseUrlProvider.get(),
      okHttpClientProvider.get(),
      oAuthSecretInterceptorProvider.get(),
      errorHandlingCallAdapterProvider.get(),
      liveDataCallAdapterFactoryProvider.get()
    );
  }

  /**
   * Static entry point that mirrors the constructor and adds no checks, so a null provider fails
   * only later, when get() calls it.
   */
  public static NetworkModule_ProvideOAuthRetrofitFactory create(Provider<Converter.Factory> converterFactoryProvider,
                                                                 Provider<HttpUrl> baseUrlProvider,
                                                                 Provider<OkHttpClient> okHttpClientProvider,
                                                                 Provider<OAuthSecretInterceptor> oAuthSecretInterceptorProvider,
                                                                 Provider<ErrorHandlingCallAdapter.Factory> errorHandlingCallAdapterProvider,
                                                                 Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider) {
      return new NetworkModule_ProvideOAuthRetrofitFactory(
              converterFactoryProvider,
              baseUrlProvider,
              okHttpClientProvider,
              oAuthSecretInterceptorProvider,
              errorHandlingCallAdapterProvider,
              liveDataCallAdapterFactoryProvider
      );
  }

  /**
   * Works on resolved values, so it can build the Retrofit without providers; a null from
   * NetworkModule.provideOAuthRetrofit throws a NullPointerException with the message below.
   */
  public static Retrofit proxyProvideOAuthRetrofit(Converter.Factory converterFactory,
                                                   HttpUrl baseUrl,
                                                   OkHttpClient okHttpClient,
                                                   OAuthSecretInterceptor oAuthSecretInterceptor,
                                                   ErrorHandlingCallAdapter.Factory errorHandlingCallAdapterFactory,
                                                   LiveDataCallAdapterFactory liveDataCallAdapterFactory) {
    // How the OAuthSecretInterceptor and the adapters are applied is decided by the module; this
    // method only forwards them in order.
    return Preconditions.checkNotNull(
            NetworkModule.provideOAuthRetrofit(
              converterFactory,
              baseUrl,
              okHttpClient,
              oAuthSecretInterceptor,
              errorHandlingCallAdapterFactory,
              liveDataCallAdapterFactory
            ),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
