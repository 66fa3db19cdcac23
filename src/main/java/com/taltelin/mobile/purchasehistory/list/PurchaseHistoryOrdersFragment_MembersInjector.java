/*
 * Fills the injectable fields of a PurchaseHistoryOrdersFragment. injectMembers first sets the
 * child fragment injector through DaggerFragment_MembersInjector, then assigns a presenter taken
 * from its provider. Each injection asks the providers again, so whether fragments share a
 * presenter depends on how the providers are bound. The presenter field is package-private, which
 * lets injectPresenter, in the same package, assign it directly.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PurchaseHistoryOrdersFragment_MembersInjector implements MembersInjector<PurchaseHistoryOrdersFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PurchaseHistoryOrdersFragmentContract.Presenter> presenterProvider;

  public PurchaseHistoryOrdersFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseHistoryOrdersFragmentContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PurchaseHistoryOrdersFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PurchaseHistoryOrdersFragmentContract.Presenter> presenterProvider) {
    return new PurchaseHistoryOrdersFragment_MembersInjector(
        childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(PurchaseHistoryOrdersFragment instance) {
    // The inherited field is filled before this class's own field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PurchaseHistoryOrdersFragment instance,
      PurchaseHistoryOrdersFragmentContract.Presenter presenter) {
    // A plain field write; no attachView happens here, because the fragment does that itself
    // afterward in initPresenter.
    instance.presenter = presenter;
  }
}
