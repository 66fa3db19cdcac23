/*
 * Builds ActiveOrdersProvider instances for Dagger's object graph. The six Provider fields are
 * captured once, when the factory is constructed. Each get() call then asks every Provider for a
 * dependency, in constructor order, and passes them to newInstance. Whether those dependencies are
 * shared or fresh therefore depends on how each Provider is bound. create() is the static way to
 * build the factory. newInstance() lets code that already holds the six dependencies build the
 * provider directly.
 */
package com.taltelin.mobile.mypurchases.activeorders.network;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.instorereservation.InStoreReservationManager;
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesInteractor;
import com.taltelin.mobile.mypurchases.common.network.SimpleStoreFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ActiveOrdersProvider_Factory implements Factory<ActiveOrdersProvider> {
  /**
   * Suppliers are stored instead of values, so each dependency is resolved at get() time, not when
   * the factory is built.
   */
  private final Provider<MyPurchasesInteractor> myPurchasesInteractorProvider;

  private final Provider<TaltelinPreferencesManager> preferencesManagerProvider;

  private final Provider<InStoreReservationManager> inStoreReservationManagerProvider;

  private final Provider<SimpleStoreFetcher> storeFetcherProvider;

  private final Provider<Telemeter> telemeterProvider;

  /**
   * The dispatcher is injected like the rest, so the binding decides which CoroutineDispatcher
   * ActiveOrdersProvider runs its work on.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ActiveOrdersProvider_Factory(
      Provider<MyPurchasesInteractor> myPurchasesInteractorProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<InStoreReservationManager> inStoreReservationManagerProvider,
      Provider<SimpleStoreFetcher> storeFetcherProvider, Provider<Telemeter> telemeterProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.myPurchasesInteractorProvider = myPurchasesInteractorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.inStoreReservationManagerProvider = inStoreReservationManagerProvider;
    this.storeFetcherProvider = storeFetcherProvider;
    this.telemeterProvider = telemeterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ActiveOrdersProvider get() {
    // The argument order must match ActiveOrdersProvider's constructor. All six parameter types
    // differ, so a swapped argument fails to compile instead of silently passing the wrong value.
    return newInstance(myPurchasesInteractorProvider.get(), preferencesManagerProvider.get(), inStoreReservationManagerProvider.get(), storeFetcherProvider.get(), telemeterProvider.get(), dispatcherProvider.get());
  }

  public static ActiveOrdersProvider_Factory create(
      Provider<MyPurchasesInteractor> myPurchasesInteractorProvider,
      Provider<TaltelinPreferencesManager> preferencesManagerProvider,
      Provider<InStoreReservationManager> inStoreReservationManagerProvider,
      Provider<SimpleStoreFetcher> storeFetcherProvider, Provider<Telemeter> telemeterProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ActiveOrdersProvider_Factory(myPurchasesInteractorProvider, preferencesManagerProvider, inStoreReservationManagerProvider, storeFetcherProvider, telemeterProvider, dispatcherProvider);
  }

  /**
   * Calls the constructor directly and bypasses the Providers, so a caller must supply every
   * dependency itself.
   */
  public static ActiveOrdersProvider newInstance(MyPurchasesInteractor myPurchasesInteractor,
      TaltelinPreferencesManager preferencesManager,
      InStoreReservationManager inStoreReservationManager, SimpleStoreFetcher storeFetcher,
      Telemeter telemeter, CoroutineDispatcher dispatcher) {
    return new ActiveOrdersProvider(myPurchasesInteractor, preferencesManager, inStoreReservationManager, storeFetcher, telemeter, dispatcher);
  }
}
