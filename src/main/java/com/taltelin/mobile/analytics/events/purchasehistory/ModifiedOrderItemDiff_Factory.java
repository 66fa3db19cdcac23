/*
 * A Dagger factory for ModifiedOrderItemDiff: create hands out one shared factory, and both get
 * and newModifiedOrderItemDiff build a new diff object on each call, since the class needs no
 * dependencies.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import dagger.internal.Factory;

public final class ModifiedOrderItemDiff_Factory implements Factory<ModifiedOrderItemDiff> {
  /**
   * The factory holds no state, so this single instance serves every caller.
   */
  private static final ModifiedOrderItemDiff_Factory INSTANCE = new ModifiedOrderItemDiff_Factory();

  @Override
  public final ModifiedOrderItemDiff get() {
    return provideInstance();
  }

  public static ModifiedOrderItemDiff provideInstance() {
    return new ModifiedOrderItemDiff();
  }

  public static ModifiedOrderItemDiff_Factory create() {
    return INSTANCE;
  }

  public static ModifiedOrderItemDiff newModifiedOrderItemDiff() {
    return new ModifiedOrderItemDiff();
  }
}
