package com.taltelin.mobile.esbg.model;

import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SbgCheckoutViewModel instances for injection from the bag's DAO.
 */
public final class SbgCheckoutViewModel_Factory implements Factory<SbgCheckoutViewModel> {
  private final Provider<SbgBagItemDAO> sbgBagItemDAOProvider;

  public SbgCheckoutViewModel_Factory(Provider<SbgBagItemDAO> sbgBagItemDAOProvider) {
    this.sbgBagItemDAOProvider = sbgBagItemDAOProvider;
  }

  @Override
  public SbgCheckoutViewModel get() {
    return newInstance(sbgBagItemDAOProvider.get());
  }

  public static SbgCheckoutViewModel_Factory create(Provider<SbgBagItemDAO> sbgBagItemDAOProvider) {
    return new SbgCheckoutViewModel_Factory(sbgBagItemDAOProvider);
  }

  public static SbgCheckoutViewModel newInstance(SbgBagItemDAO sbgBagItemDAO) {
    return new SbgCheckoutViewModel(sbgBagItemDAO);
  }
}
