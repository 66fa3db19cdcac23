/*
 * Turns the Gson supplied by a provider into the Retrofit Converter.Factory returned by
 * NetworkModule.provideJsonConverterFactory. Each get() resolves the Gson again and calls the
 * module, so whether the same converter comes back depends on how those providers are scoped.
 */
package com.taltelin.mobile.http;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * A {@link Factory} for generating {@link Converter.Factory}s.
 * 
 *
 */
public final class NetworkModule_ProvideJsonConverterFactoryFactory implements Factory<Converter.Factory> {
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideJsonConverterFactoryFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideInstance(gsonProvider);
  }

  public static Converter.Factory provideInstance(Provider<Gson> gsonProvider) {
    return proxyProvideJsonConverterFactory(gsonProvider.get());
  }

  public static NetworkModule_ProvideJsonConverterFactoryFactory create(Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideJsonConverterFactoryFactory(gsonProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException rather than handing it on to the
   * Retrofit factories that take a Converter.Factory.
   */
  public static Converter.Factory proxyProvideJsonConverterFactory(Gson gson) {
    return Preconditions.checkNotNull(NetworkModule.provideJsonConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
