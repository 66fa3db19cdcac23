/*
 * Creates OAuthSecretInterceptor instances directly through their constructor from a
 * TaltelinContext, without a module method or null check. provideInstance resolves the context
 * provider on each call, so every get() yields a new interceptor; newOAuthSecretInterceptor does
 * the same for a context the caller already holds.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating {@link OAuthSecretInterceptor}s.
 * 
 *
 */
public final class OAuthSecretInterceptor_Factory implements Factory<OAuthSecretInterceptor> {
  /**
   * Resolved only inside provideInstance, never at construction.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public OAuthSecretInterceptor_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public OAuthSecretInterceptor get() {
    return provideInstance(taltelinContextProvider);
  }

  public static OAuthSecretInterceptor provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new OAuthSecretInterceptor(taltelinContextProvider.get());
  }

  public static OAuthSecretInterceptor_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new OAuthSecretInterceptor_Factory(taltelinContextProvider);
  }

  public static OAuthSecretInterceptor newOAuthSecretInterceptor(TaltelinContext taltelinContext) {
    return new OAuthSecretInterceptor(taltelinContext);
  }
}
