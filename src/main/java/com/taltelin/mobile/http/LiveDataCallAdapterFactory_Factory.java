package com.taltelin.mobile.http;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one shared factory instance serves every request; each get() still
 * builds a new call adapter factory.
 */
public final class LiveDataCallAdapterFactory_Factory implements Factory<LiveDataCallAdapterFactory> {
  private static final LiveDataCallAdapterFactory_Factory INSTANCE =
      new LiveDataCallAdapterFactory_Factory();

  @Override
  public LiveDataCallAdapterFactory get() {
    return provideInstance();
  }

  public static LiveDataCallAdapterFactory provideInstance() {
    return new LiveDataCallAdapterFactory();
  }

  public static LiveDataCallAdapterFactory_Factory create() {
    return INSTANCE;
  }

  public static LiveDataCallAdapterFactory newLiveDataCallAdapterFactory() {
    return new LiveDataCallAdapterFactory();
  }
}
