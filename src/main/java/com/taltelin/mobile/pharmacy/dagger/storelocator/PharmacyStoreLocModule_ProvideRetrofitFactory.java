/*
 * Builds a Retrofit from three providers, for the client, base URL and Gson, by passing their
 * current values to the module's provideRetrofit. Results are not cached by this class.
 */
package com.taltelin.mobile.pharmacy.dagger.storelocator;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class PharmacyStoreLocModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public PharmacyStoreLocModule_ProvideRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpUrl> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(okHttpClientProvider, baseUrlProvider, gsonProvider);
  }

  public static Retrofit provideInstance(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpUrl> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    // Gets the client, then the URL, then the Gson. Each call builds a new Retrofit, so sharing
    // one instance depends on a caching wrapper around this factory.
    return proxyProvideRetrofit(okHttpClientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }

  public static PharmacyStoreLocModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpUrl> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    return new PharmacyStoreLocModule_ProvideRetrofitFactory(okHttpClientProvider, baseUrlProvider, gsonProvider);
  }

  /**
   * Static entry point for callers that already hold the three values. A null result from the
   * module throws NullPointerException.
   */
  public static Retrofit proxyProvideRetrofit(OkHttpClient okHttpClient, HttpUrl baseUrl,
      Gson gson) {
    return Preconditions.checkNotNull(PharmacyStoreLocModule.provideRetrofit(okHttpClient, baseUrl, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
