/*
 * Implements Dagger's MembersInjector for OAuthIntentService. Each injectMembers call takes a
 * value from the provider and passes it to injectOAuthTokenManager, which assigns it directly to
 * the service's oAuthTokenManager field. Because of that direct write from this same-package
 * class, the field has to stay non-private.
 */
package com.taltelin.mobile.oauth.service;

import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OAuthIntentService_MembersInjector implements MembersInjector<OAuthIntentService> {
  private final Provider<OAuthTokenManagerImpl> oAuthTokenManagerProvider;

  public OAuthIntentService_MembersInjector(Provider<OAuthTokenManagerImpl> oAuthTokenManagerProvider) {
    this.oAuthTokenManagerProvider = oAuthTokenManagerProvider;
  }

  public static MembersInjector<OAuthIntentService> create(Provider<OAuthTokenManagerImpl> oAuthTokenManagerProvider) {
    return new OAuthIntentService_MembersInjector(oAuthTokenManagerProvider);
  }

  @Override
  public final void injectMembers(OAuthIntentService instance) {
    injectOAuthTokenManager(instance, oAuthTokenManagerProvider.get());
  }

  public static void injectOAuthTokenManager(OAuthIntentService instance, OAuthTokenManagerImpl oAuthTokenManager) {
    instance.oAuthTokenManager = oAuthTokenManager;
  }
}
