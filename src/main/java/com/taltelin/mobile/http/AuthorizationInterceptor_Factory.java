/*
 * Dagger factory for AuthorizationInterceptor. It holds providers for the context, the OAuth token
 * manager and the configuration component. get() delegates to the static provideInstance, which
 * resolves all three providers at that moment and builds a new interceptor from them, so no
 * instance is reused between calls. create() wraps providers in a new factory.
 * newAuthorizationInterceptor skips providers entirely for callers that already hold the three
 * objects.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.oauth.manager.OAuthTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
  /**
   * The providers themselves are stored rather than their values, so each lookup is deferred until
   * an interceptor is actually requested.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<OAuthTokenManager> oAuthTokenManagerProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public AuthorizationInterceptor_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<OAuthTokenManager> oAuthTokenManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.oAuthTokenManagerProvider = oAuthTokenManagerProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    return provideInstance(taltelinContextProvider, oAuthTokenManagerProvider, configurationComponentProvider);
  }

  public static AuthorizationInterceptor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<OAuthTokenManager> oAuthTokenManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    // Providers are resolved in constructor order: context, then token manager, then
    // configuration. Each call triggers all three lookups again.
    return new AuthorizationInterceptor(taltelinContextProvider.get(), oAuthTokenManagerProvider.get(), configurationComponentProvider.get());
  }

  public static AuthorizationInterceptor_Factory create(Provider<TaltelinContext> taltelinContextProvider,
      Provider<OAuthTokenManager> oAuthTokenManagerProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new AuthorizationInterceptor_Factory(taltelinContextProvider, oAuthTokenManagerProvider, configurationComponentProvider);
  }

  /**
   * Direct construction path; no provider is consulted, so the result depends only on the
   * arguments given.
   */
  public static AuthorizationInterceptor newAuthorizationInterceptor(TaltelinContext taltelinContext,
      OAuthTokenManager oAuthTokenManager, ConfigurationComponent configurationComponent) {
    return new AuthorizationInterceptor(taltelinContext, oAuthTokenManager, configurationComponent);
  }
}
