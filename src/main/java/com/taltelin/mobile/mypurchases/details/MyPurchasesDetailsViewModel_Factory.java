/*
 * Supplies MyPurchasesDetailsViewModel instances to Dagger by holding one Provider per constructor
 * dependency and resolving all of them on each get call. create builds the factory from the ten
 * providers, and get pulls a value from each provider in constructor order. newInstance performs
 * the actual construction, so it can also be called with ready-made dependencies. Nothing is
 * cached here: whether a dependency is shared or new on each call depends on how its own provider
 * is scoped.
 */
package com.taltelin.mobile.mypurchases.details;

import com.taltelin.bedrock.telemetry.Telemeter;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesInteractor;
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesRepository;
import com.taltelin.mobile.mypurchases.common.network.SimpleStoreFetcher;
import com.taltelin.mobile.mypurchases.common.utility.MyPurchasesAnalytics;
import com.taltelin.mobile.mypurchases.details.ordertracker.OrderTrackerStepMapper;
import com.taltelin.mobile.productmanager.ProductManager;
import com.taltelin.mobile.shoppinglist.interactor.ShoppingListInteractor;
import com.taltelin.mobile.vendorinbox.network.VendorInboxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPurchasesDetailsViewModel_Factory implements Factory<MyPurchasesDetailsViewModel> {
  /**
   * There is one provider per view-model dependency. The fields are final, set only in the
   * constructor and read only inside get.
   */
  private final Provider<MyPurchasesRepository> repoProvider;

  private final Provider<MyPurchasesInteractor> interactorProvider;

  private final Provider<MyPurchasesAnalytics> analyticsProvider;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<VendorInboxRepository> vendorInboxRepositoryProvider;

  private final Provider<ShoppingListInteractor> shoppingListInteractorProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<OrderTrackerStepMapper> orderTrackerStepMapperProvider;

  private final Provider<Telemeter> telemeterProvider;

  private final Provider<SimpleStoreFetcher> storeFetcherProvider;

  /**
   * Stores the providers without calling them, so building the factory never constructs any
   * dependency.
   */
  public MyPurchasesDetailsViewModel_Factory(Provider<MyPurchasesRepository> repoProvider,
      Provider<MyPurchasesInteractor> interactorProvider,
      Provider<MyPurchasesAnalytics> analyticsProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<VendorInboxRepository> vendorInboxRepositoryProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<OrderTrackerStepMapper> orderTrackerStepMapperProvider,
      Provider<Telemeter> telemeterProvider, Provider<SimpleStoreFetcher> storeFetcherProvider) {
    this.repoProvider = repoProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.productManagerProvider = productManagerProvider;
    this.vendorInboxRepositoryProvider = vendorInboxRepositoryProvider;
    this.shoppingListInteractorProvider = shoppingListInteractorProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.orderTrackerStepMapperProvider = orderTrackerStepMapperProvider;
    this.telemeterProvider = telemeterProvider;
    this.storeFetcherProvider = storeFetcherProvider;
  }

  @Override
  public MyPurchasesDetailsViewModel get() {
    // Each call resolves all ten providers in the order the view-model constructor expects and
    // returns a new view model. Calling get twice yields two distinct view models, though their
    // dependencies may be the same objects if those providers are scoped.
    return newInstance(repoProvider.get(), interactorProvider.get(), analyticsProvider.get(), productManagerProvider.get(), vendorInboxRepositoryProvider.get(), shoppingListInteractorProvider.get(), lafSelectorsProvider.get(), orderTrackerStepMapperProvider.get(), telemeterProvider.get(), storeFetcherProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. The parameters are positional and must
   * follow the same order as the fields they fill.
   */
  public static MyPurchasesDetailsViewModel_Factory create(
      Provider<MyPurchasesRepository> repoProvider,
      Provider<MyPurchasesInteractor> interactorProvider,
      Provider<MyPurchasesAnalytics> analyticsProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<VendorInboxRepository> vendorInboxRepositoryProvider,
      Provider<ShoppingListInteractor> shoppingListInteractorProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<OrderTrackerStepMapper> orderTrackerStepMapperProvider,
      Provider<Telemeter> telemeterProvider, Provider<SimpleStoreFetcher> storeFetcherProvider) {
    return new MyPurchasesDetailsViewModel_Factory(repoProvider, interactorProvider, analyticsProvider, productManagerProvider, vendorInboxRepositoryProvider, shoppingListInteractorProvider, lafSelectorsProvider, orderTrackerStepMapperProvider, telemeterProvider, storeFetcherProvider);
  }

  /**
   * Constructs the view model directly from dependencies that are already resolved. get delegates
   * here, so both paths build it the same way.
   */
  public static MyPurchasesDetailsViewModel newInstance(MyPurchasesRepository repo,
      MyPurchasesInteractor interactor, MyPurchasesAnalytics analytics,
      ProductManager productManager, VendorInboxRepository vendorInboxRepository,
      ShoppingListInteractor shoppingListInteractor, LAFSelectors lafSelectors,
      OrderTrackerStepMapper orderTrackerStepMapper, Telemeter telemeter,
      SimpleStoreFetcher storeFetcher) {
    return new MyPurchasesDetailsViewModel(repo, interactor, analytics, productManager, vendorInboxRepository, shoppingListInteractor, lafSelectors, orderTrackerStepMapper, telemeter, storeFetcher);
  }
}
