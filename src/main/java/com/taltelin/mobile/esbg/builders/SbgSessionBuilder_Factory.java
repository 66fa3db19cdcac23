package com.taltelin.mobile.esbg.builders;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SbgSessionBuilder instances for injection from the app's context.
 */
public final class SbgSessionBuilder_Factory implements Factory<SbgSessionBuilder> {
  private final Provider<Context> contextProvider;

  public SbgSessionBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SbgSessionBuilder get() {
    return newInstance(contextProvider.get());
  }

  public static SbgSessionBuilder_Factory create(Provider<Context> contextProvider) {
    return new SbgSessionBuilder_Factory(contextProvider);
  }

  public static SbgSessionBuilder newInstance(Context context) {
    return new SbgSessionBuilder(context);
  }
}
