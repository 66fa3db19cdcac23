/*
 * Builds FingerprintSigninManager instances for Dagger from two providers. get forwards to
 * provideInstance, which asks each provider for a value in argument order and passes both to the
 * constructor. create wraps the providers in a new factory, while newFingerprintSigninManager
 * takes ready values instead.
 */
package com.taltelin.mobile.fingerprint;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintSigninManager_Factory implements Factory<FingerprintSigninManager> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<FingerprintManager> fingerprintManagerProvider;

  public FingerprintSigninManager_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<FingerprintManager> fingerprintManagerProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.fingerprintManagerProvider = fingerprintManagerProvider;
  }

  @Override
  public final FingerprintSigninManager get() {
    // Each call asks both providers again, so whether instances are shared depends on what the
    // providers return.
    return provideInstance(taltelinContextProvider, fingerprintManagerProvider);
  }

  public static FingerprintSigninManager provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<FingerprintManager> fingerprintManagerProvider) {
    return new FingerprintSigninManager(taltelinContextProvider.get(),
        fingerprintManagerProvider.get());
  }

  public static FingerprintSigninManager_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<FingerprintManager> fingerprintManagerProvider) {
    return new FingerprintSigninManager_Factory(taltelinContextProvider, fingerprintManagerProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold both dependencies.
   */
  public static FingerprintSigninManager newFingerprintSigninManager(
      TaltelinContext taltelinContext, FingerprintManager fingerprintManager) {
    return new FingerprintSigninManager(taltelinContext, fingerprintManager);
  }
}
