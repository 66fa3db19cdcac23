/*
 * Fills in an OrderMethodFragment's injected members: first the child-fragment injector through
 * the shared DaggerFragment helper, then the presenter field. Each injectMembers call asks both
 * providers anew, so the providers' own scopes decide whether instances are shared between
 * fragments.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OrderMethodFragment_MembersInjector
    implements MembersInjector<OrderMethodFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<OrderMethodContract.Presenter> presenterProvider;

  public OrderMethodFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<OrderMethodContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderMethodFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<OrderMethodContract.Presenter> presenterProvider) {
    return new OrderMethodFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderMethodFragment instance) {
    // The parent-class member is injected before the fragment's own presenter field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a ready presenter can be written straight into the field without a provider, for
   * example by a caller that already holds one; no null check is made.
   */
  public static void injectPresenter(
      OrderMethodFragment instance, OrderMethodContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
