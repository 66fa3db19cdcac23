/*
 * Builds NavigationViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving them only when a view model is requested. The create method wraps the
 * four providers in a factory, get pulls a current value from each provider, and newInstance
 * passes those values to the view model constructor in a fixed order: navigation, analytics, LAF
 * selectors, then menu action.
 */
package com.taltelin.mobile.ui.navigation;

import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.ui.navigation.analytics.NavigationAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  private final Provider<Navigation> navigationProvider;

  private final Provider<NavigationAnalytics> navigationAnalyticsProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<NavigationMenuAction> navigationMenuActionProvider;

  public NavigationViewModel_Factory(Provider<Navigation> navigationProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider) {
    this.navigationProvider = navigationProvider;
    this.navigationAnalyticsProvider = navigationAnalyticsProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.navigationMenuActionProvider = navigationMenuActionProvider;
  }

  @Override
  public NavigationViewModel get() {
    // Each call asks every provider again, so whether two view models share a dependency depends
    // on how that provider is scoped.
    return newInstance(navigationProvider.get(), navigationAnalyticsProvider.get(), lafSelectorsProvider.get(), navigationMenuActionProvider.get());
  }

  public static NavigationViewModel_Factory create(Provider<Navigation> navigationProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider,
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<NavigationMenuAction> navigationMenuActionProvider) {
    return new NavigationViewModel_Factory(navigationProvider, navigationAnalyticsProvider, lafSelectorsProvider, navigationMenuActionProvider);
  }

  /**
   * Takes ready dependencies directly and skips the providers, so callers that already hold the
   * four objects can build the view model without a factory.
   */
  public static NavigationViewModel newInstance(Navigation navigation,
      NavigationAnalytics navigationAnalytics, LAFSelectors lafSelectors,
      NavigationMenuAction navigationMenuAction) {
    return new NavigationViewModel(navigation, navigationAnalytics, lafSelectors, navigationMenuAction);
  }
}
