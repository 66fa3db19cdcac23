/*
 * Injects a CancelledOrderDetailFragment with two values. The first is the child-fragment
 * dispatcher kept by the dagger.android base fragment, set through DaggerFragment_MembersInjector.
 * The second is the fragment's own CancelledOrderDetailContract.Presenter. Both providers are
 * stored at construction and read once per injectMembers call.
 */
package com.taltelin.mobile.purchasehistory.ui.controller.cancelledorder;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.purchasehistory.contract.CancelledOrderDetailContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelledOrderDetailFragment_MembersInjector implements MembersInjector<CancelledOrderDetailFragment> {
  // Gives the dispatcher used for fragments nested inside this fragment, typed to the
  // support-library Fragment.
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CancelledOrderDetailContract.Presenter> presenterProvider;

  public CancelledOrderDetailFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CancelledOrderDetailContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelledOrderDetailFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CancelledOrderDetailContract.Presenter> presenterProvider) {
    return new CancelledOrderDetailFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(CancelledOrderDetailFragment instance) {
    // The inherited field is set first, then the presenter; the two writes touch different fields,
    // so neither overwrites the other.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // Assigns the package-visible presenter field directly and accepts null without checking.
  public static void injectPresenter(CancelledOrderDetailFragment instance,
      CancelledOrderDetailContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
