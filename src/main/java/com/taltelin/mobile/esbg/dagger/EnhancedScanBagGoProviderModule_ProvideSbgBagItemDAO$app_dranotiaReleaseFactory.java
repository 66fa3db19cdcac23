/*
 * Supplies SbgBagItemDAO instances for injection by forwarding a provided Context to
 * EnhancedScanBagGoProviderModule. get obtains the Context, and the static helper calls the module
 * and refuses a null result.
 */
package com.taltelin.mobile.esbg.dagger;

import android.content.Context;

import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Provides an object of SbgBagItemDAO through the module
public final class EnhancedScanBagGoProviderModule_ProvideSbgBagItemDAO$app_dranotiaReleaseFactory implements Factory<SbgBagItemDAO> {
  /**
   * Creates the DAO; the factory holds it only to call its provide method.
   */
  private final EnhancedScanBagGoProviderModule module;

  // provider of the context
  private final Provider<Context> contextProvider;

  public EnhancedScanBagGoProviderModule_ProvideSbgBagItemDAO$app_dranotiaReleaseFactory(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
// return instance of SbgBagItemDAO
  public SbgBagItemDAO get() {
    // Fetches a fresh Context from the provider per call and stores no result, so any sharing of
    // the DAO comes from the module.
    return provideSbgBagItemDAO$app_dranotiaRelease(module, contextProvider.get());
  }

  public static EnhancedScanBagGoProviderModule_ProvideSbgBagItemDAO$app_dranotiaReleaseFactory create(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    return new EnhancedScanBagGoProviderModule_ProvideSbgBagItemDAO$app_dranotiaReleaseFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when the module yields null.
   */
  public static SbgBagItemDAO provideSbgBagItemDAO$app_dranotiaRelease(
      EnhancedScanBagGoProviderModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSbgBagItemDAO$app_dranotiaRelease(context));
  }
}
