/*
 * Creates SbgProductViewModel instances for injection from the providers of the bag DAO, the UPC
 * cache DAO and the UPC cache file's loader, in the constructor's order.
 */
package com.taltelin.mobile.esbg.model;

import com.taltelin.mobile.esbg.repository.LoadProductCacheFromFileUseCase;
import com.taltelin.mobile.esbg.repository.SbgBagItemDAO;
import com.taltelin.mobile.esbg.repository.SbgProductCacheItemDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SbgProductViewModel_Factory implements Factory<SbgProductViewModel> {
  private final Provider<SbgBagItemDAO> bagItemDAOProvider;

  private final Provider<SbgProductCacheItemDAO> productCacheDAOProvider;

  private final Provider<LoadProductCacheFromFileUseCase> loadProductCacheProvider;

  public SbgProductViewModel_Factory(Provider<SbgBagItemDAO> bagItemDAOProvider,
      Provider<SbgProductCacheItemDAO> productCacheDAOProvider,
      Provider<LoadProductCacheFromFileUseCase> loadProductCacheProvider) {
    this.bagItemDAOProvider = bagItemDAOProvider;
    this.productCacheDAOProvider = productCacheDAOProvider;
    this.loadProductCacheProvider = loadProductCacheProvider;
  }

  @Override
  public SbgProductViewModel get() {
    return newInstance(bagItemDAOProvider.get(), productCacheDAOProvider.get(), loadProductCacheProvider.get());
  }

  public static SbgProductViewModel_Factory create(Provider<SbgBagItemDAO> bagItemDAOProvider,
      Provider<SbgProductCacheItemDAO> productCacheDAOProvider,
      Provider<LoadProductCacheFromFileUseCase> loadProductCacheProvider) {
    return new SbgProductViewModel_Factory(bagItemDAOProvider, productCacheDAOProvider, loadProductCacheProvider);
  }

  public static SbgProductViewModel newInstance(SbgBagItemDAO bagItemDAO,
      SbgProductCacheItemDAO productCacheDAO, LoadProductCacheFromFileUseCase loadProductCache) {
    return new SbgProductViewModel(bagItemDAO, productCacheDAO, loadProductCache);
  }
}
