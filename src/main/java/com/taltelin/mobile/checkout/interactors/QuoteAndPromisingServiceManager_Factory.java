/*
 * Supplies QuoteAndPromisingServiceManager to the injection graph. It holds one provider for the
 * quotes service and one for the banner, and get() asks each for a value and hands both to the
 * constructor through newInstance. Nothing is cached here, so every get() builds a new manager.
 */
package com.taltelin.mobile.checkout.interactors;

import com.taltelin.mobile.checkout.service.api.QuotesAndPromisingService;
import com.taltelin.mobile.context.TaltelinBanner;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuoteAndPromisingServiceManager_Factory implements Factory<QuoteAndPromisingServiceManager> {
  private final Provider<QuotesAndPromisingService> quotesAndPromisingServiceProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  public QuoteAndPromisingServiceManager_Factory(
      Provider<QuotesAndPromisingService> quotesAndPromisingServiceProvider,
      Provider<TaltelinBanner> bannerProvider) {
    this.quotesAndPromisingServiceProvider = quotesAndPromisingServiceProvider;
    this.bannerProvider = bannerProvider;
  }

  @Override
  public QuoteAndPromisingServiceManager get() {
    return newInstance(quotesAndPromisingServiceProvider.get(), bannerProvider.get());
  }

  // Wraps the two providers without resolving either of them.
  public static QuoteAndPromisingServiceManager_Factory create(
      Provider<QuotesAndPromisingService> quotesAndPromisingServiceProvider,
      Provider<TaltelinBanner> bannerProvider) {
    return new QuoteAndPromisingServiceManager_Factory(quotesAndPromisingServiceProvider, bannerProvider);
  }

  // Builds the manager from values already in hand, which is the same path get() takes after
  // resolving its providers.
  public static QuoteAndPromisingServiceManager newInstance(
      QuotesAndPromisingService quotesAndPromisingService, TaltelinBanner banner) {
    return new QuoteAndPromisingServiceManager(quotesAndPromisingService, banner);
  }
}
