/*
 * Supplies a preferences manager to the graph: each get() asks the context provider for a Context
 * and passes it to the companion module's provision method. The static create and provide methods
 * let callers build the factory or run the provision directly without holding an instance.
 */
package com.taltelin.mobile.home.search.repository;

import android.content.Context;

import com.taltelin.mobile.context.TaltelinPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesManagerProviderModule_Companion_ProvidePreferencesManager$app_dranotiaReleaseFactory implements Factory<TaltelinPreferencesManager> {
  // The Context is requested only when get() runs, so building the factory never touches the
  // context.
  private final Provider<Context> contextProvider;

  public PreferencesManagerProviderModule_Companion_ProvidePreferencesManager$app_dranotiaReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TaltelinPreferencesManager get() {
    return providePreferencesManager$app_dranotiaRelease(contextProvider.get());
  }

  public static PreferencesManagerProviderModule_Companion_ProvidePreferencesManager$app_dranotiaReleaseFactory create(
      Provider<Context> contextProvider) {
    return new PreferencesManagerProviderModule_Companion_ProvidePreferencesManager$app_dranotiaReleaseFactory(contextProvider);
  }

  public static TaltelinPreferencesManager providePreferencesManager$app_dranotiaRelease(
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // since this provision is not marked nullable.
    return Preconditions.checkNotNullFromProvides(PreferencesManagerProviderModule.Companion.providePreferencesManager$app_dranotiaRelease(context));
  }
}
