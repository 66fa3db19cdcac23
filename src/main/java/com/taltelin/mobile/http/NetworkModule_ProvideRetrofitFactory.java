/*
 * Assembles a Retrofit from a converter factory, a base URL, an OkHttpClient and two call adapter
 * factories via NetworkModule.provideRetrofit. It takes the same inputs as the OAuth Retrofit
 * factory minus the OAuthSecretInterceptor. get() passes the stored providers to provideInstance,
 * which resolves each and hands the values to proxyProvideRetrofit for the module call and a null
 * check; no Retrofit is cached here.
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
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * All five inputs are stored as providers, so nothing, including the base URL, is resolved until
   * get() runs.
   */
  private final Provider<Converter.Factory> converterFactoryProvider;
  private final Provider<HttpUrl> baseUrlProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ErrorHandlingCallAdapter.Factory> errorHandlingCallAdapterProvider;
  private final Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider;

  /**
   * Only stores the providers; distinct parameter types mean a swapped argument fails to compile.
   */
  public NetworkModule_ProvideRetrofitFactory(Provider<Converter.Factory> converterFactoryProvider, Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ErrorHandlingCallAdapter.Factory> errorHandlingCallAdapterProvider,
      Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.errorHandlingCallAdapterProvider = errorHandlingCallAdapterProvider;
    this.liveDataCallAdapterFactoryProvider = liveDataCallAdapterFactoryProvider;
  }

  /**
   * Every call resolves all five inputs and builds through the module again.
   */
  @Override
  public Retrofit get() {
    return provideInstance(converterFactoryProvider, baseUrlProvider, okHttpClientProvider, errorHandlingCallAdapterProvider,
        liveDataCallAdapterFactoryProvider);
  }

  public static Retrofit provideInstance(Provider<Converter.Factory> converterFactoryProvider, Provider<HttpUrl> baseUrlProvider,
                                         Provider<OkHttpClient> okHttpClientProvider,
                                         Provider<ErrorHandlingCallAdapter.Factory> errorHandlingCallAdapterProvider,
                                         Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider) {
    // Resolution runs left to right from the converter factory to the LiveData call adapter
    // factory; an exception from one provider stops the rest and no Retrofit is built.
    return proxyProvideRetrofit(
      converterFactoryProvider.get(),
      baseUrlProvider.get(),
      okHttpClientProvider.get(),
      errorHandlingCallAdapterProvider.get(),
      liveDataCallAdapterFactoryProvider.get());
  }

  /**
   * Mirrors the constructor with no checks; a null provider surfaces only when get() dereferences
   * it.
   */
  public static NetworkModule_ProvideRetrofitFactory create(Provider<Converter.Factory> converterFactoryProvider,
                                                            Provider<HttpUrl> baseUrlProvider,
                                                            Provider<OkHttpClient> okHttpClientProvider,
                                                            Provider<ErrorHandlingCallAdapter.Factory> errorHandlingCallAdapterProvider,
                                                            Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactoryProvider) {
      return new NetworkModule_ProvideRetrofitFactory(
              converterFactoryProvider,
              baseUrlProvider,
              okHttpClientProvider,
              errorHandlingCallAdapterProvider,
              liveDataCallAdapterFactoryProvider
      );
  }

  /**
   * For callers holding resolved values; a null from NetworkModule.provideRetrofit throws a
   * NullPointerException with the message below.
   */
  public static Retrofit proxyProvideRetrofit(Converter.Factory converterFactory,
                                              HttpUrl baseUrl,
                                              OkHttpClient okHttpClient,
                                              ErrorHandlingCallAdapter.Factory errorHandlingCallAdapterFactory,
                                              LiveDataCallAdapterFactory liveDataCallAdapterFactory) {
    return Preconditions.checkNotNull(
      NetworkModule.provideRetrofit(converterFactory, baseUrl, okHttpClient, errorHandlingCallAdapterFactory, liveDataCallAdapterFactory),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
