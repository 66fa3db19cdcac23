/*
 * Sets the cart helper field of a YellowTagBaseFragment from a Dagger provider, resolving that
 * provider once on each injectMembers call.
 */
package com.taltelin.mobile.home.yellowtag.view;

import com.taltelin.mobile.cart.repository.CartHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YellowTagBaseFragment_MembersInjector implements MembersInjector<YellowTagBaseFragment> {
  private final Provider<CartHelper> mCartHelperProvider;

  public YellowTagBaseFragment_MembersInjector(
      Provider<CartHelper> mCartHelperProvider) {
    this.mCartHelperProvider = mCartHelperProvider;
  }

  public static MembersInjector<YellowTagBaseFragment> create(
      Provider<CartHelper> mCartHelperProvider) {
    return new YellowTagBaseFragment_MembersInjector(mCartHelperProvider);
  }

  @Override
  public void injectMembers(YellowTagBaseFragment instance) {
    injectMCartHelper(instance, this.mCartHelperProvider.get());
  }

  /**
   * The assignment is direct, so mCartHelper has to stay non-private for this injector to compile.
   */
  public static void injectMCartHelper(YellowTagBaseFragment instance, CartHelper mCartHelper) {
    instance.mCartHelper = mCartHelper;
  }
}
