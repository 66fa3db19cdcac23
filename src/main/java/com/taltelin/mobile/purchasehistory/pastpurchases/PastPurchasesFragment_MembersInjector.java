/*
 * Fills the injectable fields of an existing PastPurchasesFragment rather than constructing one.
 * Both providers are stored when the injector is built, and each injectMembers call pulls a value
 * from each of them: first the child fragment injector, set through the DaggerFragment injector,
 * then the presenter. The static injectPresenter sets the presenter field directly, with no
 * provider involved.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PastPurchasesFragment_MembersInjector implements MembersInjector<PastPurchasesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PastPurchasesFragmentContract.Presenter> presenterProvider;

  public PastPurchasesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PastPurchasesFragmentContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PastPurchasesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PastPurchasesFragmentContract.Presenter> presenterProvider) {
    return new PastPurchasesFragment_MembersInjector(
        childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(PastPurchasesFragment instance) {
    // The superclass member is set before this class's presenter. Each get() asks the provider
    // anew, so whether two fragments share a presenter depends on how that provider is scoped.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PastPurchasesFragment instance, PastPurchasesFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
