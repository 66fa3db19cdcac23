/*
 * Exposes AppModule's no-argument executor method as a Factory; get() goes through provideInstance
 * to the proxy, which throws if the module returns null. The component wraps this factory in
 * DoubleCheck, so there the executor is built once and shared.
 */
package com.taltelin.mobile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class AppModule_ProvideExecutor$core_releaseFactory implements Factory<Executor> {
  private final AppModule module;

  public AppModule_ProvideExecutor$core_releaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public Executor get() {  
    return provideInstance(module);
  }

  public static Executor provideInstance(AppModule module) {  
    return proxyProvideExecutor$core_release(module);
  }

  public static AppModule_ProvideExecutor$core_releaseFactory create(AppModule module) {  
    return new AppModule_ProvideExecutor$core_releaseFactory(module);
  }

  public static Executor proxyProvideExecutor$core_release(AppModule instance) {  
    return Preconditions.checkNotNull(instance.provideExecutor$core_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
