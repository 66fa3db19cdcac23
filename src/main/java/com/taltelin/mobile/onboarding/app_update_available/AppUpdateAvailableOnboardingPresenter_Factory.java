/*
 * Supplies presenters for injection. Each get call asks the provider for a TaltelinContext and
 * builds a new presenter, so every call returns a separate instance. create wraps a provider in a
 * factory, while newAppUpdateAvailableOnboardingPresenter builds a presenter straight from a
 * context that is already in hand.
 */
package com.taltelin.mobile.onboarding.app_update_available;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateAvailableOnboardingPresenter_Factory implements Factory<AppUpdateAvailableOnboardingPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public AppUpdateAvailableOnboardingPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final AppUpdateAvailableOnboardingPresenter get() {
    // Delegates to the static provideInstance so that instance and static callers build the
    // presenter in the same way.
    return provideInstance(taltelinContextProvider);
  }

  public static AppUpdateAvailableOnboardingPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new AppUpdateAvailableOnboardingPresenter(taltelinContextProvider.get());
  }

  public static AppUpdateAvailableOnboardingPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new AppUpdateAvailableOnboardingPresenter_Factory(taltelinContextProvider);
  }

  public static AppUpdateAvailableOnboardingPresenter newAppUpdateAvailableOnboardingPresenter(TaltelinContext taltelinContext) {
    return new AppUpdateAvailableOnboardingPresenter(taltelinContext);
  }
}
