/*
 * Dagger factory that builds the presenter from a TaltelinContext provider. get and
 * provideInstance query the provider on every call and return a new presenter each time, with no
 * caching.
 */
package com.taltelin.mobile.onboarding.push;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationsOnboardingPresenter_Factory implements Factory<PushNotificationsOnboardingPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public PushNotificationsOnboardingPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {  
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public PushNotificationsOnboardingPresenter get() {  
    return provideInstance(taltelinContextProvider);
  }

  public static PushNotificationsOnboardingPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider) {  
    // The provider is queried per call, not once when the factory is built.
    return new PushNotificationsOnboardingPresenter(taltelinContextProvider.get());
  }

  public static PushNotificationsOnboardingPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider) {  
    return new PushNotificationsOnboardingPresenter_Factory(taltelinContextProvider);
  }

  /**
   * Builds a presenter straight from a context, with no provider involved.
   */
  public static PushNotificationsOnboardingPresenter newPushNotificationsOnboardingPresenter(TaltelinContext taltelinContext) {  
    return new PushNotificationsOnboardingPresenter(taltelinContext);
  }
}
