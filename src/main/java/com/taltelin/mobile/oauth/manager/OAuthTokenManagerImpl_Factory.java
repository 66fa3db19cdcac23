/*
 * Builds OAuthTokenManagerImpl for Dagger's Factory contract. create keeps the two providers, and
 * each get() asks both providers for their current values and calls the injected constructor, so
 * every call yields a new manager. provideInstance performs that same construction from providers,
 * and newOAuthTokenManagerImpl performs it from values that are already resolved.
 */
package com.taltelin.mobile.oauth.manager;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.oauth.service.ws.OAuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OAuthTokenManagerImpl_Factory implements Factory<OAuthTokenManagerImpl> {
  private final Provider<OAuthApi> oAuthApiProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public OAuthTokenManagerImpl_Factory(
      Provider<OAuthApi> oAuthApiProvider, Provider<TaltelinContext> taltelinContextProvider) {
    this.oAuthApiProvider = oAuthApiProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final OAuthTokenManagerImpl get() {
    // Delegates to the static helper so the construction logic exists once for both the instance
    // and static entry points.
    return provideInstance(oAuthApiProvider, taltelinContextProvider);
  }

  public static OAuthTokenManagerImpl provideInstance(
      Provider<OAuthApi> oAuthApiProvider, Provider<TaltelinContext> taltelinContextProvider) {
    return new OAuthTokenManagerImpl(oAuthApiProvider.get(), taltelinContextProvider.get());
  }

  public static OAuthTokenManagerImpl_Factory create(
      Provider<OAuthApi> oAuthApiProvider, Provider<TaltelinContext> taltelinContextProvider) {
    return new OAuthTokenManagerImpl_Factory(oAuthApiProvider, taltelinContextProvider);
  }

  public static OAuthTokenManagerImpl newOAuthTokenManagerImpl(
      OAuthApi oAuthApi, TaltelinContext taltelinContext) {
    return new OAuthTokenManagerImpl(oAuthApi, taltelinContext);
  }
}
