/*
 * Builds the detail presenter binding. Its constructor stores the module and the context, product
 * manager and cart helper providers. get() resolves all three providers and passes them to
 * CouponDetailModule.provideCouponDetailPresenter. Because that module method constructs a new
 * presenter on every call, each get() returns a newly built presenter.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailContract;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponDetailModule_ProvideCouponDetailPresenterFactory implements Factory<CouponDetailContract.Presenter> {
  private final CouponDetailModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public CouponDetailModule_ProvideCouponDetailPresenterFactory(CouponDetailModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<ProductManager> productManagerProvider,
      Provider<CartHelper> cartHelperProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
    this.productManagerProvider = productManagerProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  @Override
  public CouponDetailContract.Presenter get() {
    // No instance is cached here, so every call resolves the providers and runs the module method
    // again.
    return provideInstance(module, taltelinContextProvider, productManagerProvider, cartHelperProvider);
  }

  public static CouponDetailContract.Presenter provideInstance(CouponDetailModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<ProductManager> productManagerProvider,
      Provider<CartHelper> cartHelperProvider) {
    // The providers are resolved in the module method's parameter order: context, product manager,
    // then cart helper.
    return proxyProvideCouponDetailPresenter(module, taltelinContextProvider.get(), productManagerProvider.get(), cartHelperProvider.get());
  }

  public static CouponDetailModule_ProvideCouponDetailPresenterFactory create(
      CouponDetailModule module, Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductManager> productManagerProvider, Provider<CartHelper> cartHelperProvider) {
    // Creating the factory resolves nothing; dependencies are fetched only when get() runs.
    return new CouponDetailModule_ProvideCouponDetailPresenterFactory(module, taltelinContextProvider, productManagerProvider, cartHelperProvider);
  }

  public static CouponDetailContract.Presenter proxyProvideCouponDetailPresenter(
      CouponDetailModule instance, TaltelinContext taltelinContext,
      ProductManager productManager, CartHelper cartHelper) {
    // For example, couponType "UNKNOWN" reaches the default branch, which returns null, and
    // checkNotNull then throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCouponDetailPresenter(taltelinContext, productManager, cartHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
