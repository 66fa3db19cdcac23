/*
 * Builds RegistrationRepo from a TaltelinContext and a RegistrationApi. get and provideInstance
 * pull both values from their providers, context first, and construct a new repo on each call.
 * newRegistrationRepo does the same with values the caller already holds. No null check is made on
 * any of these values.
 */
package com.taltelin.mobile.registration.service;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationRepo_Factory implements Factory<RegistrationRepo> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<RegistrationApi> registrationApiProvider;

  public RegistrationRepo_Factory(Provider<TaltelinContext> taltelinContextProvider, Provider<RegistrationApi> registrationApiProvider) {  
    this.taltelinContextProvider = taltelinContextProvider;
    this.registrationApiProvider = registrationApiProvider;
  }

  /**
   * Always constructs a new repo, so any reuse has to come from whatever wraps this factory.
   */
  @Override
  public RegistrationRepo get() {  
    return new RegistrationRepo(taltelinContextProvider.get(), registrationApiProvider.get());
  }

  public static RegistrationRepo provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<RegistrationApi> registrationApiProvider) {  
    return new RegistrationRepo(taltelinContextProvider.get(), registrationApiProvider.get());
  }

  public static RegistrationRepo_Factory create(Provider<TaltelinContext> taltelinContextProvider, Provider<RegistrationApi> registrationApiProvider) {  
      return new RegistrationRepo_Factory(taltelinContextProvider, registrationApiProvider);
  }

  public static RegistrationRepo newRegistrationRepo(TaltelinContext taltelinContext, RegistrationApi registrationApi) {  
    return new RegistrationRepo(taltelinContext, registrationApi);
  }
}
