/*
 * Fills a ProductCouponListFragment's injected members. injectMembers takes one instance from each
 * provider at call time. It sets the child fragment injector through the DaggerFragment helper
 * first and the presenter second.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.productcatalog.productdetails.contract.ProductCouponListContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ProductCouponListFragment_MembersInjector implements MembersInjector<ProductCouponListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProductCouponListContract.Presenter> presenterProvider;

  public ProductCouponListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProductCouponListContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductCouponListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ProductCouponListContract.Presenter> presenterProvider) {
    return new ProductCouponListFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(ProductCouponListFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Providers are consulted on every injectMembers call, so each fragment gets whatever its
    // provider yields at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductCouponListFragment instance,
      ProductCouponListContract.Presenter presenter) {
    // Writes the field directly, which is why presenter in the fragment must stay non-private and
    // in this package.
    instance.presenter = presenter;
  }
}
