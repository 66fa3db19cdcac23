/*
 * Exposes AppModule's no-argument PostExecutionThread method as a Factory, with the module as its
 * only dependency. get() delegates through provideInstance to the proxy, which calls the module
 * and throws on a null result. Caching is not done here; the component wraps this factory in
 * DoubleCheck, so its accessor returns one shared object.
 */
package com.taltelin.mobile.dagger;

import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePostExecutionThread$core_releaseFactory implements Factory<PostExecutionThread> {
  private final AppModule module;

  public AppModule_ProvidePostExecutionThread$core_releaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public PostExecutionThread get() {  
    return provideInstance(module);
  }

  public static PostExecutionThread provideInstance(AppModule module) {  
    return proxyProvidePostExecutionThread$core_release(module);
  }

  public static AppModule_ProvidePostExecutionThread$core_releaseFactory create(AppModule module) {  
    return new AppModule_ProvidePostExecutionThread$core_releaseFactory(module);
  }

  public static PostExecutionThread proxyProvidePostExecutionThread$core_release(AppModule instance) {  
    return Preconditions.checkNotNull(instance.providePostExecutionThread$core_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
