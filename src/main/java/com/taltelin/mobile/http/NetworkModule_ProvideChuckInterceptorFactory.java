/*
 * Supplies a ChuckInterceptor built by NetworkModule.provideChuckInterceptor from a
 * TaltelinContext resolved through a provider. get(), provideInstance and
 * proxyProvideChuckInterceptor form one chain of delegation, create() is the static constructor,
 * and no instance is cached.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.context.TaltelinContext;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating {@link ChuckInterceptor}s.
 * 
 *
 */
public final class NetworkModule_ProvideChuckInterceptorFactory implements Factory<ChuckInterceptor> {

  /**
   * Held as a provider so the context is only fetched when get() runs, not when the factory is
   * built.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public NetworkModule_ProvideChuckInterceptorFactory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public ChuckInterceptor get() {
    return provideInstance(taltelinContextProvider);
  }

  public static ChuckInterceptor provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideChuckInterceptor(taltelinContextProvider.get());
  }

  public static NetworkModule_ProvideChuckInterceptorFactory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new NetworkModule_ProvideChuckInterceptorFactory(taltelinContextProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException with the message below.
   */
  public static ChuckInterceptor proxyProvideChuckInterceptor(TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(NetworkModule.provideChuckInterceptor(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
