/*
 * Fills the injected fields of a ClickListStoreSelectorFragment from two providers. The static
 * create method builds the injector from those providers. injectMembers then asks each provider
 * for a value at that moment and assigns the child fragment injector first, then the cart helper.
 * injectCartHelper can also be called on its own to set only the cart helper.
 */
package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ClickListStoreSelectorFragment_MembersInjector implements MembersInjector<ClickListStoreSelectorFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public ClickListStoreSelectorFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartHelper> cartHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  public static MembersInjector<ClickListStoreSelectorFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new ClickListStoreSelectorFragment_MembersInjector(
      childFragmentInjectorProvider, cartHelperProvider);
  }

  @Override
  public final void injectMembers(ClickListStoreSelectorFragment instance) {
    // The child fragment injector is set through the DaggerFragment injector helper rather than by
    // direct field access.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectCartHelper(instance, cartHelperProvider.get());
  }

  /**
   * This writes straight into the fragment's protected cartHelper field, which compiles only
   * because this class is in the same package.
   */
  public static void injectCartHelper(ClickListStoreSelectorFragment instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }
}
