/*
 * Supplies InStorePreferences built by the InStoreModule from an Android Context and a
 * TaltelinContext. The instance get() delegates to provideInstance with its stored module and
 * providers; provideInstance resolves both providers and hands the values to the proxy method,
 * which calls the module and rejects a null result. DaggerInStoreComponent calls that proxy
 * directly with values from its network component, bypassing the providers.
 */
package com.taltelin.mobile.instore.dagger;

import android.content.Context;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.instore.utils.InStorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the module's preferences method, supplying both the Android context and the TaltelinContext
 * it needs.
 */
public final class InStoreModule_ProvideInStorePreferences$app_dranotiaReleaseFactory
    implements Factory<InStorePreferences> {
  private final InStoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public InStoreModule_ProvideInStorePreferences$app_dranotiaReleaseFactory(
      InStoreModule module, Provider<Context> contextProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public InStorePreferences get() {
    return provideInstance(module, contextProvider, taltelinContextProvider);
  }

  public static InStorePreferences provideInstance(InStoreModule module,
      Provider<Context> contextProvider, Provider<TaltelinContext> taltelinContextProvider) {
    // The Android context is resolved before the TaltelinContext; both are fetched on every call.
    return proxyProvideInStorePreferences$app_dranotiaRelease(module, contextProvider.get(), taltelinContextProvider.get());
  }

  /**
   * The module and both providers are stored as given; none is checked for null here, so a missing
   * one fails only when get() runs.
   */
  public static InStoreModule_ProvideInStorePreferences$app_dranotiaReleaseFactory create(
      InStoreModule module, Provider<Context> contextProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new InStoreModule_ProvideInStorePreferences$app_dranotiaReleaseFactory(module, contextProvider, taltelinContextProvider);
  }

  public static InStorePreferences proxyProvideInStorePreferences$app_dranotiaRelease(
      InStoreModule instance, Context context, TaltelinContext taltelinContext) {
    // A null preferences object from the module is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideInStorePreferences$app_dranotiaRelease(context, taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
