/*
 * Turns CheckoutModule.provideAnalyticsManager into a Factory. Its get pulls a TaltelinContext
 * from the provider, passes it to the module method and rejects a null result. The static create
 * builds the factory, while the proxy method calls the module directly with a context that is
 * already resolved.
 */
package com.taltelin.mobile.checkout.config;

import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the AnalyticsManager binding; it resolves a TaltelinContext on every get, so nothing
 * is cached here.
 */
public final class CheckoutModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  /**
   * The module whose provide method is called; its Flow flag has no effect on this binding.
   */
  private final CheckoutModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public CheckoutModule_ProvideAnalyticsManagerFactory(
      CheckoutModule module, Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static AnalyticsManager provideInstance(
      CheckoutModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideAnalyticsManager(module, taltelinContextProvider.get());
  }

  public static CheckoutModule_ProvideAnalyticsManagerFactory create(
      CheckoutModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return new CheckoutModule_ProvideAnalyticsManagerFactory(module, taltelinContextProvider);
  }

  public static AnalyticsManager proxyProvideAnalyticsManager(
      CheckoutModule instance, TaltelinContext taltelinContext) {
    // A null from the module method raises NullPointerException with this message, so the
    // injection site never receives null.
    return Preconditions.checkNotNull(
        instance.provideAnalyticsManager(taltelinContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
