/*
 * Exposes the module's LocationManager to Dagger. get() resolves the Context provider and passes
 * it, along with the held module, to the static provide method. That method calls the module and
 * rejects a null result.
 */
package com.taltelin.mobile.dagger;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServicesModule_ProvideLocationManager$core_releaseFactory implements Factory<LocationManager> {
  private final SystemServicesModule module;

  private final Provider<Context> contextProvider;

  public SystemServicesModule_ProvideLocationManager$core_releaseFactory(SystemServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager$core_release(module, contextProvider.get());
  }

  public static SystemServicesModule_ProvideLocationManager$core_releaseFactory create(
      SystemServicesModule module, Provider<Context> contextProvider) {
    return new SystemServicesModule_ProvideLocationManager$core_releaseFactory(module, contextProvider);
  }

  public static LocationManager provideLocationManager$core_release(SystemServicesModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection sites of this non-nullable binding never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager$core_release(context));
  }
}
