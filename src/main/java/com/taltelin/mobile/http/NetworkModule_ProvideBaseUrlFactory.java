/*
 * Supplies the base HttpUrl to the dependency graph by reading a TaltelinContext from its provider
 * and passing it to NetworkModule.provideBaseUrl. get() goes through provideInstance to
 * proxyProvideBaseUrl, so each call resolves the context and asks the module again; nothing is
 * cached here.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

/**
 * A {@link Factory} for generating {@link HttpUrl}s.
 * 
 *
 */
public final class NetworkModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  /**
   * A provider, not a TaltelinContext, so the context is resolved on each get() and never at
   * construction.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public NetworkModule_ProvideBaseUrlFactory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public HttpUrl get() {
    return provideInstance(taltelinContextProvider);
  }

  public static HttpUrl provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideBaseUrl(taltelinContextProvider.get());
  }

  public static NetworkModule_ProvideBaseUrlFactory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new NetworkModule_ProvideBaseUrlFactory(taltelinContextProvider);
  }

  public static HttpUrl proxyProvideBaseUrl(TaltelinContext taltelinContext) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers never receive a null URL from this factory.
    return Preconditions.checkNotNull(NetworkModule.provideBaseUrl(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
