/*
 * Supplies a WeeklyCollectionDao to Dagger by asking a WeeklyItemsModule.Companion instance for
 * one. get() defers to provideInstance, which pulls a fresh Context from the provider on every
 * call and hands it to proxyProvideWeeklyCollectionDao. That method rejects a null result with a
 * NullPointerException carrying the shown message. Nothing is cached here, so each get() asks the
 * module again.
 */
package com.taltelin.mobile.weeklyitems.dagger;

import android.content.Context;

import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeeklyItemsModule_Companion_ProvideWeeklyCollectionDaoFactory implements Factory<WeeklyCollectionDao> {
  private final WeeklyItemsModule.Companion module;

  private final Provider<Context> contextProvider;

  public WeeklyItemsModule_Companion_ProvideWeeklyCollectionDaoFactory(
      WeeklyItemsModule.Companion module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WeeklyCollectionDao get() {
    return provideInstance(module, contextProvider);
  }

  public static WeeklyCollectionDao provideInstance(
      WeeklyItemsModule.Companion module, Provider<Context> contextProvider) {
    return proxyProvideWeeklyCollectionDao(module, contextProvider.get());
  }

  public static WeeklyItemsModule_Companion_ProvideWeeklyCollectionDaoFactory create(
      WeeklyItemsModule.Companion module, Provider<Context> contextProvider) {
    return new WeeklyItemsModule_Companion_ProvideWeeklyCollectionDaoFactory(
        module, contextProvider);
  }

  /**
   * Static entry point that needs no factory instance; the module's return value must be non-null
   * or checkNotNull throws.
   */
  public static WeeklyCollectionDao proxyProvideWeeklyCollectionDao(
      WeeklyItemsModule.Companion instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideWeeklyCollectionDao(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
