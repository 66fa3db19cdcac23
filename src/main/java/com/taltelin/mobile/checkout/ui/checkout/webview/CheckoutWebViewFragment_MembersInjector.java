/*
 * Fills a CheckoutWebViewFragment's injected fields from two providers: the child fragment
 * injector through the shared DaggerFragment injector, and the presenter by direct field
 * assignment.
 */
package com.taltelin.mobile.checkout.ui.checkout.webview;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("Unchecked")
public final class CheckoutWebViewFragment_MembersInjector implements MembersInjector<CheckoutWebViewFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CheckoutWebViewContract.Presenter> presenterProvider;

  public CheckoutWebViewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CheckoutWebViewContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckoutWebViewFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CheckoutWebViewContract.Presenter> presenterProvider) {
    return new CheckoutWebViewFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(CheckoutWebViewFragment instance) {
    // Each call asks both providers for a value, so whether the same presenter is reused depends
    // on the provider's scope.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigning the package-private presenter field requires this class to sit in the fragment's
   * package.
   */
  public static void injectPresenter(CheckoutWebViewFragment instance, CheckoutWebViewContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
