/*
 * Sets the adapter's cartHelper field from a Provider. Each injectMembers call takes a CartHelper
 * from the provider and writes it straight into the adapter's package-private field, which is why
 * this class sits in the adapter's package.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import com.taltelin.mobile.cart.repository.CartHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDetailAdapter_MembersInjector implements MembersInjector<CouponDetailAdapter> {
  private final Provider<CartHelper> cartHelperProvider;

  public CouponDetailAdapter_MembersInjector(Provider<CartHelper> cartHelperProvider) {
    this.cartHelperProvider = cartHelperProvider;
  }

  public static MembersInjector<CouponDetailAdapter> create(
      Provider<CartHelper> cartHelperProvider) {
    return new CouponDetailAdapter_MembersInjector(cartHelperProvider);
  }

  @Override
  public final void injectMembers(CouponDetailAdapter instance) {
    // Called from the adapter's constructor through the coupon component, before the adapter uses
    // cartHelper.
    injectCartHelper(instance, cartHelperProvider.get());
  }

  public static void injectCartHelper(CouponDetailAdapter instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }
}
