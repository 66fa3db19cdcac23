/*
 * Injects dependencies into a RecipeBrowseAlternativesFragment. The constructor or create stores
 * three Providers, and injectMembers pulls one instance from each and assigns it to a fragment
 * field. The child-fragment injector goes through the DaggerFragment base injector first, and then
 * the cart and product dependencies go through this class's static setters. Those setters can also
 * be called alone to set a single field. Each get() happens on every injectMembers call, so
 * whether fragments share instances depends on how the Providers are scoped.
 */
package com.taltelin.mobile.recipes.ui.fragment;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RecipeBrowseAlternativesFragment_MembersInjector implements MembersInjector<RecipeBrowseAlternativesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductManager> productManagerProvider;

  public RecipeBrowseAlternativesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductManager> productManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.productManagerProvider = productManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<RecipeBrowseAlternativesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductManager> productManagerProvider) {
    return new RecipeBrowseAlternativesFragment_MembersInjector(childFragmentInjectorProvider, cartHelperProvider, productManagerProvider);
  }

  @Override
  public void injectMembers(RecipeBrowseAlternativesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectCartHelper(instance, cartHelperProvider.get());
    injectProductManager(instance, productManagerProvider.get());
  }

  /**
   * Writes straight to the field, so cartHelper must be visible from this package.
   */
  public static void injectCartHelper(RecipeBrowseAlternativesFragment instance,
      CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }

  public static void injectProductManager(RecipeBrowseAlternativesFragment instance,
      ProductManager productManager) {
    instance.productManager = productManager;
  }
}
