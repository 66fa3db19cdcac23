/*
 * Builds UseCaseFetchSaleItems for Dagger from seven providers, resolving each one every time
 * get() is called and handing the values to the use case constructor through newInstance. Because
 * Factory extends Provider, an instance of this class can itself serve as the
 * Provider<UseCaseFetchSaleItems> that the view model factory takes.
 */
package com.taltelin.mobile.saleitems.view.data;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.commons.ProductRepository;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.productcatalog.util.ProductFilterUtil;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseFetchSaleItems_Factory implements Factory<UseCaseFetchSaleItems> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * The view model factory also takes a CartHelper and an LAFSelectors. Whether the view model and
   * this use case receive the same objects depends on how the supplied providers are scoped, not
   * on this class.
   */
  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductFilterUtil> productFilterUtilProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  public UseCaseFetchSaleItems_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ProductFilterUtil> productFilterUtilProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<Toggles> togglesProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.productFilterUtilProvider = productFilterUtilProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.togglesProvider = togglesProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
  }

  @Override
  public UseCaseFetchSaleItems get() {
    // Resolves the providers in parameter order and builds a new use case on every call. An
    // exception from any provider stops construction before the later providers run.
    return newInstance(productRepositoryProvider.get(), taltelinContextProvider.get(), cartHelperProvider.get(), productFilterUtilProvider.get(), lafSelectorsProvider.get(), togglesProvider.get(), shoppingListRepoProvider.get());
  }

  public static UseCaseFetchSaleItems_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ProductFilterUtil> productFilterUtilProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<Toggles> togglesProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider) {
    return new UseCaseFetchSaleItems_Factory(productRepositoryProvider, taltelinContextProvider, cartHelperProvider, productFilterUtilProvider, lafSelectorsProvider, togglesProvider, shoppingListRepoProvider);
  }

  /**
   * Plain construction used by get(). The argument order must follow the UseCaseFetchSaleItems
   * constructor, and because every parameter type differs, the compiler catches a mismatch.
   */
  public static UseCaseFetchSaleItems newInstance(ProductRepository productRepository,
      TaltelinContext taltelinContext, CartHelper cartHelper,
      ProductFilterUtil productFilterUtil, LAFSelectors lafSelectors, Toggles toggles,
      ShoppingListRepo shoppingListRepo) {
    return new UseCaseFetchSaleItems(productRepository, taltelinContext, cartHelper, productFilterUtil, lafSelectors, toggles, shoppingListRepo);
  }
}
