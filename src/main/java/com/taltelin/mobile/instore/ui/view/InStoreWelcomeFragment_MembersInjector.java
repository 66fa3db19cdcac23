/*
 * Injects an InStoreWelcomeFragment in the same way as the home fragment. The first value is the
 * DaggerFragment child injector, set through DaggerFragment_MembersInjector. The second is the
 * fragment's inStorePreferences field, set through the static helper here. Each provider is
 * queried once per injectMembers call, so sharing across fragments depends on the providers'
 * scoping.
 */
package com.taltelin.mobile.instore.ui.view;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.instore.utils.InStorePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class InStoreWelcomeFragment_MembersInjector implements MembersInjector<InStoreWelcomeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Source of the InStorePreferences written into each fragment; read once per injectMembers call.
   */
  private final Provider<InStorePreferences> inStorePreferencesProvider;

  public InStoreWelcomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<InStorePreferences> inStorePreferencesProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.inStorePreferencesProvider = inStorePreferencesProvider;
  }

  public static MembersInjector<InStoreWelcomeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<InStorePreferences> inStorePreferencesProvider) {
    return new InStoreWelcomeFragment_MembersInjector(childFragmentInjectorProvider, inStorePreferencesProvider);
  }

  @Override
  public final void injectMembers(InStoreWelcomeFragment instance) {
    // The inherited child injector is handled first so that the DaggerFragment base is fully set
    // before the subclass field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectInStorePreferences(instance, inStorePreferencesProvider.get());
  }

  public static void injectInStorePreferences(InStoreWelcomeFragment instance,
      InStorePreferences inStorePreferences) {
    // Direct field assignment with no null check; the target field needs package or wider
    // visibility.
    instance.inStorePreferences = inStorePreferences;
  }
}
