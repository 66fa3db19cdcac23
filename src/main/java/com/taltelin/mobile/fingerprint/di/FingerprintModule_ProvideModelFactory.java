/*
 * Factory that produces the sign-in model from four providers. get and provideInstance pull one
 * value from each provider per call and hand them to FingerprintModule.provideModel through
 * proxyProvideModel, which turns a null result into a NullPointerException. Nothing is cached, so
 * each call yields a separate model. create wraps the providers, and the component calls
 * proxyProvideModel directly with values it already holds.
 */
package com.taltelin.mobile.fingerprint.di;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fingerprint.FingerprintSigninContract;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.inject.Provider;

public final class FingerprintModule_ProvideModelFactory implements Factory<FingerprintSigninContract.Model> {
  private final Provider<FingerprintSigninManager> managerProvider;

  private final Provider<KeyStore> keyStoreProvider;

  private final Provider<KeyGenerator> keyGeneratorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public FingerprintModule_ProvideModelFactory(Provider<FingerprintSigninManager> managerProvider,
      Provider<KeyStore> keyStoreProvider, Provider<KeyGenerator> keyGeneratorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.managerProvider = managerProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.keyGeneratorProvider = keyGeneratorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public FingerprintSigninContract.Model get() {
    return provideInstance(managerProvider, keyStoreProvider, keyGeneratorProvider, taltelinContextProvider);
  }

  public static FingerprintSigninContract.Model provideInstance(
      Provider<FingerprintSigninManager> managerProvider, Provider<KeyStore> keyStoreProvider,
      Provider<KeyGenerator> keyGeneratorProvider, Provider<TaltelinContext> taltelinContextProvider) {
    // Values are passed in provideModel's parameter order: manager, keystore, key generator,
    // context.
    return proxyProvideModel(managerProvider.get(), keyStoreProvider.get(), keyGeneratorProvider.get(), taltelinContextProvider.get());
  }

  public static FingerprintModule_ProvideModelFactory create(
      Provider<FingerprintSigninManager> managerProvider, Provider<KeyStore> keyStoreProvider,
      Provider<KeyGenerator> keyGeneratorProvider, Provider<TaltelinContext> taltelinContextProvider) {
    return new FingerprintModule_ProvideModelFactory(managerProvider, keyStoreProvider, keyGeneratorProvider, taltelinContextProvider);
  }

  public static FingerprintSigninContract.Model proxyProvideModel(
      FingerprintSigninManager manager, KeyStore keyStore, KeyGenerator keyGenerator,
      TaltelinContext taltelinContext) {
    // The message names the rule being enforced: provideModel is not declared nullable.
    return Preconditions.checkNotNull(FingerprintModule.provideModel(manager, keyStore, keyGenerator, taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
