/*
 * Adapts PharmacyModule.provideBaseUrl to Dagger's Provider interface: get() pulls a
 * TaltelinContext from its provider and passes it to the module. The static helpers let the
 * component run the same logic with either providers or values it has already resolved.
 */
package com.taltelin.mobile.pharmacy.dagger;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

/**
 * Supplies the Retrofit base HttpUrl by delegating to PharmacyModule.provideBaseUrl with the
 * current TaltelinContext.
 */
public final class PharmacyModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  private final PharmacyModule module;

  /**
   * Held as a Provider rather than a value, so the context is looked up only when a URL is
   * requested.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public PharmacyModule_ProvideBaseUrlFactory(PharmacyModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  /**
   * Resolves TaltelinContext on every call. Any caching depends on how this factory is wrapped in
   * the component.
   */
  @Override
  public HttpUrl get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static HttpUrl provideInstance(PharmacyModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideBaseUrl(module, taltelinContextProvider.get());
  }

  public static PharmacyModule_ProvideBaseUrlFactory create(PharmacyModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new PharmacyModule_ProvideBaseUrlFactory(module, taltelinContextProvider);
  }

  public static HttpUrl proxyProvideBaseUrl(PharmacyModule instance, TaltelinContext taltelinContext) {
    // If provideBaseUrl returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on to callers such as the Retrofit factory.
    return Preconditions.checkNotNull(instance.provideBaseUrl(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
