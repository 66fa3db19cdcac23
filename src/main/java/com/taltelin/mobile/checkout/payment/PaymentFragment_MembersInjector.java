/*
 * Fills the injectable fields of a PaymentFragment that already exists, rather than constructing
 * one. injectMembers first sets the inherited child fragment injector through DaggerFragment's
 * members injector, then assigns the presenter. Both providers are queried on every injectMembers
 * call.
 */
package com.taltelin.mobile.checkout.payment;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PaymentContract.Presenter> presenterProvider;

  public PaymentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PaymentContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PaymentContract.Presenter> presenterProvider) {
    return new PaymentFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // The inherited child fragment injector is set before the fragment's own presenter.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentFragment instance,
      PaymentContract.Presenter presenter) {
    // This writes the field directly, so presenter must stay visible to this package and must not
    // be final. No null check is made.
    instance.presenter = presenter;
  }
}
