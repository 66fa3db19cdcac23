/*
 * Sets the repository and DAO fields of WeeklyItemsApplicationComponent in one of two ways. An
 * instance holds two providers and pulls one value from each on injectMembers, while the static
 * methods take values directly and are the path DaggerWeeklyItemsComponent uses. Fields are
 * assigned directly, so they must be visible within this package.
 */
package com.taltelin.mobile.weeklyitems.dagger;

import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao;
import com.taltelin.mobile.weeklyitems.repository.WeeklyItemsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyItemsApplicationComponent_MembersInjector
    implements MembersInjector<WeeklyItemsApplicationComponent> {
  private final Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider;

  private final Provider<WeeklyCollectionDao> weeklyItemsDaoProvider;

  public WeeklyItemsApplicationComponent_MembersInjector(
      Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider,
      Provider<WeeklyCollectionDao> weeklyItemsDaoProvider) {
    this.weeklyItemsRepositoryProvider = weeklyItemsRepositoryProvider;
    this.weeklyItemsDaoProvider = weeklyItemsDaoProvider;
  }

  public static MembersInjector<WeeklyItemsApplicationComponent> create(
      Provider<WeeklyItemsRepository> weeklyItemsRepositoryProvider,
      Provider<WeeklyCollectionDao> weeklyItemsDaoProvider) {
    return new WeeklyItemsApplicationComponent_MembersInjector(
        weeklyItemsRepositoryProvider, weeklyItemsDaoProvider);
  }

  /**
   * The repository is set before the DAO; each call takes new values from the providers.
   */
  @Override
  public void injectMembers(WeeklyItemsApplicationComponent instance) {
    injectWeeklyItemsRepository(instance, weeklyItemsRepositoryProvider.get());
    injectWeeklyItemsDao(instance, weeklyItemsDaoProvider.get());
  }

  /**
   * Writes the field as given, including null, with no check.
   */
  public static void injectWeeklyItemsRepository(
      WeeklyItemsApplicationComponent instance, WeeklyItemsRepository weeklyItemsRepository) {
    instance.weeklyItemsRepository = weeklyItemsRepository;
  }

  public static void injectWeeklyItemsDao(
      WeeklyItemsApplicationComponent instance, WeeklyCollectionDao weeklyItemsDao) {
    instance.weeklyItemsDao = weeklyItemsDao;
  }
}
