/*
 * Dagger factory for AddToListAnalyticsBuilder that combines LAFSelectors with a
 * CouponAnalyticAction. get() resolves both providers on each call and passes them to
 * newInstance(), which calls the constructor. A fresh builder is therefore produced every time
 * unless the component scopes this binding.
 */
package com.taltelin.mobile.shoppinglist.analytics;

import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.shoppinglist.action.CouponAnalyticAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddToListAnalyticsBuilder_Factory implements Factory<AddToListAnalyticsBuilder> {
  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<CouponAnalyticAction> couponAnalyticActionProvider;

  public AddToListAnalyticsBuilder_Factory(Provider<LAFSelectors> lafSelectorsProvider,
      Provider<CouponAnalyticAction> couponAnalyticActionProvider) {
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.couponAnalyticActionProvider = couponAnalyticActionProvider;
  }

  @Override
  public AddToListAnalyticsBuilder get() {
    return newInstance(lafSelectorsProvider.get(), couponAnalyticActionProvider.get());
  }

  public static AddToListAnalyticsBuilder_Factory create(
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<CouponAnalyticAction> couponAnalyticActionProvider) {
    return new AddToListAnalyticsBuilder_Factory(lafSelectorsProvider, couponAnalyticActionProvider);
  }

  /**
   * Accepts resolved instances directly, so code outside the graph can build the same object from
   * the same two arguments in the same order.
   */
  public static AddToListAnalyticsBuilder newInstance(LAFSelectors lafSelectors,
      CouponAnalyticAction couponAnalyticAction) {
    return new AddToListAnalyticsBuilder(lafSelectors, couponAnalyticAction);
  }
}
