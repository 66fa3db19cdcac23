/*
 * Builds FavoritesViewModel instances by keeping one javax.inject.Provider for each constructor
 * dependency and resolving all of them on every get() call. A caller obtains the factory through
 * create() or the constructor, then calls get() whenever a view model is needed. get() pulls a
 * value from each provider in constructor order and passes them to newInstance(), which does the
 * actual construction. The providers are stored once in final fields and never replaced, so one
 * factory serves any number of get() calls.
 */
package com.taltelin.mobile.favorites.view.data;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.components.carousel.ProductCarouselInteractor;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticActionManager;
import com.taltelin.mobile.espot.EspotService;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.modality.data.UserModalityManager;
import com.taltelin.mobile.shoppinglist.interactor.ShoppingListInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  /**
   * Each field holds the provider for one FavoritesViewModel constructor argument; whether
   * repeated get() calls yield a fresh or a shared object depends on how that provider is bound,
   * not on this class.
   */
  private final Provider<FavoritesFetcher> fetcherProvider;

  private final Provider<EspotService> espotServiceProvider;

  private final Provider<UserModalityManager> userModalityManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<UseCaseFetchFavoriteItems> useCaseFetchFavoriteItemsProvider;

  private final Provider<ProductCarouselInteractor> productCarouselInteractorProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider;

  private final Provider<Telemeter> telemeterProvider;

  private final Provider<ShoppingListInteractor> shoppingListInteractorProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until get() runs;
   * the parameter order mirrors newInstance and the FavoritesViewModel constructor, and the wiring
   * depends on positions matching.
   */
  public FavoritesViewModel_Factory(Provider<FavoritesFetcher> fetcherProvider,
      Provider<EspotService> espotServiceProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<UseCaseFetchFavoriteItems> useCaseFetchFavoriteItemsProvider,
      Provider<ProductCarouselInteractor> productCarouselInteractorProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider,
      Provider<Telemeter> telemeterProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider) {
    this.fetcherProvider = fetcherProvider;
    this.espotServiceProvider = espotServiceProvider;
    this.userModalityManagerProvider = userModalityManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.useCaseFetchFavoriteItemsProvider = useCaseFetchFavoriteItemsProvider;
    this.productCarouselInteractorProvider = productCarouselInteractorProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.productCouponAnalyticActionManagerProvider = productCouponAnalyticActionManagerProvider;
    this.telemeterProvider = telemeterProvider;
    this.shoppingListInteractorProvider = shoppingListInteractorProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // Java evaluates arguments left to right, so providers are queried in the listed order,
    // fetcher first and shoppingListInteractor last; if one throws, the exception propagates,
    // later providers are never called and no view model is returned.
    return newInstance(fetcherProvider.get(), espotServiceProvider.get(), userModalityManagerProvider.get(), lafSelectorsProvider.get(), useCaseFetchFavoriteItemsProvider.get(), productCarouselInteractorProvider.get(), cartHelperProvider.get(), configurationComponentProvider.get(), productCouponAnalyticActionManagerProvider.get(), telemeterProvider.get(), shoppingListInteractorProvider.get());
  }

  /**
   * Static entry point that just wraps the constructor; it checks nothing, so a null provider is
   * accepted here and only fails with a NullPointerException when get() dereferences it.
   */
  public static FavoritesViewModel_Factory create(Provider<FavoritesFetcher> fetcherProvider,
      Provider<EspotService> espotServiceProvider,
      Provider<UserModalityManager> userModalityManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<UseCaseFetchFavoriteItems> useCaseFetchFavoriteItemsProvider,
      Provider<ProductCarouselInteractor> productCarouselInteractorProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<ProductCouponAnalyticActionManager> productCouponAnalyticActionManagerProvider,
      Provider<Telemeter> telemeterProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider) {
    return new FavoritesViewModel_Factory(fetcherProvider, espotServiceProvider, userModalityManagerProvider, lafSelectorsProvider, useCaseFetchFavoriteItemsProvider, productCarouselInteractorProvider, cartHelperProvider, configurationComponentProvider, productCouponAnalyticActionManagerProvider, telemeterProvider, shoppingListInteractorProvider);
  }

  /**
   * Takes already-resolved dependencies and passes them unchanged, in the same order, to the
   * FavoritesViewModel constructor; because it uses new with no caching, every call yields a
   * distinct view model, and it can be used without any providers at all.
   */
  public static FavoritesViewModel newInstance(FavoritesFetcher fetcher,
      EspotService espotService, UserModalityManager userModalityManager,
      LAFSelectors lafSelectors, UseCaseFetchFavoriteItems useCaseFetchFavoriteItems,
      ProductCarouselInteractor productCarouselInteractor, CartHelper cartHelper,
      ConfigurationComponent configurationComponent,
      ProductCouponAnalyticActionManager productCouponAnalyticActionManager, Telemeter telemeter,
      ShoppingListInteractor shoppingListInteractor) {
    return new FavoritesViewModel(fetcher, espotService, userModalityManager, lafSelectors, useCaseFetchFavoriteItems, productCarouselInteractor, cartHelper, configurationComponent, productCouponAnalyticActionManager, telemeter, shoppingListInteractor);
  }
}
