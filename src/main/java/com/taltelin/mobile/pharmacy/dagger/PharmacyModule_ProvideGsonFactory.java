/*
 * Wraps PharmacyModule.provideGson in a Dagger Factory so the component can supply the Gson that
 * the Retrofit factory receives.
 */
package com.taltelin.mobile.pharmacy.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PharmacyModule_ProvideGsonFactory implements Factory<Gson> {
  private final PharmacyModule module;

  public PharmacyModule_ProvideGsonFactory(PharmacyModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Calls the module each time, because this class holds no cached Gson of its own.
    return provideInstance(module);
  }

  public static Gson provideInstance(PharmacyModule module) {
    return proxyProvideGson(module);
  }

  public static PharmacyModule_ProvideGsonFactory create(PharmacyModule module) {
    return new PharmacyModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(PharmacyModule instance) {
    // A null Gson from the module raises NullPointerException here rather than reaching the
    // Retrofit factory.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
