/*
 * Supplies WeeklyAdSqlRepository instances to Dagger. Each get() call asks both providers for a
 * reader and builds a new repository, keeping no instance between calls. create wraps the two
 * providers in a factory, while newWeeklyAdSqlRepository builds directly from readers already in
 * hand.
 */
package com.taltelin.mobile.weeklyads.repository;

import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeeklyAdSqlRepository_Factory implements Factory<WeeklyAdSqlRepository> {
  /**
   * The providers are stored rather than resolved, so each reader is obtained only when get()
   * runs.
   */
  private final Provider<CursorReader<WeeklyAd>> weeklyAdReaderProvider;
  private final Provider<CursorReader<WeeklyAdItem>> weeklyAdItemReaderProvider;

  public WeeklyAdSqlRepository_Factory(Provider<CursorReader<WeeklyAd>> weeklyAdReaderProvider,
      Provider<CursorReader<WeeklyAdItem>> weeklyAdItemReaderProvider) {
    this.weeklyAdReaderProvider = weeklyAdReaderProvider;
    this.weeklyAdItemReaderProvider = weeklyAdItemReaderProvider;
  }

  @Override
  public final WeeklyAdSqlRepository get() {
    // A new repository is built on every call; any sharing depends on how the component scopes
    // this factory.
    return provideInstance(weeklyAdReaderProvider, weeklyAdItemReaderProvider);
  }

  public static WeeklyAdSqlRepository provideInstance(
      Provider<CursorReader<WeeklyAd>> weeklyAdReaderProvider,
      Provider<CursorReader<WeeklyAdItem>> weeklyAdItemReaderProvider) {
    // The weekly ad reader is passed first and the item reader second, matching the order of the
    // constructor parameters.
    return new WeeklyAdSqlRepository(weeklyAdReaderProvider.get(), weeklyAdItemReaderProvider.get());
  }

  public static WeeklyAdSqlRepository_Factory create(
      Provider<CursorReader<WeeklyAd>> weeklyAdReaderProvider,
      Provider<CursorReader<WeeklyAdItem>> weeklyAdItemReaderProvider) {
    return new WeeklyAdSqlRepository_Factory(weeklyAdReaderProvider, weeklyAdItemReaderProvider);
  }

  public static WeeklyAdSqlRepository newWeeklyAdSqlRepository(
      CursorReader<WeeklyAd> weeklyAdReader, CursorReader<WeeklyAdItem> weeklyAdItemReader) {
    return new WeeklyAdSqlRepository(weeklyAdReader, weeklyAdItemReader);
  }
}
