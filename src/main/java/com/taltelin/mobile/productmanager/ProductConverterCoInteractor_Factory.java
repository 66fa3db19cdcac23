/*
 * Dagger factory for ProductConverterCoInteractor. It holds five providers and asks all of them on
 * every get() call. The results go to newInstance in a fixed order: context, cart helper, LAF
 * selectors, toggles, shopping list repo. The static create and newInstance let callers build
 * either the factory or an instance directly.
 */
package com.taltelin.mobile.productmanager;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductConverterCoInteractor_Factory implements Factory<ProductConverterCoInteractor> {
  /**
   * Provider of the context object, which is passed first to the constructor; the name is spelled
   * kontext throughout.
   */
  private final Provider<TaltelinContext> kontextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  public ProductConverterCoInteractor_Factory(Provider<TaltelinContext> kontextProvider,
      Provider<CartHelper> cartHelperProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<Toggles> togglesProvider, Provider<ShoppingListRepo> shoppingListRepoProvider) {
    this.kontextProvider = kontextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.togglesProvider = togglesProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
  }

  @Override
  public ProductConverterCoInteractor get() {
    // Each provider's get() runs in argument order, so if an earlier provider throws, the later
    // ones are never asked.
    return newInstance(kontextProvider.get(), cartHelperProvider.get(), lafSelectorsProvider.get(), togglesProvider.get(), shoppingListRepoProvider.get());
  }

  public static ProductConverterCoInteractor_Factory create(
      Provider<TaltelinContext> kontextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<Toggles> togglesProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider) {
    return new ProductConverterCoInteractor_Factory(kontextProvider, cartHelperProvider, lafSelectorsProvider, togglesProvider, shoppingListRepoProvider);
  }

  public static ProductConverterCoInteractor newInstance(TaltelinContext kontext,
      CartHelper cartHelper, LAFSelectors lafSelectors, Toggles toggles,
      ShoppingListRepo shoppingListRepo) {
    // Builds an instance without any provider, for callers that already hold all five
    // dependencies.
    return new ProductConverterCoInteractor(kontext, cartHelper, lafSelectors, toggles, shoppingListRepo);
  }
}
