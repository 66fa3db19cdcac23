/*
 * Injects a TaltelinPagerFragment with only the child-fragment injector, handing the field write
 * to the DaggerFragment base injector and filling no other field.
 */
package com.taltelin.mobile.recipes.ui.fragment;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TaltelinPagerFragment_MembersInjector implements MembersInjector<TaltelinPagerFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public TaltelinPagerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<TaltelinPagerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new TaltelinPagerFragment_MembersInjector(childFragmentInjectorProvider);
  }

  /**
   * Calls get() once per call, so each injected fragment receives whatever the Provider returns at
   * that moment.
   */
  @Override
  public void injectMembers(TaltelinPagerFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
