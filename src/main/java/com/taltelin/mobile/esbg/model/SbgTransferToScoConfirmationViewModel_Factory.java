/*
 * Creates SbgTransferToScoConfirmationViewModel instances for injection: get resolves the
 * analytics manager from its provider and passes it through newInstance to the constructor.
 */
package com.taltelin.mobile.esbg.model;

import com.taltelin.mobile.analyticsmanager.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SbgTransferToScoConfirmationViewModel_Factory implements Factory<SbgTransferToScoConfirmationViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SbgTransferToScoConfirmationViewModel_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SbgTransferToScoConfirmationViewModel get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static SbgTransferToScoConfirmationViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SbgTransferToScoConfirmationViewModel_Factory(analyticsManagerProvider);
  }

  public static SbgTransferToScoConfirmationViewModel newInstance(
      AnalyticsManager analyticsManager) {
    return new SbgTransferToScoConfirmationViewModel(analyticsManager);
  }
}
