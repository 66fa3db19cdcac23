/*
 * Supplies SelectedStoreValidator.Impl instances built from a TaltelinBanner provider, both
 * through the Factory interface and through static helpers.
 */
package com.taltelin.mobile.registrationnew.dagger;

import com.taltelin.mobile.context.TaltelinBanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedStoreValidator_Impl_Factory implements Factory<SelectedStoreValidator.Impl> {

  private final Provider<TaltelinBanner> bannerProvider;

  public SelectedStoreValidator_Impl_Factory(Provider<TaltelinBanner> bannerProvider) {
    this.bannerProvider = bannerProvider;
  }

  @Override
  public final SelectedStoreValidator.Impl get() {
    // Reads the banner provider on every call, so each get() yields a new Impl built from whatever
    // banner the provider returns at that moment.
    return provideInstance(bannerProvider);
  }

  /**
   * Shared by get(); callers holding a provider but no factory can use it directly.
   */
  public static SelectedStoreValidator.Impl provideInstance(Provider<TaltelinBanner> bannerProvider) {
    return new SelectedStoreValidator.Impl(bannerProvider.get());
  }

  public static SelectedStoreValidator_Impl_Factory create(Provider<TaltelinBanner> bannerProvider) {
    return new SelectedStoreValidator_Impl_Factory(bannerProvider);
  }

  /**
   * Skips the provider entirely and wraps an already obtained banner.
   */
  public static SelectedStoreValidator.Impl newImpl(TaltelinBanner banner) {
    return new SelectedStoreValidator.Impl(banner);
  }
}
