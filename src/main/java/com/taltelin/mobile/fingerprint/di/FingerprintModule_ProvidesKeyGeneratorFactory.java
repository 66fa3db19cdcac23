/*
 * Stateless factory for the key generator. create always returns the shared INSTANCE, while each
 * get calls FingerprintModule.providesKeyGenerator afresh and rejects a null result with
 * NullPointerException.
 */
package com.taltelin.mobile.fingerprint.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.KeyGenerator;

public final class FingerprintModule_ProvidesKeyGeneratorFactory implements Factory<KeyGenerator> {
  /**
   * One instance is enough because the factory has no fields.
   */
  private static final FingerprintModule_ProvidesKeyGeneratorFactory INSTANCE = new FingerprintModule_ProvidesKeyGeneratorFactory();

  @Override
  public KeyGenerator get() {
    return provideInstance();
  }

  public static KeyGenerator provideInstance() {
    return proxyProvidesKeyGenerator();
  }

  public static FingerprintModule_ProvidesKeyGeneratorFactory create() {
    return INSTANCE;
  }

  public static KeyGenerator proxyProvidesKeyGenerator() {
    return Preconditions.checkNotNull(FingerprintModule.providesKeyGenerator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
