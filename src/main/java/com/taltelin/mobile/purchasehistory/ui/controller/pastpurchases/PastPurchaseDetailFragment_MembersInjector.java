/*
 * Supplies a PastPurchaseDetailFragment with its child-fragment dispatcher, stored in the
 * dagger.android base fragment's field, and with its PastPurchaseDetailContract.Presenter. Only
 * the support-library dispatcher is injected; unlike the activity injectors, no framework Fragment
 * dispatcher is involved.
 */
package com.taltelin.mobile.purchasehistory.ui.controller.pastpurchases;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.purchasehistory.contract.PastPurchaseDetailContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PastPurchaseDetailFragment_MembersInjector implements MembersInjector<PastPurchaseDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  // Read with get() only inside injectMembers, so the presenter is obtained per injection rather
  // than at construction.
  private final Provider<PastPurchaseDetailContract.Presenter> presenterProvider;

  public PastPurchaseDetailFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<PastPurchaseDetailContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  // Same as calling the constructor, typed as the MembersInjector interface.
  public static MembersInjector<PastPurchaseDetailFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<PastPurchaseDetailContract.Presenter> presenterProvider) {
    return new PastPurchaseDetailFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(PastPurchaseDetailFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // Writes straight to the fragment's presenter field, which must stay visible within this package
  // for this line to compile.
  public static void injectPresenter(PastPurchaseDetailFragment instance,
      PastPurchaseDetailContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
