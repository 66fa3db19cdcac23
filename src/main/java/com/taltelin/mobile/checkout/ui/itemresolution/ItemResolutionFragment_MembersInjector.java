/*
 * Fills the fragment's injected dependencies from Dagger providers. The constructor, or the create
 * factory, stores one provider per dependency. Each injectMembers call asks every provider for a
 * fresh value, first setting the child fragment injector through DaggerFragment_MembersInjector,
 * then writing mCartHelper and mProductManager.
 */
package com.taltelin.mobile.checkout.ui.itemresolution;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ItemResolutionFragment_MembersInjector implements MembersInjector<ItemResolutionFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CartHelper> mCartHelperProvider;

  private final Provider<ProductManager> mProductManagerProvider;

  public ItemResolutionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartHelper> mCartHelperProvider,
      Provider<ProductManager> mProductManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mCartHelperProvider = mCartHelperProvider;
    this.mProductManagerProvider = mProductManagerProvider;
  }

  public static MembersInjector<ItemResolutionFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartHelper> mCartHelperProvider,
      Provider<ProductManager> mProductManagerProvider) {
    return new ItemResolutionFragment_MembersInjector(
        childFragmentInjectorProvider, mCartHelperProvider, mProductManagerProvider);
  }

  @Override
  public final void injectMembers(ItemResolutionFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMCartHelper(instance, mCartHelperProvider.get());
    injectMProductManager(instance, mProductManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works only because mCartHelper is non-private and this class
   * shares the fragment's package.
   */
  public static void injectMCartHelper(ItemResolutionFragment instance, CartHelper mCartHelper) {
    instance.mCartHelper = mCartHelper;
  }

  public static void injectMProductManager(
      ItemResolutionFragment instance, ProductManager mProductManager) {
    instance.mProductManager = mProductManager;
  }
}
