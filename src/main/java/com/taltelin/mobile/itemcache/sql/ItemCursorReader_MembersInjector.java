/*
 * Fills the configuration field of an ItemCursorReader that already exists, taking the value from
 * a provider each time injectMembers runs.
 */
package com.taltelin.mobile.itemcache.sql;

import com.taltelin.mobile.configuration.ConfigurationComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemCursorReader_MembersInjector implements MembersInjector<ItemCursorReader> {
  private final Provider<ConfigurationComponent> configurationProvider;

  public ItemCursorReader_MembersInjector(Provider<ConfigurationComponent> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<ItemCursorReader> create(
      Provider<ConfigurationComponent> configurationProvider) {
    return new ItemCursorReader_MembersInjector(configurationProvider);
  }

  @Override
  public void injectMembers(ItemCursorReader instance) {
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectConfiguration(ItemCursorReader instance,
      ConfigurationComponent configuration) {
    // The field is assigned directly from another class in the same package, so it cannot be
    // private; any earlier value on the instance is replaced.
    instance.configuration = configuration;
  }
}
