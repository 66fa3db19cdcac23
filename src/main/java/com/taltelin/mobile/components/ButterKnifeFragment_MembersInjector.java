/*
 * Dagger members injector for ButterKnifeFragment that sets the fragment's child-fragment
 * DispatchingAndroidInjector. It keeps the provider given to create or the constructor, and
 * injectMembers passes that provider's result to DaggerFragment's injection.
 */
package com.taltelin.mobile.components;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ButterKnifeFragment_MembersInjector implements MembersInjector<ButterKnifeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public ButterKnifeFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<ButterKnifeFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new ButterKnifeFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public final void injectMembers(ButterKnifeFragment instance) {
    // The provider is read on each call rather than at construction, so every injected fragment
    // gets whatever the provider returns then.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
