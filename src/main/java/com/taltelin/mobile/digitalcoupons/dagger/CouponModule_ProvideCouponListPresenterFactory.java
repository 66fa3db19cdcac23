/*
 * Builds a CouponsListContract.Presenter by handing five dependencies to
 * CouponModule.provideCouponListPresenter. The constructor and create only store the module and
 * the five providers, and nothing is resolved until get runs. Each get pulls one value from every
 * provider, passes them to the module, and rejects a null result. The factory keeps no instance,
 * so each get call asks the module for a presenter again.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.interactor.CouponUpcInteractor;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.ui.presenter.CouponsListContract;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponModule_ProvideCouponListPresenterFactory implements Factory<CouponsListContract.Presenter> {
  // Module whose provideCouponListPresenter method does the actual construction; it is called once
  // per get.
  private final CouponModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CouponUpcInteractor> couponUpcInteractorProvider;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponModule_ProvideCouponListPresenterFactory(CouponModule module,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CouponUpcInteractor> couponUpcInteractorProvider,
      Provider<ProductManager> productManagerProvider, Provider<CartHelper> cartHelperProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
    this.couponUpcInteractorProvider = couponUpcInteractorProvider;
    this.productManagerProvider = productManagerProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  // Shares the static provideInstance path, so the providers are read when a presenter is
  // requested rather than when the factory was built.
  @Override
  public CouponsListContract.Presenter get() {
    return provideInstance(module, taltelinContextProvider, couponUpcInteractorProvider, productManagerProvider, cartHelperProvider, couponRepositoryProvider);
  }

  public static CouponsListContract.Presenter provideInstance(CouponModule module,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CouponUpcInteractor> couponUpcInteractorProvider,
      Provider<ProductManager> productManagerProvider, Provider<CartHelper> cartHelperProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    // Java evaluates arguments left to right, so the providers are queried in this order: context,
    // UPC interactor, product manager, cart helper, repository. An exception from one of them
    // stops the later ones from being called.
    return proxyProvideCouponListPresenter(module, taltelinContextProvider.get(), couponUpcInteractorProvider.get(), productManagerProvider.get(), cartHelperProvider.get(), couponRepositoryProvider.get());
  }

  // Static counterpart to the constructor; it stores the providers without calling any of them.
  public static CouponModule_ProvideCouponListPresenterFactory create(CouponModule module,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CouponUpcInteractor> couponUpcInteractorProvider,
      Provider<ProductManager> productManagerProvider, Provider<CartHelper> cartHelperProvider,
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponModule_ProvideCouponListPresenterFactory(module, taltelinContextProvider, couponUpcInteractorProvider, productManagerProvider, cartHelperProvider, couponRepositoryProvider);
  }

  public static CouponsListContract.Presenter proxyProvideCouponListPresenter(CouponModule instance,
      TaltelinContext taltelinContext, CouponUpcInteractor couponUpcInteractor,
      ProductManager productManager, CartHelper cartHelper, CouponRepository couponRepository) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers of get never receive null.
    return Preconditions.checkNotNull(instance.provideCouponListPresenter(taltelinContext, couponUpcInteractor, productManager, cartHelper, couponRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
