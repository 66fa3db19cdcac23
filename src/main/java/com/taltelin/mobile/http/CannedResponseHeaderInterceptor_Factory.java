/*
 * Dagger factory for CannedResponseHeaderInterceptor. It keeps a provider of the context, and on
 * each get() resolves that provider and constructs a fresh interceptor through provideInstance.
 * create() is the static way to wrap a provider.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CannedResponseHeaderInterceptor_Factory implements Factory<CannedResponseHeaderInterceptor> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public CannedResponseHeaderInterceptor_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CannedResponseHeaderInterceptor get() {
    return provideInstance(taltelinContextProvider);
  }

  public static CannedResponseHeaderInterceptor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CannedResponseHeaderInterceptor(taltelinContextProvider.get());
  }

  public static CannedResponseHeaderInterceptor_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CannedResponseHeaderInterceptor_Factory(taltelinContextProvider);
  }

  /**
   * For callers that already hold a context. The result matches provideInstance given a provider
   * that returns that same context.
   */
  public static CannedResponseHeaderInterceptor newCannedResponseHeaderInterceptor(
      TaltelinContext taltelinContext) {
    return new CannedResponseHeaderInterceptor(taltelinContext);
  }
}
