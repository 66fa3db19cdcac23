/*
 * Assembles the pharmacy OkHttpClient by resolving four interceptors (token header, pharmacy
 * header, logging and Akamai header) and passing them to PharmacyModule.provideOkHttpClient. The
 * token and Akamai interceptors must be exposed by LegacyAppComponent. The pharmacy header and
 * logging interceptors come from the sibling factories for this module. The resulting client then
 * feeds the Retrofit factory. Each get() resolves all four providers again, so any reuse of
 * interceptors or clients depends on scoping applied by the component.
 */
package com.taltelin.mobile.pharmacy.dagger;

import com.taltelin.mobile.http.AkamaiHeaderInterceptor;
import com.taltelin.mobile.http.TokenHeaderInterceptor;
import com.taltelin.mobile.pharmacy.service.ws.PharmacyHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class PharmacyModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final PharmacyModule module;

  private final Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider;

  private final Provider<PharmacyHeaderInterceptor> commonHeaderInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AkamaiHeaderInterceptor> akamaiHeaderInterceptorProvider;

  public PharmacyModule_ProvideOkHttpClientFactory(PharmacyModule module,
      Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<PharmacyHeaderInterceptor> commonHeaderInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AkamaiHeaderInterceptor> akamaiHeaderInterceptorProvider) {
    this.module = module;
    this.tokenHeaderInterceptorProvider = tokenHeaderInterceptorProvider;
    this.commonHeaderInterceptorProvider = commonHeaderInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.akamaiHeaderInterceptorProvider = akamaiHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, tokenHeaderInterceptorProvider, commonHeaderInterceptorProvider, loggingInterceptorProvider, akamaiHeaderInterceptorProvider);
  }

  public static OkHttpClient provideInstance(PharmacyModule module,
      Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<PharmacyHeaderInterceptor> commonHeaderInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AkamaiHeaderInterceptor> akamaiHeaderInterceptorProvider) {
    // Providers are resolved left to right in argument order, so the token header interceptor is
    // obtained first and the Akamai one last. An exception from any get() stops construction
    // before the module is called. Resolving the pharmacy header interceptor also pulls
    // TaltelinContext and PharmacyUserRepo through its own factory.
    return proxyProvideOkHttpClient(module, tokenHeaderInterceptorProvider.get(), commonHeaderInterceptorProvider.get(), loggingInterceptorProvider.get(), akamaiHeaderInterceptorProvider.get());
  }

  public static PharmacyModule_ProvideOkHttpClientFactory create(PharmacyModule module,
      Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<PharmacyHeaderInterceptor> commonHeaderInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AkamaiHeaderInterceptor> akamaiHeaderInterceptorProvider) {
    return new PharmacyModule_ProvideOkHttpClientFactory(module, tokenHeaderInterceptorProvider, commonHeaderInterceptorProvider, loggingInterceptorProvider, akamaiHeaderInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(PharmacyModule instance,
      TokenHeaderInterceptor tokenHeaderInterceptor,
      PharmacyHeaderInterceptor commonHeaderInterceptor,
      HttpLoggingInterceptor loggingInterceptor, AkamaiHeaderInterceptor akamaiHeaderInterceptor) {
    // Rejects a null client with a NullPointerException carrying this message, so Retrofit is
    // never built on a null client.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(tokenHeaderInterceptor, commonHeaderInterceptor, loggingInterceptor, akamaiHeaderInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
