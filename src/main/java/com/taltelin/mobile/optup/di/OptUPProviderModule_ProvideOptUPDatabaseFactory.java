/*
 * Produces the OptUPDatabase binding: get takes a Context from its provider and passes it to the
 * held module instance's provideOptUPDatabase. Unlike the companion-based api factory, this one
 * needs the module object supplied at construction, and the static helper takes that instance
 * explicitly.
 */
package com.taltelin.mobile.optup.di;

import android.content.Context;

import com.taltelin.mobile.optup.domain.room.database.OptUPDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptUPProviderModule_ProvideOptUPDatabaseFactory implements Factory<OptUPDatabase> {
  private final OptUPProviderModule module;

  private final Provider<Context> contextProvider;

  public OptUPProviderModule_ProvideOptUPDatabaseFactory(OptUPProviderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OptUPDatabase get() {
    return provideOptUPDatabase(module, contextProvider.get());
  }

  public static OptUPProviderModule_ProvideOptUPDatabaseFactory create(OptUPProviderModule module,
      Provider<Context> contextProvider) {
    return new OptUPProviderModule_ProvideOptUPDatabaseFactory(module, contextProvider);
  }

  public static OptUPDatabase provideOptUPDatabase(OptUPProviderModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // database.
    return Preconditions.checkNotNullFromProvides(instance.provideOptUPDatabase(context));
  }
}
