/*
 * Supplies an OkHttpClient derived by NetworkModule.provideCommonOkHttpClient from another
 * OkHttpClient and an AuthorizationInterceptor. Both inputs come through providers and are
 * resolved in each get(), base client first and then the interceptor, before the module call; the
 * result is null-checked and not kept.
 */
package com.taltelin.mobile.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@link Factory} for generating {@link OkHttpClient}s.
 * 
 *
 */
public final class NetworkModule_ProvideCommonOkHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * Which OkHttpClient binding this provider yields is decided by the graph that calls create(),
     * not here.
     */
    private final Provider<OkHttpClient> baseClientProvider;
    private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  public NetworkModule_ProvideCommonOkHttpClientFactory(Provider<OkHttpClient> baseClientProvider, Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    this.baseClientProvider = baseClientProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(baseClientProvider, authorizationInterceptorProvider);
  }

  public static OkHttpClient provideInstance(Provider<OkHttpClient> baseClientProvider, Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    // Arguments are evaluated left to right, so if the base client provider throws, the
    // interceptor provider is never asked.
    return proxyProvideCommonOkHttpClient(baseClientProvider.get(), authorizationInterceptorProvider.get());
  }

  public static NetworkModule_ProvideCommonOkHttpClientFactory create(Provider<OkHttpClient> baseClientProvider, Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
      return new NetworkModule_ProvideCommonOkHttpClientFactory(
              baseClientProvider, authorizationInterceptorProvider
      );
  }

  /**
   * Takes already-resolved values, so code that holds both dependencies can build the client
   * without providers; a null module result throws a NullPointerException.
   */
  public static OkHttpClient proxyProvideCommonOkHttpClient(OkHttpClient baseClient, AuthorizationInterceptor authorizationInterceptor) {
    return Preconditions.checkNotNull(
            NetworkModule.provideCommonOkHttpClient(baseClient, authorizationInterceptor),
            "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
