/*
 * Dagger MembersInjector for AgeRestrictedItemsFragment. Each injectMembers call takes one value
 * from each of its two providers. It sets the child fragment injector through
 * DaggerFragment_MembersInjector, then writes the presenter field directly. The static
 * injectPresenter can write that package-private field only because this class is in the
 * fragment's package.
 */
package com.taltelin.mobile.checkout.ui.agerestricteditems;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AgeRestrictedItemsFragment_MembersInjector
    implements MembersInjector<AgeRestrictedItemsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AgeRestrictedItemsContract.Presenter> presenterProvider;

  public AgeRestrictedItemsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AgeRestrictedItemsContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AgeRestrictedItemsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AgeRestrictedItemsContract.Presenter> presenterProvider) {
    return new AgeRestrictedItemsFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(AgeRestrictedItemsFragment instance) {
    // The provider's get is called on every injection, so each fragment instance receives whatever
    // that binding supplies at that moment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AgeRestrictedItemsFragment instance, AgeRestrictedItemsContract.Presenter presenter) {
    // Plain field write with no null check, so a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
