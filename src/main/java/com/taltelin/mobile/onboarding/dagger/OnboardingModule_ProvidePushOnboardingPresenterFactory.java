/*
 * Dagger factory that builds the push-notification onboarding presenter from a TaltelinContext by
 * delegating to the module's providePushOnboardingPresenter.
 */
package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.onboarding.push.PushNotificationsOnboardingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvidePushOnboardingPresenterFactory implements Factory<PushNotificationsOnboardingContract.Presenter> {
  private final OnboardingModule module;

  /**
   * Kept as a provider so the context is fetched per request instead of being fixed when the
   * factory is created.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public OnboardingModule_ProvidePushOnboardingPresenterFactory(OnboardingModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public PushNotificationsOnboardingContract.Presenter get() {
    return provideInstance(module, taltelinContextProvider);
  }

  /**
   * Static so generated code can build the presenter without a factory instance; it resolves the
   * context and hands it on.
   */
  public static PushNotificationsOnboardingContract.Presenter provideInstance(OnboardingModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvidePushOnboardingPresenter(module, taltelinContextProvider.get());
  }

  public static OnboardingModule_ProvidePushOnboardingPresenterFactory create(
      OnboardingModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return new OnboardingModule_ProvidePushOnboardingPresenterFactory(module, taltelinContextProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with the given message if the module yields null,
   * so the failure happens at injection rather than at first use.
   */
  public static PushNotificationsOnboardingContract.Presenter proxyProvidePushOnboardingPresenter(
      OnboardingModule instance, TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(instance.providePushOnboardingPresenter(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
