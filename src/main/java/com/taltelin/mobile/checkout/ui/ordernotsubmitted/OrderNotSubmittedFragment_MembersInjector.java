/*
 * Fills the injectable fields of an OrderNotSubmittedFragment. injectMembers first hands the
 * fragment a child fragment injector through DaggerFragment_MembersInjector, then stores a
 * presenter in its presenter field. Each injection calls get on the providers given at
 * construction, so whether fragments share one presenter or get a new one depends on how those
 * providers are bound. The static injectPresenter sets the field directly from an already resolved
 * presenter, with no provider involved.
 */
package com.taltelin.mobile.checkout.ui.ordernotsubmitted;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OrderNotSubmittedFragment_MembersInjector implements MembersInjector<OrderNotSubmittedFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<OrderNotSubmittedPresenter> presenterProvider;

  public OrderNotSubmittedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<OrderNotSubmittedPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderNotSubmittedFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<OrderNotSubmittedPresenter> presenterProvider) {
    return new OrderNotSubmittedFragment_MembersInjector(
        childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(OrderNotSubmittedFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      OrderNotSubmittedFragment instance, OrderNotSubmittedPresenter presenter) {
    instance.presenter = presenter;
  }
}
