package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.support.v4.app.Fragment;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import javax.inject.Provider;

/**
 * Injects the fragment's members: first the child fragment injector, then the presenter.
 */
public final class OrderCompleteFragment_MembersInjector implements MembersInjector<OrderCompleteFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<OrderCompleteContract.Presenter> presenterProvider;

  public OrderCompleteFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<OrderCompleteContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderCompleteFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<OrderCompleteContract.Presenter> presenterProvider) {
    return new OrderCompleteFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderCompleteFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrderCompleteFragment instance, OrderCompleteContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
