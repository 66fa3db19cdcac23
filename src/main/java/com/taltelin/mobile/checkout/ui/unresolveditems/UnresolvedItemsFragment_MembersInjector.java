/*
 * Fills the fragment's injected fields from two providers. The providers are held from
 * construction or from create, and injectMembers pulls one value from each on every call. It
 * assigns the child fragment injector through the DaggerFragment helper and the presenter through
 * the static setter.
 */
package com.taltelin.mobile.checkout.ui.unresolveditems;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class UnresolvedItemsFragment_MembersInjector implements MembersInjector<UnresolvedItemsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<UnresolvedItemsContract.Presenter> mUnresolvedItemsPresenterProvider;

  public UnresolvedItemsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<UnresolvedItemsContract.Presenter> mUnresolvedItemsPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mUnresolvedItemsPresenterProvider = mUnresolvedItemsPresenterProvider;
  }

  /**
   * Static entry point that wraps the same two providers in a new injector.
   */
  public static MembersInjector<UnresolvedItemsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<UnresolvedItemsContract.Presenter> mUnresolvedItemsPresenterProvider) {
    return new UnresolvedItemsFragment_MembersInjector(childFragmentInjectorProvider, mUnresolvedItemsPresenterProvider);
  }

  @Override
  public final void injectMembers(UnresolvedItemsFragment instance) {
    // The child fragment injector is assigned first, then the presenter.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMUnresolvedItemsPresenter(instance, mUnresolvedItemsPresenterProvider.get());
  }

  public static void injectMUnresolvedItemsPresenter(UnresolvedItemsFragment instance,
      UnresolvedItemsContract.Presenter mUnresolvedItemsPresenter) {
    // A direct field write, possible because the fragment's presenter field is package-private and
    // this class is in the same package.
    instance.mUnresolvedItemsPresenter = mUnresolvedItemsPresenter;
  }
}
