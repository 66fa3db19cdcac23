/*
 * Builds MyPurchasesRepository objects from a product converter and a BannerSiteUrl. get()
 * resolves both Providers anew on every call and hands them to newInstance, which only calls the
 * repository constructor. create() wraps the two Providers into a factory for the object graph.
 */
package com.taltelin.mobile.mypurchases.common.network;

import com.taltelin.mobile.banner.BannerSiteUrl;
import com.taltelin.mobile.productmanager.ProductConverterCoInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPurchasesRepository_Factory implements Factory<MyPurchasesRepository> {
  private final Provider<ProductConverterCoInteractor> productConverterProvider;

  private final Provider<BannerSiteUrl> bannerSiteUrlProvider;

  public MyPurchasesRepository_Factory(
      Provider<ProductConverterCoInteractor> productConverterProvider,
      Provider<BannerSiteUrl> bannerSiteUrlProvider) {
    this.productConverterProvider = productConverterProvider;
    this.bannerSiteUrlProvider = bannerSiteUrlProvider;
  }

  @Override
  public MyPurchasesRepository get() {
    // Each call yields a new repository, unless the binding that uses this factory adds scoping.
    return newInstance(productConverterProvider.get(), bannerSiteUrlProvider.get());
  }

  public static MyPurchasesRepository_Factory create(
      Provider<ProductConverterCoInteractor> productConverterProvider,
      Provider<BannerSiteUrl> bannerSiteUrlProvider) {
    return new MyPurchasesRepository_Factory(productConverterProvider, bannerSiteUrlProvider);
  }

  public static MyPurchasesRepository newInstance(
      ProductConverterCoInteractor productConverter, BannerSiteUrl bannerSiteUrl) {
    return new MyPurchasesRepository(productConverter, bannerSiteUrl);
  }
}
