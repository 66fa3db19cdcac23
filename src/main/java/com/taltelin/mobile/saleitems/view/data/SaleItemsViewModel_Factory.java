/*
 * Builds SaleItemsViewModel instances for Dagger. It keeps one Provider per constructor argument,
 * and on each get() it pulls a value from every provider and passes them to the view model
 * constructor. create wraps the providers in a factory, get resolves them, and newInstance does
 * the plain construction that get delegates to. Apart from the providers themselves, no state is
 * kept between calls.
 */
package com.taltelin.mobile.saleitems.view.data;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.components.carousel.ProductCarouselInteractor;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.shoppinglist.interactor.ShoppingListInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaleItemsViewModel_Factory implements Factory<SaleItemsViewModel> {
  /**
   * Providers are stored instead of resolved values, so nothing is fetched when the factory is
   * built. Each get() asks every provider again, and whether it receives a shared or a fresh
   * object depends on how that provider is scoped.
   */
  private final Provider<SaleItemsFetcher> saleItemsFetcherProvider;

  private final Provider<UserModalityManager> userModalityManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<UseCaseFetchSaleItems> useCaseFetchSaleItemsProvider;

  private final Provider<ProductCarouselInteractor> productCarouselInteractorProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ShoppingListInteractor> shoppingListInteractorProvider;

  /**
   * Only stores the eight providers and does no null check, so a null provider fails later, inside
   * get(), and not here.
   */
  public SaleItemsViewModel_Factory(Provider<SaleItemsFetcher> saleItemsFetcherProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<UseCaseFetchSaleItems> useCaseFetchSaleItemsProvider,
      Provider<ProductCarouselInteractor> productCarouselInteractorProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider) {
    this.saleItemsFetcherProvider = saleItemsFetcherProvider;
    this.userModalityManagerProvider = userModalityManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.useCaseFetchSaleItemsProvider = useCaseFetchSaleItemsProvider;
    this.productCarouselInteractorProvider = productCarouselInteractorProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.shoppingListInteractorProvider = shoppingListInteractorProvider;
  }

  @Override
  public SaleItemsViewModel get() {
    // Providers are resolved left to right in constructor-argument order. If one throws, the later
    // ones are never asked and no view model is built. Each successful call returns a new
    // SaleItemsViewModel.
    return newInstance(saleItemsFetcherProvider.get(), userModalityManagerProvider.get(), lafSelectorsProvider.get(), configurationComponentProvider.get(), useCaseFetchSaleItemsProvider.get(), productCarouselInteractorProvider.get(), cartHelperProvider.get(), shoppingListInteractorProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static SaleItemsViewModel_Factory create(
      Provider<SaleItemsFetcher> saleItemsFetcherProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<UseCaseFetchSaleItems> useCaseFetchSaleItemsProvider,
      Provider<ProductCarouselInteractor> productCarouselInteractorProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider) {
    return new SaleItemsViewModel_Factory(saleItemsFetcherProvider, userModalityManagerProvider, lafSelectorsProvider, configurationComponentProvider, useCaseFetchSaleItemsProvider, productCarouselInteractorProvider, cartHelperProvider, shoppingListInteractorProvider);
  }

  /**
   * Builds the view model directly, without providers. All eight parameters have distinct types,
   * so a change in the view model constructor's parameter order shows up as a compile error here
   * and not as silently swapped arguments.
   */
  public static SaleItemsViewModel newInstance(SaleItemsFetcher saleItemsFetcher,
      UserModalityManager userModalityManager, LAFSelectors lafSelectors,
      ConfigurationComponent configurationComponent,
      UseCaseFetchSaleItems useCaseFetchSaleItems,
      ProductCarouselInteractor productCarouselInteractor, CartHelper cartHelper,
      ShoppingListInteractor shoppingListInteractor) {
    return new SaleItemsViewModel(saleItemsFetcher, userModalityManager, lafSelectors, configurationComponent, useCaseFetchSaleItems, productCarouselInteractor, cartHelper, shoppingListInteractor);
  }
}
