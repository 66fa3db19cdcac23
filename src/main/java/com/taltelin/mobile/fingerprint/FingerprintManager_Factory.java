/*
 * Supplies FingerprintManager instances for Dagger: create always returns the single shared
 * factory, while get, provideInstance and newFingerprintManager each build a fresh instance with
 * the no-argument constructor.
 */
package com.taltelin.mobile.fingerprint;

import dagger.internal.Factory;

public final class FingerprintManager_Factory implements Factory<FingerprintManager> {
  private static final FingerprintManager_Factory INSTANCE = new FingerprintManager_Factory();

  @Override
  public final FingerprintManager get() {
    return provideInstance();
  }

  public static FingerprintManager provideInstance() {
    return new FingerprintManager();
  }

  public static FingerprintManager_Factory create() {
    return INSTANCE;
  }

  public static FingerprintManager newFingerprintManager() {
    return new FingerprintManager();
  }
}
