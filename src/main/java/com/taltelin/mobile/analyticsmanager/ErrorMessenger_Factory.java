/*
 * Supplies ErrorMessenger objects for dependency injection from two providers, an AnalyticHolder
 * and a TaltelinContext, passed to the constructor in that order.
 */
package com.taltelin.mobile.analyticsmanager;

import com.taltelin.mobile.analyticsmanager.analyticholder.AnalyticHolder;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ErrorMessenger instances from AnalyticHolder and TaltelinContext providers.
 */
public final class ErrorMessenger_Factory implements Factory<ErrorMessenger> {
  /**
   * Both providers are stored at construction and read again on every get(), so values are fetched
   * when an instance is requested, not when the factory is built.
   */
  private final Provider<AnalyticHolder> analyticHolderProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public ErrorMessenger_Factory(
      Provider<AnalyticHolder> analyticHolderProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.analyticHolderProvider = analyticHolderProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final ErrorMessenger get() {
    return provideInstance(analyticHolderProvider, taltelinContextProvider);
  }

  public static ErrorMessenger provideInstance(
      Provider<AnalyticHolder> analyticHolderProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Each call builds a new ErrorMessenger; nothing is cached or shared between calls.
    return new ErrorMessenger(analyticHolderProvider.get(), taltelinContextProvider.get());
  }

  public static ErrorMessenger_Factory create(
      Provider<AnalyticHolder> analyticHolderProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Static entry point with the same effect as calling the constructor with these two providers.
    return new ErrorMessenger_Factory(analyticHolderProvider, taltelinContextProvider);
  }

  /** Proxies {@link ErrorMessenger#ErrorMessenger(AnalyticHolder, TaltelinContext)}. */
  public static ErrorMessenger newErrorMessenger(
      AnalyticHolder analyticHolder, TaltelinContext taltelinContext) {
    // Builds directly from ready instances, bypassing both providers.
    return new ErrorMessenger(analyticHolder, taltelinContext);
  }
}
