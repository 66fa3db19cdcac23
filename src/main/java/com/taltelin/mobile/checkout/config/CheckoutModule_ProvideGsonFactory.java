/*
 * Wraps CheckoutModule.provideGson as a Factory with no dependencies. Each get returns a new Gson
 * built with the default GsonBuilder settings and checks it against null.
 */
package com.taltelin.mobile.checkout.config;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutModule_ProvideGsonFactory implements Factory<Gson> {
  private final CheckoutModule module;

  public CheckoutModule_ProvideGsonFactory(CheckoutModule module) {
      this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(CheckoutModule module) {
    return proxyProvideGson(module);
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static CheckoutModule_ProvideGsonFactory create(CheckoutModule module) {
    return new CheckoutModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(CheckoutModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
