/*
 * Dagger factory that builds a ProductConverterInteractor from five injected providers. The
 * constructor, or create, only stores the providers. Each get call pulls one value from every
 * provider, in the order context, cart helper, selectors, toggles and shopping list repo, and
 * passes them to newInstance, which calls the interactor constructor directly. Nothing is cached,
 * so every get builds a new interactor.
 */
package com.taltelin.mobile.circular.vm.interactors;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductConverterInteractor_Factory implements Factory<ProductConverterInteractor> {
  /**
   * Providers are held rather than their values, so dependencies are resolved at each get call,
   * not when the factory is built.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  public ProductConverterInteractor_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<Toggles> togglesProvider, Provider<ShoppingListRepo> shoppingListRepoProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.togglesProvider = togglesProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
  }

  @Override
  public ProductConverterInteractor get() {
    // Argument order must match newInstance's parameter order. Java evaluates the calls left to
    // right, so the context provider is asked first.
    return newInstance(taltelinContextProvider.get(), cartHelperProvider.get(), lafSelectorsProvider.get(), togglesProvider.get(), shoppingListRepoProvider.get());
  }

  /**
   * Static entry point for generated wiring code; it only wraps the providers and resolves nothing
   * yet.
   */
  public static ProductConverterInteractor_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<Toggles> togglesProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider) {
    return new ProductConverterInteractor_Factory(taltelinContextProvider, cartHelperProvider, lafSelectorsProvider, togglesProvider, shoppingListRepoProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the interactor without going through
   * providers.
   */
  public static ProductConverterInteractor newInstance(TaltelinContext taltelinContext,
      CartHelper cartHelper, LAFSelectors lafSelectors, Toggles toggles,
      ShoppingListRepo shoppingListRepo) {
    return new ProductConverterInteractor(taltelinContext, cartHelper, lafSelectors, toggles, shoppingListRepo);
  }
}
