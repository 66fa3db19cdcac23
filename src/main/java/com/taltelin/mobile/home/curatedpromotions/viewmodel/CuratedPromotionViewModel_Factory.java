/*
 * Builds CuratedPromotionViewModel instances from eleven injected providers. get() asks every
 * provider for a value and passes the eleven results to newInstance, which calls the view model
 * constructor directly. create is the static way to build this factory from the same providers.
 * Apart from the providers the factory keeps no state and caches nothing, so every get() call
 * produces a new view model.
 */
package com.taltelin.mobile.home.curatedpromotions.viewmodel;

import android.content.Context;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.components.carousel.ProductCarouselInteractor;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.service.DeepSearchHelper;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.shoppinglist.interactor.ShoppingListInteractor;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CuratedPromotionViewModel_Factory implements Factory<CuratedPromotionViewModel> {
  /**
   * There is one provider per constructor parameter, and each is read in the same order inside
   * get() and passed positionally to newInstance.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<DeepSearchHelper> deepSearchHelperProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductCarouselInteractor> productCarouselInteractorProvider;

  private final Provider<ShoppingListInteractor> shoppingListInteractorProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  /**
   * The constructor only keeps references and calls no provider. Dependencies are therefore
   * resolved late, on each get(), rather than when the factory is wired.
   */
  public CuratedPromotionViewModel_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<DeepSearchHelper> deepSearchHelperProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductCarouselInteractor> productCarouselInteractorProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider,
      Provider<TaltelinBanner> bannerProvider, Provider<Context> contextProvider,
      Provider<Toggles> togglesProvider, Provider<ShoppingListRepo> shoppingListRepoProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.deepSearchHelperProvider = deepSearchHelperProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.productCarouselInteractorProvider = productCarouselInteractorProvider;
    this.shoppingListInteractorProvider = shoppingListInteractorProvider;
    this.bannerProvider = bannerProvider;
    this.contextProvider = contextProvider;
    this.togglesProvider = togglesProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
  }

  @Override
  public CuratedPromotionViewModel get() {
    // One call here does eleven provider lookups and one constructor call. The order of arguments
    // must match newInstance's parameter list. All parameter types differ, so a swapped pair fails
    // to compile instead of silently mixing values.
    return newInstance(taltelinContextProvider.get(), deepSearchHelperProvider.get(), lafSelectorsProvider.get(), configurationComponentProvider.get(), cartHelperProvider.get(), productCarouselInteractorProvider.get(), shoppingListInteractorProvider.get(), bannerProvider.get(), contextProvider.get(), togglesProvider.get(), shoppingListRepoProvider.get());
  }

  /**
   * create does the same work as the public constructor. It lets the graph obtain the factory
   * through a static method without naming the constructor.
   */
  public static CuratedPromotionViewModel_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<DeepSearchHelper> deepSearchHelperProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductCarouselInteractor> productCarouselInteractorProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider,
      Provider<TaltelinBanner> bannerProvider, Provider<Context> contextProvider,
      Provider<Toggles> togglesProvider, Provider<ShoppingListRepo> shoppingListRepoProvider) {
    return new CuratedPromotionViewModel_Factory(taltelinContextProvider, deepSearchHelperProvider, lafSelectorsProvider, configurationComponentProvider, cartHelperProvider, productCarouselInteractorProvider, shoppingListInteractorProvider, bannerProvider, contextProvider, togglesProvider, shoppingListRepoProvider);
  }

  /**
   * newInstance lets a caller that already holds concrete values build the view model without
   * providers. It performs no checks, so a null argument goes straight to the constructor.
   */
  public static CuratedPromotionViewModel newInstance(TaltelinContext taltelinContext,
      DeepSearchHelper deepSearchHelper, LAFSelectors lafSelectors,
      ConfigurationComponent configurationComponent, CartHelper cartHelper,
      ProductCarouselInteractor productCarouselInteractor,
      ShoppingListInteractor shoppingListInteractor, TaltelinBanner banner, Context context,
      Toggles toggles, ShoppingListRepo shoppingListRepo) {
    // Both get() and any direct caller end up here, so a change to the view model's constructor
    // signature must be mirrored in this parameter list and in get().
    return new CuratedPromotionViewModel(taltelinContext, deepSearchHelper, lafSelectors, configurationComponent, cartHelper, productCarouselInteractor, shoppingListInteractor, banner, context, toggles, shoppingListRepo);
  }
}
