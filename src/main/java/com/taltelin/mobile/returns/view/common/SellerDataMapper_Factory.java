/*
 * Supplies SellerDataMapper objects configured with a TaltelinBanner; get resolves the banner from
 * the stored provider and passes it to newInstance, producing a new mapper per call.
 */
package com.taltelin.mobile.returns.view.common;

import com.taltelin.mobile.context.TaltelinBanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerDataMapper_Factory implements Factory<SellerDataMapper> {
  private final Provider<TaltelinBanner> bannerProvider;

  public SellerDataMapper_Factory(Provider<TaltelinBanner> bannerProvider) {
    this.bannerProvider = bannerProvider;
  }

  @Override
  public SellerDataMapper get() {
    return newInstance(bannerProvider.get());
  }

  public static SellerDataMapper_Factory create(Provider<TaltelinBanner> bannerProvider) {
    return new SellerDataMapper_Factory(bannerProvider);
  }

  /**
   * Builds the mapper straight from a banner the caller already holds.
   */
  public static SellerDataMapper newInstance(TaltelinBanner banner) {
    return new SellerDataMapper(banner);
  }
}
