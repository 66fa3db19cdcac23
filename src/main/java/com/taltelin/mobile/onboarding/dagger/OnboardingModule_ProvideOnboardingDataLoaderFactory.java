/*
 * Dagger factory that builds the OnboardingDataLoader from a TaltelinContext through the module's
 * provideOnboardingDataLoader. The StartOnboardingHelper factory takes its loader from a provider
 * of this binding.
 */
package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideOnboardingDataLoaderFactory implements Factory<OnboardingDataLoader> {
  private final OnboardingModule module;

  /**
   * Read on each get rather than once at construction, so the context is resolved at the moment
   * the loader is requested.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public OnboardingModule_ProvideOnboardingDataLoaderFactory(OnboardingModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public OnboardingDataLoader get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static OnboardingDataLoader provideInstance(OnboardingModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideOnboardingDataLoader(module, taltelinContextProvider.get());
  }

  public static OnboardingModule_ProvideOnboardingDataLoaderFactory create(OnboardingModule module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new OnboardingModule_ProvideOnboardingDataLoaderFactory(module, taltelinContextProvider);
  }

  /**
   * The static form lets generated code call the module directly; checkNotNull makes a null loader
   * fail here with the message shown.
   */
  public static OnboardingDataLoader proxyProvideOnboardingDataLoader(OnboardingModule instance,
      TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(instance.provideOnboardingDataLoader(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
