/*
 * Supplies an IconGenerator from the Google Maps utility library by passing the injected Context
 * to GoogleMapIconGeneratorModule's provider method. get() resolves the Context on every call, so
 * each call gets whatever the module builds for that Context.
 */
package com.taltelin.mobile.instore.map.dagger;

import android.content.Context;

import com.google.maps.android.ui.IconGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleMapIconGeneratorModule_ProvideMapIconGenerator$app_dranotiaReleaseFactory implements Factory<IconGenerator> {
  private final GoogleMapIconGeneratorModule module;

  private final Provider<Context> contextProvider;

  public GoogleMapIconGeneratorModule_ProvideMapIconGenerator$app_dranotiaReleaseFactory(
      GoogleMapIconGeneratorModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IconGenerator get() {
    // The module instance is reused across calls, while the Context is fetched again from its
    // provider each time.
    return provideMapIconGenerator$app_dranotiaRelease(module, contextProvider.get());
  }

  public static GoogleMapIconGeneratorModule_ProvideMapIconGenerator$app_dranotiaReleaseFactory create(
      GoogleMapIconGeneratorModule module, Provider<Context> contextProvider) {
    return new GoogleMapIconGeneratorModule_ProvideMapIconGenerator$app_dranotiaReleaseFactory(module, contextProvider);
  }

  public static IconGenerator provideMapIconGenerator$app_dranotiaRelease(
      GoogleMapIconGeneratorModule instance, Context context) {
    // A null IconGenerator from the module raises NullPointerException here instead of reaching
    // the map code that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideMapIconGenerator$app_dranotiaRelease(context));
  }
}
