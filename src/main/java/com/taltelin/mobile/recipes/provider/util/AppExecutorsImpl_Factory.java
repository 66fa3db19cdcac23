/*
 * Supplies AppExecutorsImpl objects to Dagger. The one stateless factory shared through create()
 * builds a new AppExecutorsImpl on every get() call, so this factory never caches an instance.
 */
package com.taltelin.mobile.recipes.provider.util;

import dagger.internal.Factory;

public final class AppExecutorsImpl_Factory implements Factory<AppExecutorsImpl> {
  private static final AppExecutorsImpl_Factory INSTANCE = new AppExecutorsImpl_Factory();

  @Override
  public AppExecutorsImpl get() {
    return provideInstance();
  }

  public static AppExecutorsImpl provideInstance() {
    return new AppExecutorsImpl();
  }

  public static AppExecutorsImpl_Factory create() {
    return INSTANCE;
  }

  public static AppExecutorsImpl newAppExecutorsImpl() {
    return new AppExecutorsImpl();
  }
}
