/*
 * Creates SbgProductViewModel instances for injection from the bag DAO's provider.
 */
package com.taltelin.mobile.esbg.model;

import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SbgProductViewModel_Factory implements Factory<SbgProductViewModel> {
  private final Provider<SbgBagItemDAO> bagItemDAOProvider;

  public SbgProductViewModel_Factory(Provider<SbgBagItemDAO> bagItemDAOProvider) {
    this.bagItemDAOProvider = bagItemDAOProvider;
  }

  @Override
  public SbgProductViewModel get() {
    return newInstance(bagItemDAOProvider.get());
  }

  public static SbgProductViewModel_Factory create(Provider<SbgBagItemDAO> bagItemDAOProvider) {
    return new SbgProductViewModel_Factory(bagItemDAOProvider);
  }

  public static SbgProductViewModel newInstance(SbgBagItemDAO bagItemDAO) {
    return new SbgProductViewModel(bagItemDAO);
  }
}
