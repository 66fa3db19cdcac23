/*
 * Supplies StoreSelectionViewModel instances for Dagger from three providers: a StoreRepo, a
 * SelectedStoreValidator and a TaltelinContext. create only stores the providers. Each get
 * forwards them to provideInstance, which resolves all three and builds a new view model, so
 * nothing is cached here. newStoreSelectionViewModel constructs the view model directly from
 * dependencies that are already resolved.
 */
package com.taltelin.mobile.registrationnew.viewmodel;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.registrationnew.dagger.SelectedStoreValidator;
import com.taltelin.mobile.storelocator.StoreRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreSelectionViewModel_Factory implements Factory<StoreSelectionViewModel> {
  private final Provider<StoreRepo> storeRepoProvider;

  private final Provider<SelectedStoreValidator> selectedStoreValidatorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public StoreSelectionViewModel_Factory(Provider<StoreRepo> storeRepoProvider,
      Provider<SelectedStoreValidator> selectedStoreValidatorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.storeRepoProvider = storeRepoProvider;
    this.selectedStoreValidatorProvider = selectedStoreValidatorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public StoreSelectionViewModel get() {
    // Goes through the static path, so injection through this factory and direct calls to
    // provideInstance build the view model the same way.
    return provideInstance(storeRepoProvider, selectedStoreValidatorProvider, taltelinContextProvider);
  }

  public static StoreSelectionViewModel provideInstance(Provider<StoreRepo> storeRepoProvider,
      Provider<SelectedStoreValidator> selectedStoreValidatorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Each provider is called once per get, in the order repository, validator, context, which is
    // also the view model constructor's parameter order.
    return new StoreSelectionViewModel(storeRepoProvider.get(), selectedStoreValidatorProvider.get(), taltelinContextProvider.get());
  }

  public static StoreSelectionViewModel_Factory create(Provider<StoreRepo> storeRepoProvider,
      Provider<SelectedStoreValidator> selectedStoreValidatorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new StoreSelectionViewModel_Factory(storeRepoProvider, selectedStoreValidatorProvider, taltelinContextProvider);
  }

  public static StoreSelectionViewModel newStoreSelectionViewModel(StoreRepo storeRepo,
      SelectedStoreValidator selectedStoreValidator, TaltelinContext taltelinContext) {
    // Makes no provider lookups, so the view model receives exactly the instances the caller
    // passes in.
    return new StoreSelectionViewModel(storeRepo, selectedStoreValidator, taltelinContext);
  }
}
