/*
 * Adapts AppModule's banner method to the Factory interface. The constructor and create() store
 * the module and the context provider, and get() resolves the provider and runs the proxy, which
 * calls the module and throws NullPointerException on null.
 */
package com.taltelin.mobile.dagger;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the TaltelinBanner derived from the TaltelinContext; unscoped, so every call re-derives it.
 */
public final class AppModule_ProviderBanner$core_releaseFactory implements Factory<TaltelinBanner> {
  private final AppModule module;

  private final Provider<TaltelinContext> contextProvider;

  public AppModule_ProviderBanner$core_releaseFactory(AppModule module,
      Provider<TaltelinContext> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaltelinBanner get() {  
    return provideInstance(module, contextProvider);
  }

  public static TaltelinBanner provideInstance(AppModule module, Provider<TaltelinContext> contextProvider) {  
    return proxyProviderBanner$core_release(module, contextProvider.get());
  }

  public static AppModule_ProviderBanner$core_releaseFactory create(AppModule module,
      Provider<TaltelinContext> contextProvider) {  
    return new AppModule_ProviderBanner$core_releaseFactory(module, contextProvider);
  }

  /**
   * Entry point used by the component's taltelinBanner(), which supplies its stored
   * TaltelinContext directly; the null check here is the only guard between the module and that
   * accessor.
   */
  public static TaltelinBanner proxyProviderBanner$core_release(AppModule instance,
      TaltelinContext context) {  
    return Preconditions.checkNotNull(instance.providerBanner$core_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
