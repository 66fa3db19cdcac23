/*
 * Builds PharmacyLocatorService for Dagger from a banner value and the PharmacyLocatorAPI. get
 * reads both providers on each call and passes the results to newInstance, which calls the
 * constructor.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service;

import com.taltelin.mobile.context.TaltelinBanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PharmacyLocatorService_Factory implements Factory<PharmacyLocatorService> {
  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<PharmacyLocatorAPI> apiProvider;

  public PharmacyLocatorService_Factory(Provider<TaltelinBanner> bannerProvider,
      Provider<PharmacyLocatorAPI> apiProvider) {
    this.bannerProvider = bannerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PharmacyLocatorService get() {
    // Nothing is scoped here, so each call creates a separate service, and any sharing must come
    // from the component's binding.
    return newInstance(bannerProvider.get(), apiProvider.get());
  }

  public static PharmacyLocatorService_Factory create(Provider<TaltelinBanner> bannerProvider,
      Provider<PharmacyLocatorAPI> apiProvider) {
    return new PharmacyLocatorService_Factory(bannerProvider, apiProvider);
  }

  public static PharmacyLocatorService newInstance(TaltelinBanner banner, PharmacyLocatorAPI api) {
    return new PharmacyLocatorService(banner, api);
  }
}
