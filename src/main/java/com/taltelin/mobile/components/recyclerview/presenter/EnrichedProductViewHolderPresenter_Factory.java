/*
 * Supplies EnrichedProductViewHolderPresenter instances through Dagger's Factory interface from
 * two providers. Each get call asks both providers for their current values and builds a new
 * presenter, so the factory keeps no presenter of its own. create wraps the providers, while
 * newEnrichedProductViewHolderPresenter builds one from dependencies that are already resolved.
 */
package com.taltelin.mobile.components.recyclerview.presenter;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrichedProductViewHolderPresenter_Factory
    implements Factory<EnrichedProductViewHolderPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public EnrichedProductViewHolderPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public EnrichedProductViewHolderPresenter get() {
    // Delegates to provideInstance so the instance and static paths share one construction.
    return provideInstance(taltelinContextProvider, configurationComponentProvider);
  }

  public static EnrichedProductViewHolderPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    // Provider values are taken in constructor order, context before configuration.
    return new EnrichedProductViewHolderPresenter(
        taltelinContextProvider.get(), configurationComponentProvider.get());
  }

  public static EnrichedProductViewHolderPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new EnrichedProductViewHolderPresenter_Factory(
        taltelinContextProvider, configurationComponentProvider);
  }

  /**
   * Uses no providers; the caller passes both dependencies.
   */
  public static EnrichedProductViewHolderPresenter newEnrichedProductViewHolderPresenter(
      TaltelinContext taltelinContext, ConfigurationComponent configurationComponent) {
    return new EnrichedProductViewHolderPresenter(taltelinContext, configurationComponent);
  }
}
