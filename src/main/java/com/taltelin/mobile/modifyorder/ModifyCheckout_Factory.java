/*
 * Supplies ModifyCheckout objects to Dagger. The factory has no state, so create always returns
 * the one INSTANCE, while get and newModifyCheckout each build a fresh object.
 */
package com.taltelin.mobile.modifyorder;

import dagger.internal.Factory;

public final class ModifyCheckout_Factory implements Factory<ModifyCheckout> {
  private static final ModifyCheckout_Factory INSTANCE = new ModifyCheckout_Factory();

  @Override
  public final ModifyCheckout get() {
    return provideInstance();
  }

  public static ModifyCheckout provideInstance() {
    return new ModifyCheckout();
  }

  public static ModifyCheckout_Factory create() {
    return INSTANCE;
  }

  public static ModifyCheckout newModifyCheckout() {
    return new ModifyCheckout();
  }
}
