/*
 * Dagger factory that produces the app-update onboarding presenter by handing a TaltelinContext to
 * the module's provideAppUpdatePresenter.
 */
package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.onboarding.app_update_available.AppUpdateAvailableOnboardingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideAppUpdatePresenterFactory implements Factory<AppUpdateAvailableOnboardingContract.Presenter> {
  private final OnboardingModule module;

  /**
   * Resolved on each get, so the presenter is built with whatever TaltelinContext the provider
   * returns at that moment.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public OnboardingModule_ProvideAppUpdatePresenterFactory(OnboardingModule module, Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public AppUpdateAvailableOnboardingContract.Presenter get() {
    // Keeps no instance of its own: every call asks the module again.
    return provideInstance(module, taltelinContextProvider);
  }

  public static AppUpdateAvailableOnboardingContract.Presenter provideInstance(OnboardingModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideAppUpdatePresenter(module, taltelinContextProvider.get());
  }

  public static OnboardingModule_ProvideAppUpdatePresenterFactory create(OnboardingModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return new OnboardingModule_ProvideAppUpdatePresenterFactory(module, taltelinContextProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
   * returns null, so a missing presenter fails at injection time rather than later.
   */
  public static AppUpdateAvailableOnboardingContract.Presenter proxyProvideAppUpdatePresenter(OnboardingModule instance, TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(instance.provideAppUpdatePresenter(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
