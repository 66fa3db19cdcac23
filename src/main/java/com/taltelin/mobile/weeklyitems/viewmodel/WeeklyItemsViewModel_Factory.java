/*
 * Builds WeeklyItemsViewModel instances for injection. get() pulls a WeeklyItemsRepository from
 * the held provider and passes it to the constructor, so every call yields a new view model. The
 * static create wraps a provider in a factory, and newWeeklyItemsViewModel builds one straight
 * from a repository with no provider involved.
 */
package com.taltelin.mobile.weeklyitems.viewmodel;

import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class WeeklyItemsViewModel_Factory implements Factory<WeeklyItemsViewModel> {
  private final Provider<WeeklyItemsRepository> weeklyItemsRepoProvider;

  public WeeklyItemsViewModel_Factory(
      Provider<WeeklyItemsRepository> weeklyItemsRepoProvider) {
    this.weeklyItemsRepoProvider = weeklyItemsRepoProvider;
  }

  @Override
  public WeeklyItemsViewModel get() {
    return provideInstance(weeklyItemsRepoProvider);
  }

  public static WeeklyItemsViewModel provideInstance(
      Provider<WeeklyItemsRepository> weeklyItemsRepoProvider) {
    // The repository is fetched from its provider at this moment, not when the factory is created.
    return new WeeklyItemsViewModel(weeklyItemsRepoProvider.get());
  }

  public static WeeklyItemsViewModel_Factory create(
      Provider<WeeklyItemsRepository> weeklyItemsRepoProvider) {
    return new WeeklyItemsViewModel_Factory(weeklyItemsRepoProvider);
  }

  public static WeeklyItemsViewModel newWeeklyItemsViewModel(
      WeeklyItemsRepository weeklyItemsRepository) {
    return new WeeklyItemsViewModel(weeklyItemsRepository);
  }
}
