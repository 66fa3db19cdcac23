/*
 * Supplies LoadProductCacheFromFileUseCase instances for injection by passing a provided Context
 * to EnhancedScanBagGoProviderModule. get fetches the Context and calls the static helper, which
 * forwards to the module and rejects a null result.
 */
package com.taltelin.mobile.esbg.dagger;

import android.content.Context;

import com.taltelin.mobile.esbg.repository.LoadProductCacheFromFileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Provides an object of LoadProductCacheFromFileUseCase through the module
public final class EnhancedScanBagGoProviderModule_ProvideLoadProductCacheUseCase$app_dranotiaReleaseFactory implements Factory<LoadProductCacheFromFileUseCase> {
  /**
   * Builds the use case through its provide method; this factory only forwards to it.
   */
  private final EnhancedScanBagGoProviderModule module;

  // provider of the context
  private final Provider<Context> contextProvider;

  public EnhancedScanBagGoProviderModule_ProvideLoadProductCacheUseCase$app_dranotiaReleaseFactory(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
// return instance of LoadProductCacheFromFileUseCase
  public LoadProductCacheFromFileUseCase get() {
    // Asks the provider for a Context on each call and keeps no copy of the result, so reuse is up
    // to the module method.
    return provideLoadProductCacheUseCase$app_dranotiaRelease(module, contextProvider.get());
  }

  public static EnhancedScanBagGoProviderModule_ProvideLoadProductCacheUseCase$app_dranotiaReleaseFactory create(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    return new EnhancedScanBagGoProviderModule_ProvideLoadProductCacheUseCase$app_dranotiaReleaseFactory(module, contextProvider);
  }

  /**
   * Callable without a factory instance. A null return from the module becomes a
   * NullPointerException from checkNotNullFromProvides.
   */
  public static LoadProductCacheFromFileUseCase provideLoadProductCacheUseCase$app_dranotiaRelease(
      EnhancedScanBagGoProviderModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideLoadProductCacheUseCase$app_dranotiaRelease(context));
  }
}
