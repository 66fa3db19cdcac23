/*
 * Fills the configuration and taltelinContext fields of an already-built EnrichedProductFetcher
 * from two providers. injectMembers pulls one value from each provider and passes it to the
 * matching static setter, which writes the package-visible field directly. The static setters can
 * also be called on their own with values that are already resolved, without going through any
 * provider.
 */
package com.taltelin.mobile.commons;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrichedProductFetcher_MembersInjector implements MembersInjector<EnrichedProductFetcher> {
  private final Provider<ConfigurationComponent> configurationProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public EnrichedProductFetcher_MembersInjector(Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.configurationProvider = configurationProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  public static MembersInjector<EnrichedProductFetcher> create(
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new EnrichedProductFetcher_MembersInjector(configurationProvider, taltelinContextProvider);
  }

  @Override
  public void injectMembers(EnrichedProductFetcher instance) {
    // Configuration is assigned before the context. Each call asks the provider again, so whether
    // instances are shared between fetchers depends on how the provider is scoped.
    injectConfiguration(instance, configurationProvider.get());
    injectTaltelinContext(instance, taltelinContextProvider.get());
  }

  public static void injectConfiguration(EnrichedProductFetcher instance,
      ConfigurationComponent configuration) {
    // This direct write only compiles because the field is not private and lives in the same
    // package.
    instance.configuration = configuration;
  }

  public static void injectTaltelinContext(EnrichedProductFetcher instance,
      TaltelinContext taltelinContext) {
    instance.taltelinContext = taltelinContext;
  }
}
