/*
 * Dagger factory that builds StartOnboardingHelper from an OnboardingDataLoader. The loader comes
 * from another provider, so building the helper first builds or fetches a loader.
 */
package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.onboarding.StartOnboardingHelper;
import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideStartOnboardingHelperFactory implements Factory<StartOnboardingHelper> {
  private final OnboardingModule module;

  /**
   * Resolved on every get, so each helper receives whatever loader that provider returns at that
   * moment.
   */
  private final Provider<OnboardingDataLoader> dataLoaderProvider;

  public OnboardingModule_ProvideStartOnboardingHelperFactory(OnboardingModule module,
      Provider<OnboardingDataLoader> dataLoaderProvider) {
    this.module = module;
    this.dataLoaderProvider = dataLoaderProvider;
  }

  @Override
  public StartOnboardingHelper get() {
    return provideInstance(module, dataLoaderProvider);
  }

  public static StartOnboardingHelper provideInstance(OnboardingModule module,
      Provider<OnboardingDataLoader> dataLoaderProvider) {
    return proxyProvideStartOnboardingHelper(module, dataLoaderProvider.get());
  }

  public static OnboardingModule_ProvideStartOnboardingHelperFactory create(OnboardingModule module,
      Provider<OnboardingDataLoader> dataLoaderProvider) {
    return new OnboardingModule_ProvideStartOnboardingHelperFactory(module, dataLoaderProvider);
  }

  public static StartOnboardingHelper proxyProvideStartOnboardingHelper(OnboardingModule instance,
      OnboardingDataLoader dataLoader) {
    // A null helper from the module throws a NullPointerException with the message shown instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideStartOnboardingHelper(dataLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
