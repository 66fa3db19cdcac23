/*
 * Fills the update fragment's injected fields from three providers handed to the constructor or to
 * create. The two fields declared on BaseOnboardingDialogFragment are set through that class's own
 * injector helpers, and the presenter, declared on this fragment, is set by injectPresenter. Each
 * injectMembers call asks every provider for a value afresh, so whether fragments share a loader
 * or presenter depends only on the providers passed in.
 */
package com.taltelin.mobile.onboarding.app_update_available;

import com.taltelin.mobile.onboarding.BaseOnboardingDialogFragment_MembersInjector;
import com.taltelin.mobile.onboarding.StartOnboardingHelper;
import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdateAvailableDialogFragment_MembersInjector
    implements MembersInjector<AppUpdateAvailableDialogFragment> {
  /**
   * One provider per injected field; held and never replaced, so one injector can serve many
   * fragments.
   */
  private final Provider<StartOnboardingHelper> startOnboardingHelperProvider;

  private final Provider<OnboardingDataLoader> dataLoaderProvider;

  private final Provider<AppUpdateAvailableOnboardingContract.Presenter> presenterProvider;

  public AppUpdateAvailableDialogFragment_MembersInjector(
      Provider<StartOnboardingHelper> startOnboardingHelperProvider,
      Provider<OnboardingDataLoader> dataLoaderProvider,
      Provider<AppUpdateAvailableOnboardingContract.Presenter> presenterProvider) {
    this.startOnboardingHelperProvider = startOnboardingHelperProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppUpdateAvailableDialogFragment> create(
      Provider<StartOnboardingHelper> startOnboardingHelperProvider,
      Provider<OnboardingDataLoader> dataLoaderProvider,
      Provider<AppUpdateAvailableOnboardingContract.Presenter> presenterProvider) {
    return new AppUpdateAvailableDialogFragment_MembersInjector(
        startOnboardingHelperProvider, dataLoaderProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(AppUpdateAvailableDialogFragment instance) {
    // Base-class fields are set before the presenter, and by the base injector, because they
    // belong to BaseOnboardingDialogFragment rather than to this fragment.
    BaseOnboardingDialogFragment_MembersInjector.injectStartOnboardingHelper(
        instance, startOnboardingHelperProvider.get());
    BaseOnboardingDialogFragment_MembersInjector.injectDataLoader(instance, dataLoaderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible presenter field directly, so callers holding a presenter can set it
   * without any providers.
   */
  public static void injectPresenter(
      AppUpdateAvailableDialogFragment instance,
      AppUpdateAvailableOnboardingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
