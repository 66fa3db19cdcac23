/*
 * Supplies ModifyOrderFlow instances for Dagger injection; get, provideInstance and
 * newModifyOrderFlow each build a new flow, and create always returns one shared factory.
 */
package com.taltelin.mobile.checkout.domain;

import dagger.internal.Factory;

public final class ModifyOrderFlow_Factory implements Factory<ModifyOrderFlow> {
  private static final ModifyOrderFlow_Factory INSTANCE = new ModifyOrderFlow_Factory();

  @Override
  public ModifyOrderFlow get() {
    return provideInstance();
  }

  public static ModifyOrderFlow provideInstance() {
    return new ModifyOrderFlow();
  }

  public static ModifyOrderFlow_Factory create() {
    return INSTANCE;
  }

  public static ModifyOrderFlow newModifyOrderFlow() {
    return new ModifyOrderFlow();
  }
}
