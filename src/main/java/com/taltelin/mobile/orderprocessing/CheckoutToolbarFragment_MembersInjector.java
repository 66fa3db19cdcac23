/*
 * Fills the injected members of a CheckoutToolbarFragment in a fixed order: first the child
 * fragment injector, through the shared fragment helper, then flow. Provider.get is called on
 * every injectMembers call, so the provider's scoping decides whether the Flow is shared.
 */
package com.taltelin.mobile.orderprocessing;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.checkout.domain.Flow;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CheckoutToolbarFragment_MembersInjector implements MembersInjector<CheckoutToolbarFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Flow> flowProvider;

  public CheckoutToolbarFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Flow> flowProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<CheckoutToolbarFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Flow> flowProvider) {
    return new CheckoutToolbarFragment_MembersInjector(childFragmentInjectorProvider, flowProvider);
  }

  @Override
  public final void injectMembers(CheckoutToolbarFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Writes the package-private flow field directly, which works only while this class shares the
   * fragment's package.
   */
  public static void injectFlow(CheckoutToolbarFragment instance, Flow flow) {
    instance.flow = flow;
  }
}
