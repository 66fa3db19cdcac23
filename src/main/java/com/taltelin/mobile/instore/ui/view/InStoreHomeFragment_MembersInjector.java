/*
 * Fills the two injected members of an InStoreHomeFragment: the child-fragment injector it
 * inherits from DaggerFragment, and its own inStorePreferences field. injectMembers draws one
 * value from each provider. It sets the inherited member first, then the preferences, through a
 * static helper that other code can also call with a ready value.
 */
package com.taltelin.mobile.instore.ui.view;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.instore.utils.InStorePreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class InStoreHomeFragment_MembersInjector implements MembersInjector<InStoreHomeFragment> {
  /**
   * Supplies the DispatchingAndroidInjector that DaggerFragment uses to inject fragments nested
   * inside this one.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<InStorePreferences> inStorePreferencesProvider;

  public InStoreHomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<InStorePreferences> inStorePreferencesProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.inStorePreferencesProvider = inStorePreferencesProvider;
  }

  public static MembersInjector<InStoreHomeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<InStorePreferences> inStorePreferencesProvider) {
    return new InStoreHomeFragment_MembersInjector(childFragmentInjectorProvider, inStorePreferencesProvider);
  }

  @Override
  public final void injectMembers(InStoreHomeFragment instance) {
    // The base-class member is set through DaggerFragment's own injector before the fragment's own
    // field is set.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectInStorePreferences(instance, inStorePreferencesProvider.get());
  }

  public static void injectInStorePreferences(InStoreHomeFragment instance,
      InStorePreferences inStorePreferences) {
    // Plain field write; a null argument is stored as is, and the field must not be private.
    instance.inStorePreferences = inStorePreferences;
  }
}
