/*
 * Builds the pharmacy Retrofit instance, the last link of this module's HTTP chain: get() resolves
 * the OkHttpClient, the base HttpUrl and Gson from their providers and hands them to
 * PharmacyModule.provideRetrofit. Resolving the client also resolves its four interceptors, and
 * resolving the base URL reads TaltelinContext, so one get() can touch most of the module's
 * bindings.
 */
package com.taltelin.mobile.pharmacy.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class PharmacyModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final PharmacyModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public PharmacyModule_ProvideRetrofitFactory(PharmacyModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<HttpUrl> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, baseUrlProvider, gsonProvider);
  }

  public static Retrofit provideInstance(PharmacyModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<HttpUrl> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    // Arguments are resolved left to right: the client, then the base URL, then Gson. If an
    // earlier provider throws, the later ones are never asked.
    return proxyProvideRetrofit(module, okHttpClientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }

  public static PharmacyModule_ProvideRetrofitFactory create(PharmacyModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<HttpUrl> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    return new PharmacyModule_ProvideRetrofitFactory(module, okHttpClientProvider, baseUrlProvider, gsonProvider);
  }

  public static Retrofit proxyProvideRetrofit(PharmacyModule instance, OkHttpClient okHttpClient,
      HttpUrl baseUrl, Gson gson) {
    // A null Retrofit from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, baseUrl, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
