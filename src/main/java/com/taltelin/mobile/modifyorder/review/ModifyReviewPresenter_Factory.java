/*
 * Builds ModifyReviewPresenter instances for Dagger from six providers, one for each constructor
 * argument. The instance method get delegates to the static provideInstance, which reads each
 * provider once and builds a new presenter. create only wraps the providers in a factory.
 * newModifyReviewPresenter builds from dependencies that are already resolved. No presenter is
 * cached here, so each get call returns a distinct instance.
 */
package com.taltelin.mobile.modifyorder.review;

import com.taltelin.mobile.analytics.events.modifyorder.ConfirmModifyAnalyticsWrapper;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.modifyorder.ModifyCheckout;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyReviewPresenter_Factory implements Factory<ModifyReviewPresenter> {
  /**
   * The providers are stored without being read; get() is called on each only when a presenter is
   * built.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<Flow> flowProvider;

  private final Provider<ModifyCheckout> modifyCheckoutProvider;

  private final Provider<ConfirmModifyAnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<ProductManager> productManagerProvider;

  public ModifyReviewPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider, Provider<Flow> flowProvider,
      Provider<ModifyCheckout> modifyCheckoutProvider,
      Provider<ConfirmModifyAnalyticsWrapper> analyticsWrapperProvider,
      Provider<ProductManager> productManagerProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.flowProvider = flowProvider;
    this.modifyCheckoutProvider = modifyCheckoutProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.productManagerProvider = productManagerProvider;
  }

  @Override
  public final ModifyReviewPresenter get() {
    // The instance path and the static path share one construction routine.
    return provideInstance(taltelinContextProvider, cartHelperProvider, flowProvider, modifyCheckoutProvider, analyticsWrapperProvider, productManagerProvider);
  }

  public static ModifyReviewPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<Flow> flowProvider, Provider<ModifyCheckout> modifyCheckoutProvider,
      Provider<ConfirmModifyAnalyticsWrapper> analyticsWrapperProvider,
      Provider<ProductManager> productManagerProvider) {
    // Provider order must match the constructor's parameter order; all six types differ, so a swap
    // fails to compile instead of wiring the wrong dependency.
    return new ModifyReviewPresenter(taltelinContextProvider.get(), cartHelperProvider.get(), flowProvider.get(), modifyCheckoutProvider.get(), analyticsWrapperProvider.get(), productManagerProvider.get());
  }

  public static ModifyReviewPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider, Provider<Flow> flowProvider,
      Provider<ModifyCheckout> modifyCheckoutProvider,
      Provider<ConfirmModifyAnalyticsWrapper> analyticsWrapperProvider,
      Provider<ProductManager> productManagerProvider) {
    // No provider is read here; the dependencies are resolved later, in get.
    return new ModifyReviewPresenter_Factory(taltelinContextProvider, cartHelperProvider, flowProvider, modifyCheckoutProvider, analyticsWrapperProvider, productManagerProvider);
  }

  public static ModifyReviewPresenter newModifyReviewPresenter(TaltelinContext taltelinContext,
      CartHelper cartHelper, Flow flow, ModifyCheckout modifyCheckout,
      ConfirmModifyAnalyticsWrapper analyticsWrapper, ProductManager productManager) {
    // Skips providers entirely, for callers that already hold each dependency.
    return new ModifyReviewPresenter(taltelinContext, cartHelper, flow, modifyCheckout, analyticsWrapper, productManager);
  }
}
