/*
 * Supplies OrderCompleteViewModel from fourteen providers. They cover context, checkout state,
 * cart, configuration, analytics, checkout host, banner, review prompt, EBT and quote helpers, the
 * update-checkout manager, preferences and LAF selectors. The constructor only stores the
 * providers, so nothing is resolved until get() runs. get() then resolves all fourteen in a fixed
 * order and passes them through newInstance to the view model's constructor. Every call yields a
 * new view model, and whether the dependencies are shared depends on how their providers are
 * scoped.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.content.Context;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.controller.CheckoutHost;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.interactors.ReleaseOrderManager;
import com.taltelin.mobile.checkout.interactors.UpdateCheckoutServiceManager;
import com.taltelin.mobile.checkout.ui.ordercomplete.analytics.OrderCompleteAnalyticManager;
import com.taltelin.mobile.checkout.utils.EBTUtil;
import com.taltelin.mobile.checkout.utils.QuoteItemHelper;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.home.appreviewprompt.ReviewManager;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderCompleteViewModel_Factory implements Factory<OrderCompleteViewModel> {
  // Whatever Context the graph binds is passed through unchanged; this factory does not choose
  // between kinds of context.
  private final Provider<Context> contextProvider;

  // The view model gets a ReleaseOrderManager here and also an UpdateCheckoutServiceManager. If
  // that manager comes from UpdateCheckoutServiceManager_Factory, it holds a ReleaseOrderManager
  // of its own, and the two are the same object only if that binding is scoped.
  private final Provider<ReleaseOrderManager> releaseOrderManagerProvider;

  private final Provider<ClickListCheckout> clickListCheckoutProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  private final Provider<OrderCompleteAnalyticManager> orderCompleteAnalyticManagerProvider;

  private final Provider<CheckoutHost> checkoutHostProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<EBTUtil> ebtUtilProvider;

  private final Provider<QuoteItemHelper> quoteItemHelperProvider;

  private final Provider<UpdateCheckoutServiceManager> updateCheckoutServiceManagerProvider;

  // The field name differs from the preferences manager type it supplies, but binding is by type,
  // so the name has no effect on wiring.
  private final Provider<TaltelinPreferencesManager> preferenceManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  // Providers are stored in the same order as the view model's constructor parameters, which keeps
  // get(), create and newInstance lined up argument for argument.
  public OrderCompleteViewModel_Factory(Provider<Context> contextProvider,
      Provider<ReleaseOrderManager> releaseOrderManagerProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<OrderCompleteAnalyticManager> orderCompleteAnalyticManagerProvider,
      Provider<CheckoutHost> checkoutHostProvider, Provider<TaltelinBanner> bannerProvider,
      Provider<ReviewManager> reviewManagerProvider, Provider<EBTUtil> ebtUtilProvider,
      Provider<QuoteItemHelper> quoteItemHelperProvider,
      Provider<UpdateCheckoutServiceManager> updateCheckoutServiceManagerProvider,
      Provider<TaltelinPreferencesManager> preferenceManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.contextProvider = contextProvider;
    this.releaseOrderManagerProvider = releaseOrderManagerProvider;
    this.clickListCheckoutProvider = clickListCheckoutProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.configurationComponentProvider = configurationComponentProvider;
    this.orderCompleteAnalyticManagerProvider = orderCompleteAnalyticManagerProvider;
    this.checkoutHostProvider = checkoutHostProvider;
    this.bannerProvider = bannerProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.ebtUtilProvider = ebtUtilProvider;
    this.quoteItemHelperProvider = quoteItemHelperProvider;
    this.updateCheckoutServiceManagerProvider = updateCheckoutServiceManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public OrderCompleteViewModel get() {
    // Fourteen provider calls per view model, evaluated left to right. The first failure aborts
    // construction and propagates, and later providers are not reached. For example, if
    // preferenceManagerProvider throws on the thirteenth call, lafSelectorsProvider is never
    // asked.
    return newInstance(contextProvider.get(), releaseOrderManagerProvider.get(), clickListCheckoutProvider.get(), cartHelperProvider.get(), configurationComponentProvider.get(), orderCompleteAnalyticManagerProvider.get(), checkoutHostProvider.get(), bannerProvider.get(), reviewManagerProvider.get(), ebtUtilProvider.get(), quoteItemHelperProvider.get(), updateCheckoutServiceManagerProvider.get(), preferenceManagerProvider.get(), lafSelectorsProvider.get());
  }

  // Same parameter list as the constructor, and it only wraps the providers, so building this
  // factory resolves no dependency.
  public static OrderCompleteViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ReleaseOrderManager> releaseOrderManagerProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider,
      Provider<OrderCompleteAnalyticManager> orderCompleteAnalyticManagerProvider,
      Provider<CheckoutHost> checkoutHostProvider, Provider<TaltelinBanner> bannerProvider,
      Provider<ReviewManager> reviewManagerProvider, Provider<EBTUtil> ebtUtilProvider,
      Provider<QuoteItemHelper> quoteItemHelperProvider,
      Provider<UpdateCheckoutServiceManager> updateCheckoutServiceManagerProvider,
      Provider<TaltelinPreferencesManager> preferenceManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new OrderCompleteViewModel_Factory(contextProvider, releaseOrderManagerProvider, clickListCheckoutProvider, cartHelperProvider, configurationComponentProvider, orderCompleteAnalyticManagerProvider, checkoutHostProvider, bannerProvider, reviewManagerProvider, ebtUtilProvider, quoteItemHelperProvider, updateCheckoutServiceManagerProvider, preferenceManagerProvider, lafSelectorsProvider);
  }

  // All fourteen parameters have distinct types, so passing them to the constructor out of order
  // would not compile unless one type is assignable to another.
  public static OrderCompleteViewModel newInstance(Context context,
      ReleaseOrderManager releaseOrderManager, ClickListCheckout clickListCheckout,
      CartHelper cartHelper, ConfigurationComponent configurationComponent,
      OrderCompleteAnalyticManager orderCompleteAnalyticManager, CheckoutHost checkoutHost,
      TaltelinBanner banner, ReviewManager reviewManager, EBTUtil ebtUtil,
      QuoteItemHelper quoteItemHelper, UpdateCheckoutServiceManager updateCheckoutServiceManager,
      TaltelinPreferencesManager preferenceManager, LAFSelectors lafSelectors) {
    // Constructor call with values already resolved; no provider is touched here, so this path can
    // be used directly when all fourteen values are at hand.
    return new OrderCompleteViewModel(context, releaseOrderManager, clickListCheckout, cartHelper, configurationComponent, orderCompleteAnalyticManager, checkoutHost, banner, reviewManager, ebtUtil, quoteItemHelper, updateCheckoutServiceManager, preferenceManager, lafSelectors);
  }
}
