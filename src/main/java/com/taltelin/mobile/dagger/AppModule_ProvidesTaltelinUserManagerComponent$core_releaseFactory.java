/*
 * Adapts AppModule's user-manager method to the Factory interface. The constructor stores the
 * module and a TaltelinContext provider. get() routes through provideInstance, which reads the
 * provider, to the proxy method, which calls the module and throws NullPointerException if the
 * result is null. The component wraps this factory in DoubleCheck, so on that path the user
 * manager is built once.
 */
package com.taltelin.mobile.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the TaltelinUserManagerComponent from the TaltelinContext; caching is left to whatever wraps
 * this factory.
 */
public final class AppModule_ProvidesTaltelinUserManagerComponent$core_releaseFactory implements Factory<TaltelinUserManagerComponent> {
  private final AppModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * In the component the provider passed here is an InstanceFactory over the builder's context, so
   * every get() on it yields the same TaltelinContext.
   */
  public AppModule_ProvidesTaltelinUserManagerComponent$core_releaseFactory(AppModule module,
      Provider<TaltelinContext> taltelinContextProvider) {  
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public TaltelinUserManagerComponent get() {  
    return provideInstance(module, taltelinContextProvider);
  }

  /**
   * Reads the TaltelinContext provider on every call, so the context is not needed until first use.
   */
  public static TaltelinUserManagerComponent provideInstance(AppModule module,
      Provider<TaltelinContext> taltelinContextProvider) {  
    return proxyProvidesTaltelinUserManagerComponent$core_release(module, taltelinContextProvider.get());
  }

  public static AppModule_ProvidesTaltelinUserManagerComponent$core_releaseFactory create(
      AppModule module, Provider<TaltelinContext> taltelinContextProvider) {  
    return new AppModule_ProvidesTaltelinUserManagerComponent$core_releaseFactory(module, taltelinContextProvider);
  }

  public static TaltelinUserManagerComponent proxyProvidesTaltelinUserManagerComponent$core_release(
      AppModule instance, TaltelinContext taltelinContext) {  
    // The message is the only diagnostic when the module returns null; the exception propagates
    // out of get().
    return Preconditions.checkNotNull(instance.providesTaltelinUserManagerComponent$core_release(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
