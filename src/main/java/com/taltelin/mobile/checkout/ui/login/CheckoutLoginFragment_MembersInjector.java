/*
 * Dagger members injector for CheckoutLoginFragment that sets two fields from providers held since
 * construction. injectMembers first sets the child fragment injector through
 * DaggerFragment_MembersInjector and then sets the presenter. The static injectPresenter writes
 * only the presenter field, for callers that already hold a presenter instance.
 */
package com.taltelin.mobile.checkout.ui.login;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CheckoutLoginFragment_MembersInjector implements MembersInjector<CheckoutLoginFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CheckoutLoginContract.Presenter> presenterProvider;

  public CheckoutLoginFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CheckoutLoginContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckoutLoginFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CheckoutLoginContract.Presenter> presenterProvider) {
    return new CheckoutLoginFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(CheckoutLoginFragment instance) {
    // The child fragment injector is set before the presenter, using the injector of the
    // DaggerFragment base type.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CheckoutLoginFragment instance,
      CheckoutLoginContract.Presenter presenter) {
    // Direct field write; presenter must be accessible from this package.
    instance.presenter = presenter;
  }
}
