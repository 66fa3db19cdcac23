/*
 * Builds RegistrationViewModel instances for Dagger from two providers, one for a TaltelinContext
 * and one for a RegistrationRepo. create only stores the providers and does not call them. Each
 * later get passes both to provideInstance, which resolves them and calls the view model
 * constructor, so every get yields a new view model. newRegistrationViewModel skips the providers
 * for callers that already hold both dependencies.
 */
package com.taltelin.mobile.registrationnew.viewmodel;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.registration.service.RegistrationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<RegistrationRepo> registrationRepoProvider;

  public RegistrationViewModel_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<RegistrationRepo> registrationRepoProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.registrationRepoProvider = registrationRepoProvider;
  }

  @Override
  public RegistrationViewModel get() {
    return provideInstance(taltelinContextProvider, registrationRepoProvider);
  }

  public static RegistrationViewModel provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<RegistrationRepo> registrationRepoProvider) {
    // Each provider is resolved once per call, context first and then repository. Whether they
    // return shared or fresh objects depends on their own bindings.
    return new RegistrationViewModel(taltelinContextProvider.get(), registrationRepoProvider.get());
  }

  public static RegistrationViewModel_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<RegistrationRepo> registrationRepoProvider) {
    return new RegistrationViewModel_Factory(taltelinContextProvider, registrationRepoProvider);
  }

  public static RegistrationViewModel newRegistrationViewModel(TaltelinContext taltelinContext,
      RegistrationRepo registrationRepo) {
    return new RegistrationViewModel(taltelinContext, registrationRepo);
  }
}
