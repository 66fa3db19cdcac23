/*
 * Supplies the Gson from NetworkModule.provideGson, which needs no inputs, so the factory is
 * stateless and create() hands out one shared INSTANCE.
 */
package com.taltelin.mobile.http;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for generating {@link Gson}s.
 * 
 *
 */
public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();

  @Override
  public Gson get() {
    return provideInstance();
  }

  public static Gson provideInstance() {
    return proxyProvideGson();
  }

  public static NetworkModule_ProvideGsonFactory create() {
    return INSTANCE;
  }

  public static Gson proxyProvideGson() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(NetworkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
