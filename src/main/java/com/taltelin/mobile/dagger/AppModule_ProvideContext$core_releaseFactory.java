/*
 * Derives a plain Android Context from a TaltelinContext through AppModule. get() calls
 * provideInstance, which resolves the TaltelinContext provider and passes it to the proxy method,
 * where the module's result is checked for null. Only the module and the provider are stored, so
 * the factory holds no state of its own.
 */
package com.taltelin.mobile.dagger;

import android.content.Context;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes a plain Android Context obtained from the TaltelinContext; each get() calls the module
 * afresh.
 */
public final class AppModule_ProvideContext$core_releaseFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public AppModule_ProvideContext$core_releaseFactory(AppModule module,
      Provider<TaltelinContext> taltelinContextProvider) {  
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public Context get() {  
    return provideInstance(module, taltelinContextProvider);
  }

  /**
   * The TaltelinContext is fetched lazily here, not when the factory is created.
   */
  public static Context provideInstance(AppModule module, Provider<TaltelinContext> taltelinContextProvider) {  
    return proxyProvideContext$core_release(module, taltelinContextProvider.get());
  }

  public static AppModule_ProvideContext$core_releaseFactory create(AppModule module,
      Provider<TaltelinContext> taltelinContextProvider) {  
    return new AppModule_ProvideContext$core_releaseFactory(module, taltelinContextProvider);
  }

  /**
   * The component's context() calls this directly with its stored TaltelinContext, and
   * contentResolver() relies on that result, so a null here fails both accessors.
   */
  public static Context proxyProvideContext$core_release(AppModule instance, TaltelinContext taltelinContext) {  
    return Preconditions.checkNotNull(instance.provideContext$core_release(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
