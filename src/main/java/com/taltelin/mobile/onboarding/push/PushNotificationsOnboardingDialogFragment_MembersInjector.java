/*
 * Injects the push fragment's three dependencies for Dagger: first the base class's
 * start-onboarding helper and data loader through the base injector's static methods, then the
 * presenter. Each injectMembers call takes a new get() from each provider, so whether instances
 * are shared depends on how the providers are scoped.
 */
package com.taltelin.mobile.onboarding.push;

import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment_MembersInjector;
import com.taltelin.mobile.onboarding.StartOnboardingHelper;
import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationsOnboardingDialogFragment_MembersInjector implements MembersInjector<PushNotificationsOnboardingDialogFragment> {
  /**
   * One provider per injected field, held for the lifetime of this injector.
   */
  private final Provider<StartOnboardingHelper> startOnboardingHelperProvider;

  private final Provider<OnboardingDataLoader> dataLoaderProvider;

  private final Provider<PushNotificationsOnboardingContract.Presenter> mPresenterProvider;

  public PushNotificationsOnboardingDialogFragment_MembersInjector(
      Provider<StartOnboardingHelper> startOnboardingHelperProvider,
      Provider<OnboardingDataLoader> dataLoaderProvider,
      Provider<PushNotificationsOnboardingContract.Presenter> mPresenterProvider) {
    this.startOnboardingHelperProvider = startOnboardingHelperProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PushNotificationsOnboardingDialogFragment> create(
      Provider<StartOnboardingHelper> startOnboardingHelperProvider,
      Provider<OnboardingDataLoader> dataLoaderProvider,
      Provider<PushNotificationsOnboardingContract.Presenter> mPresenterProvider) {
    return new PushNotificationsOnboardingDialogFragment_MembersInjector(startOnboardingHelperProvider, dataLoaderProvider, mPresenterProvider);
  }

  @Override
  public final void injectMembers(PushNotificationsOnboardingDialogFragment instance) {
    // Base-class fields are filled first, then the subclass field.
    BaseOnboardingDialogFragment_MembersInjector.injectStartOnboardingHelper(instance, startOnboardingHelperProvider.get());
    BaseOnboardingDialogFragment_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PushNotificationsOnboardingDialogFragment instance,
      PushNotificationsOnboardingContract.Presenter mPresenter) {
    // A direct field write, so mPresenter must stay non-private and in this package.
    instance.mPresenter = mPresenter;
  }
}
