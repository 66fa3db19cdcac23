/*
 * Sets the inStorePreferences field of an InStoreSessionAppLifeCycleObserver. injectMembers takes
 * one value from the provider on each call and passes it to the static injectInStorePreferences,
 * which callers that already hold an InStorePreferences can also use directly.
 */
package com.taltelin.mobile.instore.session;

import com.taltelin.mobile.instore.utils.InStorePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InStoreSessionAppLifeCycleObserver_MembersInjector implements MembersInjector<InStoreSessionAppLifeCycleObserver> {
  private final Provider<InStorePreferences> inStorePreferencesProvider;

  public InStoreSessionAppLifeCycleObserver_MembersInjector(
      Provider<InStorePreferences> inStorePreferencesProvider) {
    this.inStorePreferencesProvider = inStorePreferencesProvider;
  }

  public static MembersInjector<InStoreSessionAppLifeCycleObserver> create(
      Provider<InStorePreferences> inStorePreferencesProvider) {
    return new InStoreSessionAppLifeCycleObserver_MembersInjector(inStorePreferencesProvider);
  }

  @Override
  public final void injectMembers(InStoreSessionAppLifeCycleObserver instance) {
    // get() runs on every call, so whether observers share one InStorePreferences depends on how
    // the provider is scoped.
    injectInStorePreferences(instance, inStorePreferencesProvider.get());
  }

  public static void injectInStorePreferences(InStoreSessionAppLifeCycleObserver instance,
      InStorePreferences inStorePreferences) {
    // Writes the field directly with no null check, so the field must be visible from this
    // package.
    instance.inStorePreferences = inStorePreferences;
  }
}
