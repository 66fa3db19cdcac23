/*
 * Dagger factory that builds an AnalyticHolder by calling provideAnalyticHolder on the held
 * AnalyticsModule. get goes through provideInstance, which reads a TaltelinContext from the
 * provider on every call, and then through proxyProvideAnalyticHolder, which rejects a null
 * result; the factory keeps no built holder between calls.
 */
package com.taltelin.mobile.analyticsmanager.config;

import com.taltelin.mobile.analyticsmanager.analyticholder.AnalyticHolder;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that supplies the AnalyticHolder from AnalyticsModule, taking a fresh
 * TaltelinContext from the provider on each get.
 */
public final class AnalyticsModule_ProvideAnalyticHolderFactory implements Factory<AnalyticHolder> {
  private final AnalyticsModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public AnalyticsModule_ProvideAnalyticHolderFactory(AnalyticsModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final AnalyticHolder get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static AnalyticHolder provideInstance(AnalyticsModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideAnalyticHolder(module, taltelinContextProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it only stores the module and provider, so
   * no context is read until get runs.
   */
  public static AnalyticsModule_ProvideAnalyticHolderFactory create(AnalyticsModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new AnalyticsModule_ProvideAnalyticHolderFactory(module, taltelinContextProvider);
  }

  public static AnalyticHolder proxyProvideAnalyticHolder(AnalyticsModule instance,
      TaltelinContext taltelinContext) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null, so callers never receive a null holder.
    return Preconditions.checkNotNull(instance.provideAnalyticHolder(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
