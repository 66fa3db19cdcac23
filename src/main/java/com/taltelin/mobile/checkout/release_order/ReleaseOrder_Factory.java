/*
 * Builds ReleaseOrder for dependency injection from five Providers. Four dependencies are resolved
 * when the instance is built, but the ReleaseOrderV3 provider is wrapped with DoubleCheck.lazy and
 * passed as a Lazy. That delays building ReleaseOrderV3 until the Lazy's get() is first called,
 * and later calls on the same Lazy return that same instance. Each built ReleaseOrder gets its own
 * Lazy, so each one creates at most one ReleaseOrderV3.
 */
package com.taltelin.mobile.checkout.release_order;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseOrder_Factory implements Factory<ReleaseOrder> {
  /**
   * The providers are held unresolved until get() or provideInstance runs.
   */
  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<ConfigurationComponent> configurationProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  /**
   * The only dependency not resolved at build time; it is handed on as a Lazy.
   */
  private final Provider<ReleaseOrderV3> releaseOrderV3Provider;

  private final Provider<PostExecutionThread> mainThreadProvider;

  public ReleaseOrder_Factory(Provider<CheckoutService> checkoutServiceProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<ReleaseOrderV3> releaseOrderV3Provider,
      Provider<PostExecutionThread> mainThreadProvider) {
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.configurationProvider = configurationProvider;
    this.bannerProvider = bannerProvider;
    this.releaseOrderV3Provider = releaseOrderV3Provider;
    this.mainThreadProvider = mainThreadProvider;
  }

  @Override
  public final ReleaseOrder get() {
    // Every call builds a new ReleaseOrder with a new Lazy around the ReleaseOrderV3 provider.
    return provideInstance(
        checkoutServiceProvider,
        configurationProvider,
        bannerProvider,
        releaseOrderV3Provider,
        mainThreadProvider);
  }

  public static ReleaseOrder provideInstance(
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<ReleaseOrderV3> releaseOrderV3Provider,
      Provider<PostExecutionThread> mainThreadProvider) {
    // Four providers are resolved now; DoubleCheck.lazy only wraps the fourth, so no
    // ReleaseOrderV3 is created at this point.
    return new ReleaseOrder(
        checkoutServiceProvider.get(),
        configurationProvider.get(),
        bannerProvider.get(),
        DoubleCheck.lazy(releaseOrderV3Provider),
        mainThreadProvider.get());
  }

  public static ReleaseOrder_Factory create(
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinBanner> bannerProvider,
      Provider<ReleaseOrderV3> releaseOrderV3Provider,
      Provider<PostExecutionThread> mainThreadProvider) {
    // Stores the providers only; nothing is resolved until get() is called.
    return new ReleaseOrder_Factory(
        checkoutServiceProvider,
        configurationProvider,
        bannerProvider,
        releaseOrderV3Provider,
        mainThreadProvider);
  }

  public static ReleaseOrder newReleaseOrder(
      CheckoutService checkoutService,
      ConfigurationComponent configuration,
      TaltelinBanner banner,
      Lazy<ReleaseOrderV3> releaseOrderV3,
      PostExecutionThread mainThread) {
    // Takes the Lazy as supplied, so whether it caches its value depends on the caller, not on
    // this method.
    return new ReleaseOrder(checkoutService, configuration, banner, releaseOrderV3, mainThread);
  }
}
