/*
 * Turns an Android Context into a ContentResolver through AppModule. get() routes through
 * provideInstance, which resolves the Context provider on each call, to the proxy method, which
 * calls the module and throws if it returns null. Nothing is cached, so every get() repeats the
 * module call.
 */
package com.taltelin.mobile.dagger;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContentResolver$core_releaseFactory implements Factory<ContentResolver> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideContentResolver$core_releaseFactory(AppModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {  
    return provideInstance(module, contextProvider);
  }

  public static ContentResolver provideInstance(AppModule module, Provider<Context> contextProvider) {  
    return proxyProvideContentResolver$core_release(module, contextProvider.get());
  }

  public static AppModule_ProvideContentResolver$core_releaseFactory create(AppModule module,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvideContentResolver$core_releaseFactory(module, contextProvider);
  }

  /**
   * The component calls this directly with the result of its own context() accessor rather than
   * through a Context provider.
   */
  public static ContentResolver proxyProvideContentResolver$core_release(AppModule instance, Context context) {  
    return Preconditions.checkNotNull(instance.provideContentResolver$core_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
