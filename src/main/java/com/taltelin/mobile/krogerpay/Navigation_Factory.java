/*
 * Creates Navigation objects from three providers: configuration, user manager and pay user. get
 * delegates to provideInstance, which queries each provider once per request and passes the three
 * results to the constructor, so each get yields a new Navigation. create wraps the providers for
 * reuse, and newNavigation builds one from values the caller already has.
 */
package com.taltelin.mobile.krogerpay;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds Navigation from configuration, user manager and TaltelinPayUser; no instance is cached
 * here.
 */
public final class Navigation_Factory implements Factory<Navigation> {
  private final Provider<ConfigurationComponent> configurationProvider;

  private final Provider<TaltelinUserManagerComponent> userManagerProvider;

  /**
   * Resolved last in provideInstance, because Java evaluates constructor arguments left to right;
   * any work this provider does happens after configuration and user manager are obtained.
   */
  private final Provider<TaltelinPayUser> userProvider;

  public Navigation_Factory(Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinUserManagerComponent> userManagerProvider,
      Provider<TaltelinPayUser> userProvider) {
    this.configurationProvider = configurationProvider;
    this.userManagerProvider = userManagerProvider;
    this.userProvider = userProvider;
  }

  @Override
  public Navigation get() {
    return provideInstance(configurationProvider, userManagerProvider, userProvider);
  }

  public static Navigation provideInstance(
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinUserManagerComponent> userManagerProvider,
      Provider<TaltelinPayUser> userProvider) {
    // Provider order must match the Navigation constructor: configuration, user manager, then
    // TaltelinPayUser.
    return new Navigation(configurationProvider.get(), userManagerProvider.get(), userProvider.get());
  }

  public static Navigation_Factory create(
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinUserManagerComponent> userManagerProvider,
      Provider<TaltelinPayUser> userProvider) {
    return new Navigation_Factory(configurationProvider, userManagerProvider, userProvider);
  }

  /**
   * Takes finished values, so no provider is queried; arguments go to the constructor in the same
   * order as in provideInstance.
   */
  public static Navigation newNavigation(ConfigurationComponent configuration,
      TaltelinUserManagerComponent userManager, TaltelinPayUser user) {
    return new Navigation(configuration, userManager, user);
  }
}
