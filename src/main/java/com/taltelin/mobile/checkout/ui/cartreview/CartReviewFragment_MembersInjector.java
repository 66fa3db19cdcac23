/*
 * Fills a CartReviewFragment's injected members from two providers: injectMembers first sets the
 * child fragment injector through the Dagger support helper, then assigns mPresenter. Each call
 * takes a new get() from each provider, so whether fragments share a presenter depends on how that
 * provider is scoped.
 */
package com.taltelin.mobile.checkout.ui.cartreview;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CartReviewFragment_MembersInjector implements MembersInjector<CartReviewFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CartReviewContract.Presenter> mPresenterProvider;

  public CartReviewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CartReviewContract.Presenter> mPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CartReviewFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CartReviewContract.Presenter> mPresenterProvider) {
    return new CartReviewFragment_MembersInjector(childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CartReviewFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which works because mPresenter is package-visible and this class
   * sits in the same package.
   */
  public static void injectMPresenter(CartReviewFragment instance, CartReviewContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
