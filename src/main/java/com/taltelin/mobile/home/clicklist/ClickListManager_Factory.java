/*
 * Builds ClickListManager instances from two providers. get() goes through the static
 * provideInstance, which asks each provider for a value on every call, while newClickListManager
 * skips providers and takes ready objects.
 */
package com.taltelin.mobile.home.clicklist;

import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClickListManager_Factory implements Factory<ClickListManager> {
  private final Provider<TaltelinContext> taltelinContextProvider;
  private final Provider<FulfillmentOptionCacheFactory> fulfillmentOptionCacheFactoryProvider;

  public ClickListManager_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<FulfillmentOptionCacheFactory> fulfillmentOptionCacheFactoryProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.fulfillmentOptionCacheFactoryProvider = fulfillmentOptionCacheFactoryProvider;
  }

  @Override
  public final ClickListManager get() {
    // Shares one construction path with the static helper; nothing is cached, so every call
    // returns a new manager.
    return provideInstance(taltelinContextProvider, fulfillmentOptionCacheFactoryProvider);
  }

  public static ClickListManager provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<FulfillmentOptionCacheFactory> fulfillmentOptionCacheFactoryProvider) {
    // Each provider's get() runs here, once per request, rather than when the factory is created.
    return new ClickListManager(taltelinContextProvider.get(), fulfillmentOptionCacheFactoryProvider.get());
  }

  public static ClickListManager_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<FulfillmentOptionCacheFactory> fulfillmentOptionCacheFactoryProvider) {
    // Only stores the providers; no dependency is resolved until get() is called.
    return new ClickListManager_Factory(taltelinContextProvider, fulfillmentOptionCacheFactoryProvider);
  }

  public static ClickListManager newClickListManager(TaltelinContext taltelinContext,
      FulfillmentOptionCacheFactory fulfillmentOptionCacheFactory) {
    return new ClickListManager(taltelinContext, fulfillmentOptionCacheFactory);
  }
}
