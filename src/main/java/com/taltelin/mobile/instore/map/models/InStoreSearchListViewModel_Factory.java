/*
 * Creates InStoreSearchListViewModel objects for dagger from six providers. get() asks each
 * provider for one value and hands the six results to newInstance, which calls the view model's
 * constructor. The first value has the type that StoreProductSearchManager_Factory produces. That
 * manager and this view model each take a ProductConverterCoInteractor, each obtained through its
 * own provider field.
 */
package com.taltelin.mobile.instore.map.models;

import com.taltelin.mobile.analytics.firebase.FirebaseAnalyticsLogger;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.instore.map.interactors.MapStateChanger;
import com.taltelin.mobile.instore.map.interactors.StoreProductSearchManager;
import com.taltelin.mobile.productmanager.ProductConverterCoInteractor;
import com.taltelin.mobile.productmanager.ProductManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InStoreSearchListViewModel_Factory implements Factory<InStoreSearchListViewModel> {
  /**
   * Named inStoreProductSearchManager although its type is StoreProductSearchManager; it feeds the
   * first constructor argument.
   */
  private final Provider<StoreProductSearchManager> inStoreProductSearchManagerProvider;

  private final Provider<MapStateChanger> mapStateChangerProvider;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ProductConverterCoInteractor> productConverterCoInteractorProvider;

  private final Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider;

  /**
   * Stores the providers unchanged and checks none of them for null. None is invoked until get()
   * runs.
   */
  public InStoreSearchListViewModel_Factory(
      Provider<StoreProductSearchManager> inStoreProductSearchManagerProvider,
      Provider<MapStateChanger> mapStateChangerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ProductConverterCoInteractor> productConverterCoInteractorProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider) {
    this.inStoreProductSearchManagerProvider = inStoreProductSearchManagerProvider;
    this.mapStateChangerProvider = mapStateChangerProvider;
    this.productManagerProvider = productManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.productConverterCoInteractorProvider = productConverterCoInteractorProvider;
    this.firebaseAnalyticsLoggerProvider = firebaseAnalyticsLoggerProvider;
  }

  @Override
  public InStoreSearchListViewModel get() {
    // Makes one provider call per dependency, in parameter order. Each get() builds a fresh view
    // model, while each dependency is new or shared according to what its provider returns. A
    // provider that throws stops the call before the view model is constructed.
    return newInstance(inStoreProductSearchManagerProvider.get(), mapStateChangerProvider.get(), productManagerProvider.get(), analyticsManagerProvider.get(), productConverterCoInteractorProvider.get(), firebaseAnalyticsLoggerProvider.get());
  }

  public static InStoreSearchListViewModel_Factory create(
      Provider<StoreProductSearchManager> inStoreProductSearchManagerProvider,
      Provider<MapStateChanger> mapStateChangerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ProductConverterCoInteractor> productConverterCoInteractorProvider,
      Provider<FirebaseAnalyticsLogger> firebaseAnalyticsLoggerProvider) {
    return new InStoreSearchListViewModel_Factory(inStoreProductSearchManagerProvider, mapStateChangerProvider, productManagerProvider, analyticsManagerProvider, productConverterCoInteractorProvider, firebaseAnalyticsLoggerProvider);
  }

  /**
   * Direct construction path that skips the providers; the arguments are forwarded in the same
   * order to the constructor.
   */
  public static InStoreSearchListViewModel newInstance(
      StoreProductSearchManager inStoreProductSearchManager, MapStateChanger mapStateChanger,
      ProductManager productManager, AnalyticsManager analyticsManager,
      ProductConverterCoInteractor productConverterCoInteractor,
      FirebaseAnalyticsLogger firebaseAnalyticsLogger) {
    return new InStoreSearchListViewModel(inStoreProductSearchManager, mapStateChanger, productManager, analyticsManager, productConverterCoInteractor, firebaseAnalyticsLogger);
  }
}
