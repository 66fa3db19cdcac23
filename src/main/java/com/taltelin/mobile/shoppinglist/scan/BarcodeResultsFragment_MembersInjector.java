/*
 * Dagger members injector for BarcodeResultsFragment. injectMembers takes one value from each
 * provider and writes it into the fragment: first the child fragment injector through
 * DaggerFragment_MembersInjector, then the product manager and the cart helper. The static inject
 * methods each assign one field directly, so those fields have to stay non-private and in this
 * package. Providers are asked on every injectMembers call, so whether an instance is shared or
 * new depends on how each is bound.
 */
package com.taltelin.mobile.shoppinglist.scan;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BarcodeResultsFragment_MembersInjector implements MembersInjector<BarcodeResultsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ProductManager> mProductManagerProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public BarcodeResultsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
      Provider<ProductManager> mProductManagerProvider, 
      Provider<CartHelper> cartHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mProductManagerProvider = mProductManagerProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  public static MembersInjector<BarcodeResultsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
      Provider<ProductManager> mProductManagerProvider, 
      Provider<CartHelper> cartHelperProvider) {
    return new BarcodeResultsFragment_MembersInjector(childFragmentInjectorProvider, mProductManagerProvider, cartHelperProvider);
  }

  @Override
  public final void injectMembers(BarcodeResultsFragment instance) {
    // The child fragment injector is set first, then the fragment's own fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMProductManager(instance, mProductManagerProvider.get());
    injectCartHelper(instance, cartHelperProvider.get());
  }

  /**
   * Plain field assignment, open to tests or other generated code that needs to set the field
   * alone.
   */
  public static void injectMProductManager(BarcodeResultsFragment instance, ProductManager mProductManager) {
    instance.mProductManager = mProductManager;
  }

  public static void injectCartHelper(BarcodeResultsFragment instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }
}
