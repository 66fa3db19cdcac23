/*
 * Supplies SbgProductCacheItemDAO instances for injection by delegating to
 * EnhancedScanBagGoProviderModule with a Context from a provider. get fetches the Context, and the
 * static helper calls the module and fails on a null result.
 */
package com.taltelin.mobile.esbg.dagger;

import android.content.Context;

import com.taltelin.mobile.esbg.repository.SbgProductCacheItemDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Provides an object of SbgProductCacheItemDAO through the module
public final class EnhancedScanBagGoProviderModule_ProvideSbgProductCacheItemDAO$app_dranotiaReleaseFactory implements Factory<SbgProductCacheItemDAO> {
  /**
   * Owns the provide method that builds the DAO; the factory holds no other state besides the
   * context provider.
   */
  private final EnhancedScanBagGoProviderModule module;

  // provider of the context
  private final Provider<Context> contextProvider;

  public EnhancedScanBagGoProviderModule_ProvideSbgProductCacheItemDAO$app_dranotiaReleaseFactory(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
// return instance of SbgProductCacheItemDAO
  public SbgProductCacheItemDAO get() {
    // Requests the Context from the provider on each call and caches no DAO here, so the module
    // method decides whether instances are shared.
    return provideSbgProductCacheItemDAO$app_dranotiaRelease(module, contextProvider.get());
  }

  public static EnhancedScanBagGoProviderModule_ProvideSbgProductCacheItemDAO$app_dranotiaReleaseFactory create(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    return new EnhancedScanBagGoProviderModule_ProvideSbgProductCacheItemDAO$app_dranotiaReleaseFactory(module, contextProvider);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException, so callers
   * never receive null.
   */
  public static SbgProductCacheItemDAO provideSbgProductCacheItemDAO$app_dranotiaRelease(
      EnhancedScanBagGoProviderModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSbgProductCacheItemDAO$app_dranotiaRelease(context));
  }
}
