/*
 * Exposes AppModule's no-argument Gson method as a Factory: get() goes through provideInstance to
 * the proxy method, which calls the module and throws NullPointerException if it returns null. No
 * instance is kept here, so each get() returns whatever the module builds at that call.
 */
package com.taltelin.mobile.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGson$core_releaseFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvideGson$core_releaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public Gson get() {  
    return provideInstance(module);
  }

  public static Gson provideInstance(AppModule module) {  
    return proxyProvideGson$core_release(module);
  }

  public static AppModule_ProvideGson$core_releaseFactory create(AppModule module) {  
    return new AppModule_ProvideGson$core_releaseFactory(module);
  }

  public static Gson proxyProvideGson$core_release(AppModule instance) {  
    return Preconditions.checkNotNull(instance.provideGson$core_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
