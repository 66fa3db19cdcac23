/*
 * Dagger factory for ErrorReportingInterceptor. It keeps a provider of the context and resolves it
 * on each get(), so every call constructs a new interceptor. create() wraps a provider in a new
 * factory, and newErrorReportingInterceptor builds one directly from a context already in hand.
 */
package com.taltelin.mobile.http;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorReportingInterceptor_Factory implements Factory<ErrorReportingInterceptor> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public ErrorReportingInterceptor_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public ErrorReportingInterceptor get() {
    return provideInstance(taltelinContextProvider);
  }

  public static ErrorReportingInterceptor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // The provider is queried here, not when the factory is created, so one lookup happens for
    // each interceptor built.
    return new ErrorReportingInterceptor(taltelinContextProvider.get());
  }

  public static ErrorReportingInterceptor_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new ErrorReportingInterceptor_Factory(taltelinContextProvider);
  }

  public static ErrorReportingInterceptor newErrorReportingInterceptor(
      TaltelinContext taltelinContext) {
    return new ErrorReportingInterceptor(taltelinContext);
  }
}
