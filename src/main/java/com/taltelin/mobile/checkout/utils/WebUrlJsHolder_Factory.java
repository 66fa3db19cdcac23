/*
 * Supplies WebUrlJsHolder objects through Dagger's Factory interface: the stored Provider of
 * TaltelinContext is asked for a context on every get() call, via provideInstance, and a new
 * holder is built from it each time. create only wraps the given provider.
 */
package com.taltelin.mobile.checkout.utils;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebUrlJsHolder_Factory implements Factory<WebUrlJsHolder> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public WebUrlJsHolder_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public WebUrlJsHolder get() {
    return provideInstance(taltelinContextProvider);
  }

  public static WebUrlJsHolder provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new WebUrlJsHolder(taltelinContextProvider.get());
  }

  public static WebUrlJsHolder_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new WebUrlJsHolder_Factory(taltelinContextProvider);
  }

  /**
   * Builds a holder directly from a supplied context, skipping the provider.
   */
  public static WebUrlJsHolder newWebUrlJsHolder(TaltelinContext taltelinContext) {
    return new WebUrlJsHolder(taltelinContext);
  }
}
