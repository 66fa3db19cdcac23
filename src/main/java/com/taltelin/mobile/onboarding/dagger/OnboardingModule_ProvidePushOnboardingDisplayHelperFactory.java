/*
 * Dagger factory for PushNotificationOnboardingDisplayHelper that forwards straight to the
 * module's no-argument provider method.
 */
package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.push.PushNotificationOnboardingDisplayHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingModule_ProvidePushOnboardingDisplayHelperFactory implements Factory<PushNotificationOnboardingDisplayHelper> {
  private final OnboardingModule module;

  public OnboardingModule_ProvidePushOnboardingDisplayHelperFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public PushNotificationOnboardingDisplayHelper get() {
    // Holds no helper itself; every get asks the module again, so any sharing depends on what the
    // module returns.
    return provideInstance(module);
  }

  public static PushNotificationOnboardingDisplayHelper provideInstance(OnboardingModule module) {
    return proxyProvidePushOnboardingDisplayHelper(module);
  }

  public static OnboardingModule_ProvidePushOnboardingDisplayHelperFactory create(
      OnboardingModule module) {
    return new OnboardingModule_ProvidePushOnboardingDisplayHelperFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException with the message shown rather
   * than passed on.
   */
  public static PushNotificationOnboardingDisplayHelper proxyProvidePushOnboardingDisplayHelper(
      OnboardingModule instance) {
    return Preconditions.checkNotNull(instance.providePushOnboardingDisplayHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
