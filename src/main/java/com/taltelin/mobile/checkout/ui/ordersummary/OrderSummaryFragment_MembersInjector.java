/*
 * Injects the child fragment injector into an OrderSummaryFragment, using a provider held from
 * construction.
 */
package com.taltelin.mobile.checkout.ui.ordersummary;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OrderSummaryFragment_MembersInjector implements MembersInjector<OrderSummaryFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public OrderSummaryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  /**
   * Only wraps the constructor.
   */
  public static MembersInjector<OrderSummaryFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new OrderSummaryFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public final void injectMembers(OrderSummaryFragment instance) {
    // Asks the provider again on each call, so every injection gets whatever the provider returns
    // at that time.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
