/*
 * Fills the injectable fields of ModifyReviewFragment from providers. injectMembers first sets the
 * child fragment injector through the DaggerFragment helper and then sets the presenter. Every
 * injectMembers call asks each provider for a value, so the provider's scope decides whether
 * fragments share one presenter or each gets a fresh one.
 */
package com.taltelin.mobile.modifyorder.review;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ModifyReviewFragment_MembersInjector implements MembersInjector<ModifyReviewFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ModifyReviewContract.Presenter> presenterProvider;

  public ModifyReviewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ModifyReviewContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyReviewFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ModifyReviewContract.Presenter> presenterProvider) {
    return new ModifyReviewFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);}

  @Override
  public void injectMembers(ModifyReviewFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // The presenter must be in place before onViewCreated, where the fragment attaches itself to
    // it.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ModifyReviewFragment instance,
      ModifyReviewContract.Presenter presenter) {
    // Writes the package-private field directly, which requires this class to share the fragment's
    // package.
    instance.presenter = presenter;
  }
}
