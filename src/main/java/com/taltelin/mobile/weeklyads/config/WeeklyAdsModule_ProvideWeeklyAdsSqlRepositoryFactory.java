/*
 * Supplies the SQL-backed WeeklyAdRepository to a Dagger graph by delegating to
 * WeeklyAdsModule.provideWeeklyAdsSqlRepository. get() passes the module and both reader providers
 * to the static provideInstance. provideInstance resolves one reader for weekly ads and one for ad
 * items, then hands them to the static proxy, which calls the module. Each get() resolves both
 * providers again and calls the module again.
 */
package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeeklyAdsModule_ProvideWeeklyAdsSqlRepositoryFactory implements Factory<WeeklyAdRepository> {
  private final WeeklyAdsModule module;

  /**
   * Reader that turns cursor rows into WeeklyAd objects; it is passed as the first argument to the
   * module method.
   */
  private final Provider<CursorReader<WeeklyAd>> weeklyAdCursorReaderProvider;

  /**
   * Reader for WeeklyAdItem rows; it is passed second, so the two readers must not be swapped,
   * since the module method tells them apart only by argument position.
   */
  private final Provider<CursorReader<WeeklyAdItem>> itemDetailCursorReaderProvider;

  public WeeklyAdsModule_ProvideWeeklyAdsSqlRepositoryFactory(WeeklyAdsModule module,
      Provider<CursorReader<WeeklyAd>> weeklyAdCursorReaderProvider,
      Provider<CursorReader<WeeklyAdItem>> itemDetailCursorReaderProvider) {
    this.module = module;
    this.weeklyAdCursorReaderProvider = weeklyAdCursorReaderProvider;
    this.itemDetailCursorReaderProvider = itemDetailCursorReaderProvider;
  }

  @Override
  public WeeklyAdRepository get() {
    return provideInstance(module, weeklyAdCursorReaderProvider, itemDetailCursorReaderProvider);
  }

  public static WeeklyAdRepository provideInstance(WeeklyAdsModule module,
      Provider<CursorReader<WeeklyAd>> weeklyAdCursorReaderProvider,
      Provider<CursorReader<WeeklyAdItem>> itemDetailCursorReaderProvider) {
    // The weekly-ad provider is resolved before the item provider, so if either provider fails,
    // the module is never called.
    return proxyProvideWeeklyAdsSqlRepository(module, weeklyAdCursorReaderProvider.get(), itemDetailCursorReaderProvider.get());
  }

  public static WeeklyAdsModule_ProvideWeeklyAdsSqlRepositoryFactory create(
      WeeklyAdsModule module,
      Provider<CursorReader<WeeklyAd>> weeklyAdCursorReaderProvider,
      Provider<CursorReader<WeeklyAdItem>> itemDetailCursorReaderProvider) {
    return new WeeklyAdsModule_ProvideWeeklyAdsSqlRepositoryFactory(module, weeklyAdCursorReaderProvider, itemDetailCursorReaderProvider);
  }

  public static WeeklyAdRepository proxyProvideWeeklyAdsSqlRepository(
      WeeklyAdsModule instance, CursorReader<WeeklyAd> weeklyAdCursorReader,
      CursorReader<WeeklyAdItem> itemDetailCursorReader) {
    // Turns a null repository from the module into an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideWeeklyAdsSqlRepository(weeklyAdCursorReader, itemDetailCursorReader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
