/*
 * Dagger factory for the Nuro delivery modal presenter; it needs no inputs, so it forwards
 * straight to the module's provideNuroModalPresenter.
 */
package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingModule_ProvideNuroModalPresenterFactory implements Factory<NuroDeliveryModalContract.Presenter> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideNuroModalPresenterFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public NuroDeliveryModalContract.Presenter get() {
    // Each call goes back to the module, so this factory holds no presenter between calls.
    return provideInstance(module);
  }

  public static NuroDeliveryModalContract.Presenter provideInstance(OnboardingModule module) {
    return proxyProvideNuroModalPresenter(module);
  }

  public static OnboardingModule_ProvideNuroModalPresenterFactory create(OnboardingModule module) {
    return new OnboardingModule_ProvideNuroModalPresenterFactory(module);
  }

  /**
   * Rejects a null result with a NullPointerException instead of injecting null.
   */
  public static NuroDeliveryModalContract.Presenter proxyProvideNuroModalPresenter(OnboardingModule instance) {
    return Preconditions.checkNotNull(instance.provideNuroModalPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
