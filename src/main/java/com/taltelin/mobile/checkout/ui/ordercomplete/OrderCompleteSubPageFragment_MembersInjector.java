/*
 * Performs Dagger member injection for OrderCompleteSubPageFragment, whose only injected member is
 * the child-fragment injector it inherits from DaggerFragment. injectMembers resolves the provider
 * on every call and hands the result to DaggerFragment_MembersInjector. Fields that subclasses
 * mark with @Inject are not set here; QuestionsFragment, for example, injects its own members in
 * onCreate.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OrderCompleteSubPageFragment_MembersInjector implements MembersInjector<OrderCompleteSubPageFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public OrderCompleteSubPageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<OrderCompleteSubPageFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new OrderCompleteSubPageFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(OrderCompleteSubPageFragment instance) {
    // Because the provider is resolved on each call, every injected fragment receives whatever the
    // provider supplies at that moment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
