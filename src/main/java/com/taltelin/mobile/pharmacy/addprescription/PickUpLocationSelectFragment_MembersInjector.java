package com.taltelin.mobile.pharmacy.addprescription;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for the pick-up location select fragment. It injects one member, the
 * child fragment injector, through the DaggerFragment helper, reading its provider on each
 * injectMembers call; create only wraps the provider.
 */
public final class PickUpLocationSelectFragment_MembersInjector implements MembersInjector<PickUpLocationSelectFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public PickUpLocationSelectFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<PickUpLocationSelectFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new PickUpLocationSelectFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public final void injectMembers(PickUpLocationSelectFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
