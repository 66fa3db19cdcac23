/*
 * Dagger factory that supplies the CartRepo by passing the current TaltelinContext to the module's
 * provideCartRepo.
 */
package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvideCartRepoFactory implements Factory<CartRepo> {
  private final OnboardingModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public OnboardingModule_ProvideCartRepoFactory(OnboardingModule module, Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CartRepo get() {
    // Nothing is cached here; each get resolves the context and calls the module again.
    return provideInstance(module, taltelinContextProvider);
  }

  public static CartRepo provideInstance(OnboardingModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideCartRepo(module, taltelinContextProvider.get());
  }

  public static OnboardingModule_ProvideCartRepoFactory create(OnboardingModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return new OnboardingModule_ProvideCartRepoFactory(module, taltelinContextProvider);
  }

  public static CartRepo proxyProvideCartRepo(OnboardingModule instance, TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(instance.provideCartRepo(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
