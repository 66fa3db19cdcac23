/*
 * Lets Dagger build DiskIOThreadExecutor objects. create() always returns the same static factory,
 * while get(), provideInstance() and newDiskIOThreadExecutor() each construct a fresh executor, so
 * no single instance is kept here.
 */
package com.taltelin.mobile.recipes.provider.util;

import dagger.internal.Factory;

public final class DiskIOThreadExecutor_Factory implements Factory<DiskIOThreadExecutor> {
  private static final DiskIOThreadExecutor_Factory INSTANCE = new DiskIOThreadExecutor_Factory();

  @Override
  public DiskIOThreadExecutor get() {
    return provideInstance();
  }

  public static DiskIOThreadExecutor provideInstance() {
    return new DiskIOThreadExecutor();
  }

  public static DiskIOThreadExecutor_Factory create() {
    return INSTANCE;
  }

  public static DiskIOThreadExecutor newDiskIOThreadExecutor() {
    return new DiskIOThreadExecutor();
  }
}
