/*
 * Adapts AppModule's configuration-component method to Dagger's Factory interface. The constructor
 * and create() only store the module and the context provider. get() passes both to
 * provideInstance, which resolves a TaltelinContext and hands it to the proxy method, where the
 * module is called and its result is null-checked.
 */
package com.taltelin.mobile.dagger;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a ConfigurationComponent from the TaltelinContext on every get(); this factory adds no
 * caching, so each call invokes the module method again.
 */
public final class AppModule_ProvideConfigurationComponent$core_releaseFactory implements Factory<ConfigurationComponent> {
  private final AppModule module;

  private final Provider<TaltelinContext> contextProvider;

  public AppModule_ProvideConfigurationComponent$core_releaseFactory(AppModule module,
      Provider<TaltelinContext> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurationComponent get() {  
    return provideInstance(module, contextProvider);
  }

  public static ConfigurationComponent provideInstance(AppModule module, Provider<TaltelinContext> contextProvider) {  
    return proxyProvideConfigurationComponent$core_release(module, contextProvider.get());
  }

  public static AppModule_ProvideConfigurationComponent$core_releaseFactory create(AppModule module,
      Provider<TaltelinContext> contextProvider) {  
    return new AppModule_ProvideConfigurationComponent$core_releaseFactory(module, contextProvider);
  }

  public static ConfigurationComponent proxyProvideConfigurationComponent$core_release(AppModule instance, TaltelinContext context) {  
    // Static so the component can call it directly with a stored context. A null from the module
    // throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideConfigurationComponent$core_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
