/*
 * Hands out the Gson object built by CouponModule.provideGson and calls the module again on every
 * get, since nothing is cached here.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponModule_ProvideGsonFactory implements Factory<Gson> {
  private final CouponModule module;

  public CouponModule_ProvideGsonFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  // Takes no providers because provideGson has no parameters.
  public static Gson provideInstance(CouponModule module) {
    return proxyProvideGson(module);
  }

  public static CouponModule_ProvideGsonFactory create(CouponModule module) {
    return new CouponModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(CouponModule instance) {
    // checkNotNull turns a null Gson from the module into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
