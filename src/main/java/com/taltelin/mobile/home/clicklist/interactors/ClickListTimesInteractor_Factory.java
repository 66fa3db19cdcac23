/*
 * Builds ClickListTimesInteractor instances for Dagger by resolving the context, executor and
 * fulfillment helper from injected providers and passing them to the interactor's constructor.
 * Each get() call makes a new interactor, so the receiver and shopping context stored by execute
 * are never shared between instances from here. The static methods build a factory from providers,
 * or build an interactor directly from dependencies the caller already holds.
 */
package com.taltelin.mobile.home.clicklist.interactors;

import com.taltelin.mobile.checkout.service.MobileFulfillmentHelper;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ClickListTimesInteractor_Factory implements Factory<ClickListTimesInteractor> {
  /**
   * Providers are held unresolved; no dependency is fetched until an interactor is built.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<MobileFulfillmentHelper> mobileFulfillmentHelperProvider;

  public ClickListTimesInteractor_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<Executor> executorProvider,
      Provider<MobileFulfillmentHelper> mobileFulfillmentHelperProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.executorProvider = executorProvider;
    this.mobileFulfillmentHelperProvider = mobileFulfillmentHelperProvider;
  }

  @Override
  public final ClickListTimesInteractor get() {
    // Delegates to provideInstance so the instance and static paths build interactors identically.
    return provideInstance(taltelinContextProvider, executorProvider, mobileFulfillmentHelperProvider);
  }

  public static ClickListTimesInteractor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider,
      Provider<MobileFulfillmentHelper> mobileFulfillmentHelperProvider) {
    // Each provider is queried once per interactor, in constructor order: context, executor, then
    // helper.
    return new ClickListTimesInteractor(taltelinContextProvider.get(), executorProvider.get(), mobileFulfillmentHelperProvider.get());
  }

  public static ClickListTimesInteractor_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider,
      Provider<MobileFulfillmentHelper> mobileFulfillmentHelperProvider) {
    return new ClickListTimesInteractor_Factory(taltelinContextProvider, executorProvider, mobileFulfillmentHelperProvider);
  }

  public static ClickListTimesInteractor newClickListTimesInteractor(TaltelinContext taltelinContext,
      Executor executor, MobileFulfillmentHelper mobileFulfillmentHelper) {
    return new ClickListTimesInteractor(taltelinContext, executor, mobileFulfillmentHelper);
  }
}
