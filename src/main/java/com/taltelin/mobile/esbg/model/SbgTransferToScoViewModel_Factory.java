/*
 * Creates SbgTransferToScoViewModel instances for injection: get resolves the bag's DAO, the
 * transfer API and the analytics manager from their providers and passes them through newInstance
 * to the constructor. Nothing is cached, so every get() builds a new view model.
 */
package com.taltelin.mobile.esbg.model;

import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;
import com.taltelin.mobile.esbg.service.SbgTransferToScoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SbgTransferToScoViewModel_Factory implements Factory<SbgTransferToScoViewModel> {
  private final Provider<SbgBagItemDAO> sbgBagItemDAOProvider;

  private final Provider<SbgTransferToScoApi> sbgTransferToScoApiProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SbgTransferToScoViewModel_Factory(Provider<SbgBagItemDAO> sbgBagItemDAOProvider,
      Provider<SbgTransferToScoApi> sbgTransferToScoApiProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.sbgBagItemDAOProvider = sbgBagItemDAOProvider;
    this.sbgTransferToScoApiProvider = sbgTransferToScoApiProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SbgTransferToScoViewModel get() {
    return newInstance(sbgBagItemDAOProvider.get(), sbgTransferToScoApiProvider.get(), analyticsManagerProvider.get());
  }

  public static SbgTransferToScoViewModel_Factory create(
      Provider<SbgBagItemDAO> sbgBagItemDAOProvider,
      Provider<SbgTransferToScoApi> sbgTransferToScoApiProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SbgTransferToScoViewModel_Factory(sbgBagItemDAOProvider, sbgTransferToScoApiProvider, analyticsManagerProvider);
  }

  public static SbgTransferToScoViewModel newInstance(SbgBagItemDAO sbgBagItemDAO,
      SbgTransferToScoApi sbgTransferToScoApi, AnalyticsManager analyticsManager) {
    return new SbgTransferToScoViewModel(sbgBagItemDAO, sbgTransferToScoApi, analyticsManager);
  }
}
