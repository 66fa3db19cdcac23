/*
 * Builds InitiateRepurchaseRegulars objects for Dagger from three providers: a
 * WeeklyItemsRepository, a TaltelinContext and an Executor. The factory keeps the providers and
 * caches nothing. On each get call it asks every provider for a value and passes the three values
 * to a new InitiateRepurchaseRegulars. The static create method builds the factory directly.
 * newInitiateRepurchaseRegulars builds the object from ready values instead of providers.
 */
package com.taltelin.mobile.weeklyitems;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class InitiateRepurchaseRegulars_Factory implements Factory<InitiateRepurchaseRegulars> {
  private final Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Executor> executorProvider;

  public InitiateRepurchaseRegulars_Factory(
      Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider) {
    this.weeklyItemsRepositoryProvider = weeklyItemsRepositoryProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final InitiateRepurchaseRegulars get() {
    // Each call creates a fresh instance and draws a fresh value from each provider.
    return provideInstance(weeklyItemsRepositoryProvider, taltelinContextProvider, executorProvider);
  }

  public static InitiateRepurchaseRegulars provideInstance(
      Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider) {
    // Provider values are fetched in constructor argument order: repository, context, executor.
    return new InitiateRepurchaseRegulars(weeklyItemsRepositoryProvider.get(), taltelinContextProvider.get(), executorProvider.get());
  }

  public static InitiateRepurchaseRegulars_Factory create(
      Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider) {
    return new InitiateRepurchaseRegulars_Factory(weeklyItemsRepositoryProvider, taltelinContextProvider, executorProvider);
  }

  public static InitiateRepurchaseRegulars newInitiateRepurchaseRegulars(
      WeeklyItemsRepository weeklyItemsRepository, TaltelinContext taltelinContext, Executor executor) {
    return new InitiateRepurchaseRegulars(weeklyItemsRepository, taltelinContext, executor);
  }
}
