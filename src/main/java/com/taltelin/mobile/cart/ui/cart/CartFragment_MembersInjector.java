/*
 * Fills the injectable fields of an existing CartFragment: the child fragment injector its
 * DaggerFragment base class holds, then the cartPresenter field. The presenter is typed as the
 * CartContract.Presenter interface, so the concrete class comes from whatever binding supplies
 * that provider.
 */
package com.taltelin.mobile.cart.ui.cart;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  /**
   * Used to inject fragments nested inside this fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CartContract.Presenter> cartPresenterProvider;

  public CartFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartContract.Presenter> cartPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.cartPresenterProvider = cartPresenterProvider;
  }

  public static MembersInjector<CartFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartContract.Presenter> cartPresenterProvider) {
    return new CartFragment_MembersInjector(childFragmentInjectorProvider, cartPresenterProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // Set through the base class's injector because that field belongs to DaggerFragment, not
    // CartFragment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectCartPresenter(instance, cartPresenterProvider.get());
  }

  public static void injectCartPresenter(
      CartFragment instance, CartContract.Presenter cartPresenter) {
    // Direct field write, so cartPresenter must stay non-private in this package.
    instance.cartPresenter = cartPresenter;
  }
}
