/*
 * Supplies RegistrationApi to Dagger by passing a Retrofit from the injected provider into
 * RegistrationNetworkModule.provideRegistrationService. Every path goes through
 * Preconditions.checkNotNull, so a null from the module raises a NullPointerException with the
 * given message instead of being handed on.
 */
package com.taltelin.mobile.registration.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegistrationNetworkModule_ProvideRegistrationServiceFactory implements Factory<RegistrationApi> {
  private final RegistrationNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RegistrationNetworkModule_ProvideRegistrationServiceFactory(RegistrationNetworkModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached: each call asks the Retrofit provider and the module again.
   */
  @Override
  public RegistrationApi get() {  
    return Preconditions.checkNotNull(
        module.provideRegistrationService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegistrationApi provideInstance(RegistrationNetworkModule module, Provider<Retrofit> retrofitProvider) {  
    return proxyProvideRegistrationService(module, retrofitProvider.get());
  }

  public static RegistrationNetworkModule_ProvideRegistrationServiceFactory create(RegistrationNetworkModule module, Provider<Retrofit> retrofitProvider) {  
      return new RegistrationNetworkModule_ProvideRegistrationServiceFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller that already holds a Retrofit skip the provider while keeping the same null
   * check.
   */
  public static RegistrationApi proxyProvideRegistrationService(RegistrationNetworkModule instance, Retrofit retrofit) {  
    return Preconditions.checkNotNull(
        instance.provideRegistrationService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
