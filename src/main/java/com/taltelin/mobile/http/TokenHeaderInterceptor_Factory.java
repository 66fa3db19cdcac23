/*
 * Creates TokenHeaderInterceptor objects for dependency injection, each built around a
 * TaltelinContext. Calling get() or provideInstance pulls a context from the stored provider on
 * every call, so each call yields a new interceptor; create wraps a provider into a factory, and
 * newTokenHeaderInterceptor skips providers altogether.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenHeaderInterceptor_Factory implements Factory<TokenHeaderInterceptor> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public TokenHeaderInterceptor_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public TokenHeaderInterceptor get() {
    return provideInstance(taltelinContextProvider);
  }

  public static TokenHeaderInterceptor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // A new interceptor is constructed on each call; nothing is cached here, so two get() calls
    // return two distinct objects.
    return new TokenHeaderInterceptor(taltelinContextProvider.get());
  }

  public static TokenHeaderInterceptor_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new TokenHeaderInterceptor_Factory(taltelinContextProvider);
  }

  /**
   * Direct constructor path for callers that already hold a TaltelinContext and need no provider.
   */
  public static TokenHeaderInterceptor newTokenHeaderInterceptor(TaltelinContext taltelinContext) {
    return new TokenHeaderInterceptor(taltelinContext);
  }
}
