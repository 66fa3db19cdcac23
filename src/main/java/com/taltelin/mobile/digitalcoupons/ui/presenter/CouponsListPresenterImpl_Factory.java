/*
 * Builds CouponsListPresenterImpl for Dagger from one Provider for each constructor dependency.
 * get() pulls a value from each provider on every call and constructs a new presenter, so this
 * class caches no instance. create wraps a set of providers in a factory, and
 * newCouponsListPresenterImpl builds a presenter from dependencies that are already resolved. All
 * paths pass the arguments in the constructor's order: context, UPC interactor, product manager,
 * cart helper, then repository.
 */
package com.taltelin.mobile.digitalcoupons.ui.presenter;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.interactor.CouponUpcInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Factory lets Dagger ask this object for presenters wherever
 * CouponsListPresenterImpl is injected.
 */
public final class CouponsListPresenterImpl_Factory implements Factory<CouponsListPresenterImpl> {
  private final Provider<TaltelinContext>  taltelinContextProvider;
  private final Provider<CouponUpcInteractor>  couponUpcInteractorProvider;
  private final Provider<ProductManager>  productManagerProvider;
  private final Provider<CartHelper>  cartHelperProvider;
  private final Provider<CouponRepository>  couponRepositoryProvider;

  public CouponsListPresenterImpl_Factory(
      Provider<TaltelinContext>  taltelinContextProvider, 
      Provider<CouponUpcInteractor>  couponUpcInteractorProvider, 
      Provider<ProductManager>  productManagerProvider, 
      Provider<CartHelper>  cartHelperProvider, 
      Provider<CouponRepository>  couponRepositoryProvider) {

    this.taltelinContextProvider = taltelinContextProvider;
    this.couponUpcInteractorProvider = couponUpcInteractorProvider;
    this.productManagerProvider = productManagerProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponsListPresenterImpl get() {  
    // Passes the stored providers to the static builder, so get() and provideInstance construct in
    // the same way.
    return provideInstance(taltelinContextProvider, couponUpcInteractorProvider, productManagerProvider, cartHelperProvider, couponRepositoryProvider);
  }

  public static CouponsListPresenterImpl provideInstance(
      Provider<TaltelinContext>  taltelinContextProvider, 
      Provider<CouponUpcInteractor>  couponUpcInteractorProvider, 
      Provider<ProductManager>  productManagerProvider, 
      Provider<CartHelper>  cartHelperProvider, 
      Provider<CouponRepository>  couponRepositoryProvider) {  
    // Each provider is read once per call, in the constructor's argument order.
    return new CouponsListPresenterImpl(taltelinContextProvider.get(), couponUpcInteractorProvider.get(), productManagerProvider.get(), cartHelperProvider.get(), couponRepositoryProvider.get());  
  }

  /**
   * Only stores the providers; no presenter is built until get() is called.
   */
  public static CouponsListPresenterImpl_Factory create(
      Provider<TaltelinContext>  taltelinContextProvider, 
      Provider<CouponUpcInteractor>  couponUpcInteractorProvider, 
      Provider<ProductManager>  productManagerProvider, 
      Provider<CartHelper>  cartHelperProvider, 
      Provider<CouponRepository>  couponRepositoryProvider) {  
    return new CouponsListPresenterImpl_Factory(taltelinContextProvider, couponUpcInteractorProvider, productManagerProvider, cartHelperProvider, couponRepositoryProvider);
  }

  /**
   * Builds directly from the given values, with no providers involved.
   */
  public static CouponsListPresenterImpl newCouponsListPresenterImpl(
      TaltelinContext taltelinContext, 
      CouponUpcInteractor couponUpcInteractor, 
      ProductManager productManager, 
      CartHelper cartHelper, 
      CouponRepository couponRepository) {  
    return new CouponsListPresenterImpl(taltelinContext, couponUpcInteractor, productManager, cartHelper, couponRepository);
  }
}
