/*
 * Builds MyPurchasesListViewModel for Dagger from five providers, resolving each one on every get
 * and passing the results to newInstance in constructor order. create is the static way to build
 * the factory, and newInstance lets callers construct the view model from dependencies they
 * already hold.
 */
package com.taltelin.mobile.mypurchases.list;

import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.mypurchases.activeorders.model.WidgetDataMapper;
import com.taltelin.mobile.mypurchases.activeorders.network.ActiveOrdersProvider;
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesInteractor;
import com.taltelin.mobile.mypurchases.common.network.MyPurchasesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPurchasesListViewModel_Factory implements Factory<MyPurchasesListViewModel> {
  private final Provider<MyPurchasesInteractor> interactorProvider;

  /**
   * Holds a Provider of ActiveOrdersProvider. get unwraps it once per call, and the unwrapped
   * ActiveOrdersProvider is what newInstance receives.
   */
  private final Provider<ActiveOrdersProvider> activeOrdersProvider;

  private final Provider<MyPurchasesRepository> repoProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<WidgetDataMapper> widgetDataMapperProvider;

  public MyPurchasesListViewModel_Factory(Provider<MyPurchasesInteractor> interactorProvider,
      Provider<ActiveOrdersProvider> activeOrdersProvider,
      Provider<MyPurchasesRepository> repoProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<WidgetDataMapper> widgetDataMapperProvider) {
    // Only stores the providers. None of them is resolved until get runs.
    this.interactorProvider = interactorProvider;
    this.activeOrdersProvider = activeOrdersProvider;
    this.repoProvider = repoProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.widgetDataMapperProvider = widgetDataMapperProvider;
  }

  @Override
  public MyPurchasesListViewModel get() {
    // Returns a new view model on every call. The interactor comes before the repository, matching
    // the order of the constructor's parameters.
    return newInstance(interactorProvider.get(), activeOrdersProvider.get(), repoProvider.get(), lafSelectorsProvider.get(), widgetDataMapperProvider.get());
  }

  public static MyPurchasesListViewModel_Factory create(
      Provider<MyPurchasesInteractor> interactorProvider,
      Provider<ActiveOrdersProvider> activeOrdersProvider,
      Provider<MyPurchasesRepository> repoProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<WidgetDataMapper> widgetDataMapperProvider) {
    return new MyPurchasesListViewModel_Factory(interactorProvider, activeOrdersProvider, repoProvider, lafSelectorsProvider, widgetDataMapperProvider);
  }

  /**
   * Direct construction path shared with get, usable when all five dependencies are already
   * resolved.
   */
  public static MyPurchasesListViewModel newInstance(MyPurchasesInteractor interactor,
      ActiveOrdersProvider activeOrdersProvider, MyPurchasesRepository repo,
      LAFSelectors lafSelectors, WidgetDataMapper widgetDataMapper) {
    return new MyPurchasesListViewModel(interactor, activeOrdersProvider, repo, lafSelectors, widgetDataMapper);
  }
}
