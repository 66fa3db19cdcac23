/*
 * Follows the same provision path as the companion-based factory but calls the static
 * WeeklyItemsModule.provideWeeklyCollectionDao, so it holds only a Context provider. Each get()
 * resolves the Context anew and forwards it. A null DAO from the module makes checkNotNull throw
 * with the shown message.
 */
package com.taltelin.mobile.weeklyitems.dagger;

import android.content.Context;

import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeeklyItemsModule_ProvideWeeklyCollectionDaoFactory implements Factory<WeeklyCollectionDao> {
  private final Provider<Context> contextProvider;

  public WeeklyItemsModule_ProvideWeeklyCollectionDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WeeklyCollectionDao get() {
    return provideInstance(contextProvider);
  }

  public static WeeklyCollectionDao provideInstance(Provider<Context> contextProvider) {
    return proxyProvideWeeklyCollectionDao(contextProvider.get());
  }

  public static WeeklyItemsModule_ProvideWeeklyCollectionDaoFactory create(
      Provider<Context> contextProvider) {
    return new WeeklyItemsModule_ProvideWeeklyCollectionDaoFactory(contextProvider);
  }

  /**
   * No module instance is needed here because the provider method is called statically on
   * WeeklyItemsModule.
   */
  public static WeeklyCollectionDao proxyProvideWeeklyCollectionDao(Context context) {
    return Preconditions.checkNotNull(
        WeeklyItemsModule.provideWeeklyCollectionDao(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
