/*
 * Stateless factory for the keystore. create always returns the shared INSTANCE, while each get
 * calls FingerprintModule.providesKeystore afresh and rejects a null result with
 * NullPointerException.
 */
package com.taltelin.mobile.fingerprint.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

public final class FingerprintModule_ProvidesKeystoreFactory implements Factory<KeyStore> {
  /**
   * One instance is enough because the factory has no fields.
   */
  private static final FingerprintModule_ProvidesKeystoreFactory INSTANCE = new FingerprintModule_ProvidesKeystoreFactory();

  @Override
  public KeyStore get() {
    return provideInstance();
  }

  public static KeyStore provideInstance() {
    return proxyProvidesKeystore();
  }

  public static FingerprintModule_ProvidesKeystoreFactory create() {
    return INSTANCE;
  }

  public static KeyStore proxyProvidesKeystore() {
    return Preconditions.checkNotNull(FingerprintModule.providesKeystore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
