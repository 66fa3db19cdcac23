/*
 * Builds WeeklyItemsRepository objects from six Providers: a context, the weekly collection DAO, a
 * ProductInteractor, a WeeklyItemInteractor, an analytics controller and an Executor. get() passes
 * the stored providers to provideInstance, which resolves all six and calls the constructor. The
 * interactor providers may themselves be factories such as ProductInteractor_Factory, so one get()
 * here can construct a whole chain of new objects. create only stores providers, and
 * newWeeklyItemsRepository builds from values already in hand.
 */
package com.taltelin.mobile.weeklyitems.repository;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController;
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao;
import com.taltelin.mobile.weeklyitems.interactor.ProductInteractor;
import com.taltelin.mobile.weeklyitems.interactor.WeeklyItemInteractor;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings({
    "Nullable",
    "javadoc",
    "dereference.of.nullable"
})
public final class WeeklyItemsRepository_Factory implements Factory<WeeklyItemsRepository> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  // Provides the same DAO type that WeeklyItemInteractor also receives; whether both get one
  // shared instance depends on how the two providers are bound.
  private final Provider<WeeklyCollectionDao> weeklyDbProvider;

  // Resolved on every get(), so if this is a ProductInteractor_Factory, each repository gets its
  // own new interactor.
  private final Provider<ProductInteractor> productInteractorProvider;

  private final Provider<WeeklyItemInteractor> weeklyItemInteractorProvider;

  // Supplies the analytics controller, which is passed to the repository as its fifth argument.
  private final Provider<WeeklyItemsAnalyticController> analyticControllerProvider;

  // The Executor is the last constructor argument, unlike in the interactor factories, where it
  // comes second.
  private final Provider<Executor> executorProvider;

  public WeeklyItemsRepository_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<WeeklyCollectionDao> weeklyDbProvider,
      Provider<ProductInteractor> productInteractorProvider,
      Provider<WeeklyItemInteractor> weeklyItemInteractorProvider,
      Provider<WeeklyItemsAnalyticController> analyticControllerProvider,
      Provider<Executor> executorProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.weeklyDbProvider = weeklyDbProvider;
    this.productInteractorProvider = productInteractorProvider;
    this.weeklyItemInteractorProvider = weeklyItemInteractorProvider;
    this.analyticControllerProvider = analyticControllerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public WeeklyItemsRepository get() {
    // No caching happens here, so each call builds a new repository together with whatever its
    // providers create.
    return provideInstance(taltelinContextProvider, weeklyDbProvider, productInteractorProvider, weeklyItemInteractorProvider, analyticControllerProvider, executorProvider);
  }

  public static WeeklyItemsRepository provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<WeeklyCollectionDao> weeklyDbProvider,
      Provider<ProductInteractor> productInteractorProvider,
      Provider<WeeklyItemInteractor> weeklyItemInteractorProvider,
      Provider<WeeklyItemsAnalyticController> analyticControllerProvider,
      Provider<Executor> executorProvider) {
    // Providers are resolved left to right in constructor order; if any provider throws, no
    // repository is created and the values already resolved are discarded.
    return new WeeklyItemsRepository(taltelinContextProvider.get(), weeklyDbProvider.get(), productInteractorProvider.get(), weeklyItemInteractorProvider.get(), analyticControllerProvider.get(), executorProvider.get());
  }

  public static WeeklyItemsRepository_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<WeeklyCollectionDao> weeklyDbProvider,
      Provider<ProductInteractor> productInteractorProvider,
      Provider<WeeklyItemInteractor> weeklyItemInteractorProvider,
      Provider<WeeklyItemsAnalyticController> analyticControllerProvider,
      Provider<Executor> executorProvider) {
    // Stores the six providers without resolving any of them.
    return new WeeklyItemsRepository_Factory(taltelinContextProvider, weeklyDbProvider, productInteractorProvider, weeklyItemInteractorProvider, analyticControllerProvider, executorProvider);
  }

  public static WeeklyItemsRepository newWeeklyItemsRepository(TaltelinContext taltelinContext,
      WeeklyCollectionDao weeklyDb, ProductInteractor productInteractor,
      WeeklyItemInteractor weeklyItemInteractor,
      WeeklyItemsAnalyticController analyticController, Executor executor) {
    // Takes already built dependencies, which lets a caller supply its own interactors or DAO
    // without going through providers.
    return new WeeklyItemsRepository(taltelinContext, weeklyDb, productInteractor, weeklyItemInteractor, analyticController, executor);
  }
}
