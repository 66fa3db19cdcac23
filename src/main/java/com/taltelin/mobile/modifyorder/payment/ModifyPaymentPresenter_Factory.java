/*
 * Creates ModifyPaymentPresenter instances for dependency injection from providers of its four
 * collaborators. get() delegates to the static provideInstance, which resolves each provider and
 * calls the constructor. Every get() therefore returns a new presenter, and the cached lastLce of
 * an earlier instance is not carried over. create builds the factory from providers, and
 * newModifyPaymentPresenter constructs a presenter from dependencies that are already resolved.
 */
package com.taltelin.mobile.modifyorder.payment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.checkout.modify_order.ConfirmOrderModification;
import com.taltelin.mobile.modifyorder.ModifyCheckout;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPaymentPresenter_Factory implements Factory<ModifyPaymentPresenter> {
  /**
   * Holds one provider per constructor argument, kept in constructor order.
   */
  private final Provider<ConfirmOrderModification> confirmOrderModificationProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<Flow> flowProvider;

  private final Provider<ModifyCheckout> modifyCheckoutProvider;

  public ModifyPaymentPresenter_Factory(
      Provider<ConfirmOrderModification> confirmOrderModificationProvider,
      Provider<CartHelper> cartHelperProvider, Provider<Flow> flowProvider,
      Provider<ModifyCheckout> modifyCheckoutProvider) {
    this.confirmOrderModificationProvider = confirmOrderModificationProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.flowProvider = flowProvider;
    this.modifyCheckoutProvider = modifyCheckoutProvider;
  }

  @Override
  public ModifyPaymentPresenter get() {
    return provideInstance(confirmOrderModificationProvider, cartHelperProvider, flowProvider, modifyCheckoutProvider);
  }

  public static ModifyPaymentPresenter provideInstance(
      Provider<ConfirmOrderModification> confirmOrderModificationProvider,
      Provider<CartHelper> cartHelperProvider, Provider<Flow> flowProvider,
      Provider<ModifyCheckout> modifyCheckoutProvider) {
    // Each provider's get() runs once per presenter. Whether this Flow and ModifyCheckout are the
    // same objects that ModifyOrderPresenter received depends on how those providers are scoped.
    return new ModifyPaymentPresenter(confirmOrderModificationProvider.get(), cartHelperProvider.get(), flowProvider.get(), modifyCheckoutProvider.get());
  }

  public static ModifyPaymentPresenter_Factory create(
      Provider<ConfirmOrderModification> confirmOrderModificationProvider,
      Provider<CartHelper> cartHelperProvider, Provider<Flow> flowProvider,
      Provider<ModifyCheckout> modifyCheckoutProvider) {
    return new ModifyPaymentPresenter_Factory(confirmOrderModificationProvider, cartHelperProvider, flowProvider, modifyCheckoutProvider);
  }

  public static ModifyPaymentPresenter newModifyPaymentPresenter(
      ConfirmOrderModification confirmOrderModification, CartHelper cartHelper, Flow flow,
      ModifyCheckout modifyCheckout) {
    // Bypasses the providers entirely, so the caller supplies the exact instances.
    return new ModifyPaymentPresenter(confirmOrderModification, cartHelper, flow, modifyCheckout);
  }
}
