/*
 * Supplies InStoreMapShoppingListOptimizedOrdering objects. get() resolves the polygon map
 * utilities, the InStoreImdfEnabledStores source and LAFSelectors from their providers, then
 * passes them in that order to newInstance, which calls the constructor.
 */
package com.taltelin.mobile.instore.utils;

import com.taltelin.mobile.instore.map.util.PolygonMapUtils;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.polygongeofences.api.InStoreImdfEnabledStores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InStoreMapShoppingListOptimizedOrdering_Factory implements Factory<InStoreMapShoppingListOptimizedOrdering> {
  private final Provider<PolygonMapUtils> polygonMapUtilsProvider;

  private final Provider<InStoreImdfEnabledStores> inStoreImdfEnabledStoresProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Only stores the providers, so nothing is resolved until get() runs.
   */
  public InStoreMapShoppingListOptimizedOrdering_Factory(
      Provider<PolygonMapUtils> polygonMapUtilsProvider,
      Provider<InStoreImdfEnabledStores> inStoreImdfEnabledStoresProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.polygonMapUtilsProvider = polygonMapUtilsProvider;
    this.inStoreImdfEnabledStoresProvider = inStoreImdfEnabledStoresProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public InStoreMapShoppingListOptimizedOrdering get() {
    // Every call constructs a fresh ordering object. Provider results are not cached here, so any
    // sharing depends on how each provider itself is scoped.
    return newInstance(polygonMapUtilsProvider.get(), inStoreImdfEnabledStoresProvider.get(), lafSelectorsProvider.get());
  }

  public static InStoreMapShoppingListOptimizedOrdering_Factory create(
      Provider<PolygonMapUtils> polygonMapUtilsProvider,
      Provider<InStoreImdfEnabledStores> inStoreImdfEnabledStoresProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new InStoreMapShoppingListOptimizedOrdering_Factory(polygonMapUtilsProvider, inStoreImdfEnabledStoresProvider, lafSelectorsProvider);
  }

  /**
   * Despite its name, lafSelectorProvider is an already resolved LAFSelectors value, not a
   * Provider, and it is passed straight through as the third constructor argument.
   */
  public static InStoreMapShoppingListOptimizedOrdering newInstance(
      PolygonMapUtils polygonMapUtils, InStoreImdfEnabledStores inStoreImdfEnabledStores,
      LAFSelectors lafSelectorProvider) {
    return new InStoreMapShoppingListOptimizedOrdering(polygonMapUtils, inStoreImdfEnabledStores, lafSelectorProvider);
  }
}
