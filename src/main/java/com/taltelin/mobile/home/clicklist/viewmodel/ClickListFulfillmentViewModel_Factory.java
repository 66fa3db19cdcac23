/*
 * Builds ClickListFulfillmentViewModel instances from three providers: a context, a fulfillment
 * API and a click-list manager. create only stores the providers, get resolves them through
 * provideInstance, and newClickListFulfillmentViewModel takes ready-made instances instead.
 */
package com.taltelin.mobile.home.clicklist.viewmodel;

import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.clicklist.ClickListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClickListFulfillmentViewModel_Factory implements Factory<ClickListFulfillmentViewModel> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<MobileFulfillmentApi> mobileFulfillmentApiProvider;

  private final Provider<ClickListManager> clickListManagerProvider;

  public ClickListFulfillmentViewModel_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<MobileFulfillmentApi> mobileFulfillmentApiProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.mobileFulfillmentApiProvider = mobileFulfillmentApiProvider;
    this.clickListManagerProvider = clickListManagerProvider;
  }

  @Override
  public ClickListFulfillmentViewModel get() {
    // Each call resolves all three providers again and constructs a new view model, so this
    // factory does no caching; any sharing depends on how the providers are scoped.
    return provideInstance(taltelinContextProvider, mobileFulfillmentApiProvider, clickListManagerProvider);
  }

  public static ClickListFulfillmentViewModel provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<MobileFulfillmentApi> mobileFulfillmentApiProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    // Providers are resolved in constructor order: context, API, then manager.
    return new ClickListFulfillmentViewModel(taltelinContextProvider.get(), mobileFulfillmentApiProvider.get(), clickListManagerProvider.get());
  }

  /**
   * None of the providers is resolved here; that waits until get is called.
   */
  public static ClickListFulfillmentViewModel_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<MobileFulfillmentApi> mobileFulfillmentApiProvider,
      Provider<ClickListManager> clickListManagerProvider) {
    return new ClickListFulfillmentViewModel_Factory(taltelinContextProvider, mobileFulfillmentApiProvider, clickListManagerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies.
   */
  public static ClickListFulfillmentViewModel newClickListFulfillmentViewModel(
      TaltelinContext taltelinContext, MobileFulfillmentApi mobileFulfillmentApi,
      ClickListManager clickListManager) {
    return new ClickListFulfillmentViewModel(taltelinContext, mobileFulfillmentApi, clickListManager);
  }
}
