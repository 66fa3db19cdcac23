/*
 * Supplies ModifyPaymentToolbarFragment's injected members in a fixed order: first the child
 * fragment injector, through the shared fragment helper, then flow. Provider.get is called on each
 * injectMembers call, so the Flow provider's scoping decides whether both toolbars receive the
 * same Flow instance.
 */
package com.taltelin.mobile.orderprocessing;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.checkout.domain.Flow;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ModifyPaymentToolbarFragment_MembersInjector implements MembersInjector<ModifyPaymentToolbarFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Flow> flowProvider;

  public ModifyPaymentToolbarFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Flow> flowProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ModifyPaymentToolbarFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Flow> flowProvider) {
    return new ModifyPaymentToolbarFragment_MembersInjector(childFragmentInjectorProvider, flowProvider);
  }

  @Override
  public final void injectMembers(ModifyPaymentToolbarFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Writes the package-private flow field directly, which requires this class to stay in the
   * fragment's package.
   */
  public static void injectFlow(ModifyPaymentToolbarFragment instance, Flow flow) {
    instance.flow = flow;
  }
}
