/*
 * Creates SbgHomeViewModel instances for injection from the bag DAO's provider. create wraps the
 * provider in a factory, while newInstance can be called directly with a ready DAO.
 */
package com.taltelin.mobile.esbg.model;

import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SbgHomeViewModel_Factory implements Factory<SbgHomeViewModel> {
  private final Provider<SbgBagItemDAO> bagItemDAOProvider;

  public SbgHomeViewModel_Factory(Provider<SbgBagItemDAO> bagItemDAOProvider) {
    this.bagItemDAOProvider = bagItemDAOProvider;
  }

  @Override
  public SbgHomeViewModel get() {
    return newInstance(bagItemDAOProvider.get());
  }

  public static SbgHomeViewModel_Factory create(Provider<SbgBagItemDAO> bagItemDAOProvider) {
    return new SbgHomeViewModel_Factory(bagItemDAOProvider);
  }

  public static SbgHomeViewModel newInstance(SbgBagItemDAO bagItemDAO) {
    return new SbgHomeViewModel(bagItemDAO);
  }
}
