/*
 * Adapts AppModule's preferences-manager method to the Factory interface. get() passes the stored
 * module and context provider to provideInstance, which resolves a TaltelinContext at that moment
 * and forwards it to the proxy method, where the module is called and a null result is rejected.
 */
package com.taltelin.mobile.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates a TaltelinPreferencesManager from the TaltelinContext; unscoped, so each get() may produce a
 * new manager.
 */
public final class AppModule_ProvidePreferencesManager$core_releaseFactory implements Factory<TaltelinPreferencesManager> {
  private final AppModule module;

  private final Provider<TaltelinContext> contextProvider;

  public AppModule_ProvidePreferencesManager$core_releaseFactory(AppModule module,
      Provider<TaltelinContext> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaltelinPreferencesManager get() {  
    return provideInstance(module, contextProvider);
  }

  public static TaltelinPreferencesManager provideInstance(AppModule module,
      Provider<TaltelinContext> contextProvider) {  
    return proxyProvidePreferencesManager$core_release(module, contextProvider.get());
  }

  public static AppModule_ProvidePreferencesManager$core_releaseFactory create(AppModule module,
      Provider<TaltelinContext> contextProvider) {  
    return new AppModule_ProvidePreferencesManager$core_releaseFactory(module, contextProvider);
  }

  /**
   * Called directly by the component's preferencesManager() with its stored context, bypassing any
   * provider, so each accessor call runs the module method again.
   */
  public static TaltelinPreferencesManager proxyProvidePreferencesManager$core_release(
      AppModule instance, TaltelinContext context) {  
    return Preconditions.checkNotNull(instance.providePreferencesManager$core_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
