/*
 * Produces an OAuthApi by handing the Retrofit from its provider to NetworkModule.provideOauthApi.
 * Which Retrofit arrives depends on the provider passed to create(); each get() resolves it again
 * and repeats the module call.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.oauth.service.ws.OAuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for generating {@link OAuthApi}s.
 * 
 *
 */
public final class NetworkModule_ProvideOauthApiFactory implements Factory<OAuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOauthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OAuthApi get() {
    return provideInstance(retrofitProvider);
  }

  public static OAuthApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideOauthApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideOauthApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOauthApiFactory(retrofitProvider);
  }

  /**
   * A null from the module throws a NullPointerException here, so consumers never get a null
   * OAuthApi from this factory.
   */
  public static OAuthApi proxyProvideOauthApi(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.provideOauthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
