/*
 * Supplies ReturnableOrderMapper objects, which need no dependencies, so one stateless factory is
 * shared and each get calls newInstance for a new mapper.
 */
package com.taltelin.mobile.returns.navigation;

import dagger.internal.Factory;

public final class ReturnableOrderMapper_Factory implements Factory<ReturnableOrderMapper> {
  @Override
  public ReturnableOrderMapper get() {
    return newInstance();
  }

  public static ReturnableOrderMapper_Factory create() {
    // The holder class is initialized only on this first access, so the shared factory is built
    // lazily and once.
    return InstanceHolder.INSTANCE;
  }

  public static ReturnableOrderMapper newInstance() {
    return new ReturnableOrderMapper();
  }

  private static final class InstanceHolder {
    private static final ReturnableOrderMapper_Factory INSTANCE = new ReturnableOrderMapper_Factory();
  }
}
