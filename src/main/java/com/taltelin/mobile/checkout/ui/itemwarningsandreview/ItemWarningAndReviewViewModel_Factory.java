/*
 * Supplies ItemWarningAndReviewViewModel from six providers: click-list checkout, cart helper,
 * banner, EBT utility, quote item helper and LAF selectors. The factory stores the providers
 * untouched. get() resolves all six and passes them in constructor order through newInstance,
 * giving a new view model per call. Because the class implements the graph's Factory type, it can
 * itself be handed to code that expects a provider of the view model.
 */
package com.taltelin.mobile.checkout.ui.itemwarningsandreview;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.utils.EBTUtil;
import com.taltelin.mobile.checkout.utils.QuoteItemHelper;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItemWarningAndReviewViewModel_Factory implements Factory<ItemWarningAndReviewViewModel> {
  private final Provider<ClickListCheckout> clickListCheckoutProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<EBTUtil> ebtUtilProvider;

  private final Provider<QuoteItemHelper> quoteItemHelperProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public ItemWarningAndReviewViewModel_Factory(
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CartHelper> cartHelperProvider, Provider<TaltelinBanner> bannerProvider,
      Provider<EBTUtil> ebtUtilProvider, Provider<QuoteItemHelper> quoteItemHelperProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.clickListCheckoutProvider = clickListCheckoutProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.bannerProvider = bannerProvider;
    this.ebtUtilProvider = ebtUtilProvider;
    this.quoteItemHelperProvider = quoteItemHelperProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public ItemWarningAndReviewViewModel get() {
    // Six lookups per call; if any provider throws, no view model is built and the exception
    // reaches the caller.
    return newInstance(clickListCheckoutProvider.get(), cartHelperProvider.get(), bannerProvider.get(), ebtUtilProvider.get(), quoteItemHelperProvider.get(), lafSelectorsProvider.get());
  }

  // Static creator that wraps the providers and resolves none of them.
  public static ItemWarningAndReviewViewModel_Factory create(
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CartHelper> cartHelperProvider, Provider<TaltelinBanner> bannerProvider,
      Provider<EBTUtil> ebtUtilProvider, Provider<QuoteItemHelper> quoteItemHelperProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new ItemWarningAndReviewViewModel_Factory(clickListCheckoutProvider, cartHelperProvider, bannerProvider, ebtUtilProvider, quoteItemHelperProvider, lafSelectorsProvider);
  }

  // Every parameter has a distinct type, so a mismatch with the constructor's order fails to
  // compile unless one type is assignable to another.
  public static ItemWarningAndReviewViewModel newInstance(ClickListCheckout clickListCheckout,
      CartHelper cartHelper, TaltelinBanner banner, EBTUtil ebtUtil, QuoteItemHelper quoteItemHelper,
      LAFSelectors lafSelectors) {
    return new ItemWarningAndReviewViewModel(clickListCheckout, cartHelper, banner, ebtUtil, quoteItemHelper, lafSelectors);
  }
}
