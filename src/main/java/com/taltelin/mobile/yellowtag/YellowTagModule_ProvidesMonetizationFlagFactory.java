/*
 * Exposes YellowTagModule.providesMonetizationFlag() as a Boolean factory that calls the module on
 * every get.
 */
package com.taltelin.mobile.yellowtag;

import dagger.internal.Factory;

public final class YellowTagModule_ProvidesMonetizationFlagFactory implements Factory<Boolean> {
  private final YellowTagModule module;

  public YellowTagModule_ProvidesMonetizationFlagFactory(YellowTagModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  public static Boolean provideInstance(YellowTagModule module) {
    return proxyProvidesMonetizationFlag(module);
  }

  public static YellowTagModule_ProvidesMonetizationFlagFactory create(YellowTagModule module) {
    return new YellowTagModule_ProvidesMonetizationFlagFactory(module);
  }

  public static boolean proxyProvidesMonetizationFlag(YellowTagModule instance) {
    // The flag is a primitive boolean, so no null check is needed. provideInstance boxes it into
    // Boolean for get().
    return instance.providesMonetizationFlag();
  }
}
