/*
 * Supplies LoadExceptionsCacheFromFileUseCase instances for injection by delegating to
 * EnhancedScanBagGoProviderModule with a Context taken from a provider. Each get fetches the
 * Context and routes through the static helper, which rejects a null result.
 */
package com.taltelin.mobile.esbg.dagger;

import android.content.Context;

import com.taltelin.mobile.esbg.repository.LoadExceptionsCacheFromFileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Provides an object of LoadExceptionsCacheFromFileUseCase through the module
public final class EnhancedScanBagGoProviderModule_ProvideLoadExceptionsCacheUseCase$app_dranotiaReleaseFactory implements Factory<LoadExceptionsCacheFromFileUseCase> {
  /**
   * Does the actual construction through its provide method; the factory adds no logic of its own.
   */
  private final EnhancedScanBagGoProviderModule module;

  // provider of the context
  private final Provider<Context> contextProvider;

  public EnhancedScanBagGoProviderModule_ProvideLoadExceptionsCacheUseCase$app_dranotiaReleaseFactory(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
// return instance of LoadExceptionsCacheFromFileUseCase
  public LoadExceptionsCacheFromFileUseCase get() {
    // Fetches the Context from the provider on every call and caches nothing here, so whether the
    // same object comes back depends on the module method.
    return provideLoadExceptionsCacheUseCase$app_dranotiaRelease(module, contextProvider.get());
  }

  public static EnhancedScanBagGoProviderModule_ProvideLoadExceptionsCacheUseCase$app_dranotiaReleaseFactory create(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    return new EnhancedScanBagGoProviderModule_ProvideLoadExceptionsCacheUseCase$app_dranotiaReleaseFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so get
   * never hands out null.
   */
  public static LoadExceptionsCacheFromFileUseCase provideLoadExceptionsCacheUseCase$app_dranotiaRelease(
      EnhancedScanBagGoProviderModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideLoadExceptionsCacheUseCase$app_dranotiaRelease(context));
  }
}
