/*
 * Builds WeeklyItemInteractor objects from Providers of a TaltelinContext, an Executor and a
 * WeeklyCollectionDao. get() forwards the stored providers to provideInstance, which resolves them
 * at call time and calls the constructor. A fresh interactor therefore comes from every get(),
 * create only wraps providers, and newWeeklyItemInteractor builds from values the caller has
 * already resolved.
 */
package com.taltelin.mobile.weeklyitems.interactor;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings("javadoc")
public final class WeeklyItemInteractor_Factory implements Factory<WeeklyItemInteractor> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Executor> executorProvider;

  /**
   * Holds the collection DAO that is passed to the interactor as its third constructor argument.
   */
  private final Provider<WeeklyCollectionDao> weeklyItemDaoProvider;

  public WeeklyItemInteractor_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<Executor> executorProvider,
      Provider<WeeklyCollectionDao> weeklyItemDaoProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.executorProvider = executorProvider;
    this.weeklyItemDaoProvider = weeklyItemDaoProvider;
  }

  @Override
  public WeeklyItemInteractor get() {
    // Nothing is cached, so repeated calls give separate interactors.
    return provideInstance(taltelinContextProvider, executorProvider, weeklyItemDaoProvider);
  }

  @SuppressWarnings("dereference.of.nullable")
  public static WeeklyItemInteractor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider,
      Provider<WeeklyCollectionDao> weeklyItemDaoProvider) {
    // Argument order follows the constructor: context, executor, then the DAO.
    return new WeeklyItemInteractor(taltelinContextProvider.get(), executorProvider.get(), weeklyItemDaoProvider.get());
  }

  public static WeeklyItemInteractor_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider,
      Provider<WeeklyCollectionDao> weeklyItemDaoProvider) {
    return new WeeklyItemInteractor_Factory(taltelinContextProvider, executorProvider, weeklyItemDaoProvider);
  }

  public static WeeklyItemInteractor newWeeklyItemInteractor(TaltelinContext taltelinContext,
      Executor executor, WeeklyCollectionDao weeklyItemDao) {
    // Bypasses the providers entirely and passes the given values straight to the constructor.
    return new WeeklyItemInteractor(taltelinContext, executor, weeklyItemDao);
  }
}
