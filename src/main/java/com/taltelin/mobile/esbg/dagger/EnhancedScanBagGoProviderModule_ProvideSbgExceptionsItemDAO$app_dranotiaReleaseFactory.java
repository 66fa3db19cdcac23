/*
 * Supplies SbgExceptionsItemDAO instances for injection by handing a provided Context to
 * EnhancedScanBagGoProviderModule. Each get pulls the Context, and the static helper invokes the
 * module and rejects a null result.
 */
package com.taltelin.mobile.esbg.dagger;

import android.content.Context;

import com.taltelin.mobile.esbg.repository.SbgExceptionsItemDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Provides an object of SbgExceptionsItemDAO through the module
public final class EnhancedScanBagGoProviderModule_ProvideSbgExceptionsItemDAO$app_dranotiaReleaseFactory implements Factory<SbgExceptionsItemDAO> {
  /**
   * Performs the construction; this class keeps it only to delegate to its provide method.
   */
  private final EnhancedScanBagGoProviderModule module;

  // provider of the context
  private final Provider<Context> contextProvider;

  public EnhancedScanBagGoProviderModule_ProvideSbgExceptionsItemDAO$app_dranotiaReleaseFactory(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
// return instance of SbgExceptionsItemDAO
  public SbgExceptionsItemDAO get() {
    // Pulls the Context from the provider every time and keeps nothing, so repeated calls return
    // whatever the module method returns each time.
    return provideSbgExceptionsItemDAO$app_dranotiaRelease(module, contextProvider.get());
  }

  public static EnhancedScanBagGoProviderModule_ProvideSbgExceptionsItemDAO$app_dranotiaReleaseFactory create(
      EnhancedScanBagGoProviderModule module, Provider<Context> contextProvider) {
    return new EnhancedScanBagGoProviderModule_ProvideSbgExceptionsItemDAO$app_dranotiaReleaseFactory(module, contextProvider);
  }

  /**
   * Static so that callers can bypass the factory; checkNotNullFromProvides turns a null from the
   * module into a NullPointerException.
   */
  public static SbgExceptionsItemDAO provideSbgExceptionsItemDAO$app_dranotiaRelease(
      EnhancedScanBagGoProviderModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSbgExceptionsItemDAO$app_dranotiaRelease(context));
  }
}
