/*
 * Builds ThirdPartyItemFalloutViewModel instances from six providers, one of which supplies the
 * ThirdPartyItemFalloutInteractor the view model depends on. get() passes the stored providers to
 * provideInstance, which reads each one once, in constructor order, and constructs a new view
 * model; no instance is kept here. create wraps providers into a factory, and
 * newThirdPartyItemFalloutViewModel builds directly from values.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyfallout;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.checkout.domain.Flow;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.DetachableResultsReceiver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartyItemFalloutViewModel_Factory implements Factory<ThirdPartyItemFalloutViewModel> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * The interactor arrives through a provider like any other dependency; if that provider creates
   * a new interactor on each get(), each view model receives its own interactor.
   */
  private final Provider<ThirdPartyItemFalloutInteractor> thirdPartyItemFalloutInteractorProvider;

  private final Provider<Flow> flowProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<DetachableResultsReceiver> detachableResultsReceiverProvider;

  private final Provider<ClickListCheckout> clickListCheckoutProvider;

  public ThirdPartyItemFalloutViewModel_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ThirdPartyItemFalloutInteractor> thirdPartyItemFalloutInteractorProvider,
      Provider<Flow> flowProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<DetachableResultsReceiver> detachableResultsReceiverProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider) {
    // Only stores the six providers; no dependency is resolved until get() is called.
    this.taltelinContextProvider = taltelinContextProvider;
    this.thirdPartyItemFalloutInteractorProvider = thirdPartyItemFalloutInteractorProvider;
    this.flowProvider = flowProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.detachableResultsReceiverProvider = detachableResultsReceiverProvider;
    this.clickListCheckoutProvider = clickListCheckoutProvider;
  }

  @Override
  public final ThirdPartyItemFalloutViewModel get() {
    return provideInstance(taltelinContextProvider, thirdPartyItemFalloutInteractorProvider, flowProvider, cartHelperProvider, detachableResultsReceiverProvider, clickListCheckoutProvider);
  }

  public static ThirdPartyItemFalloutViewModel provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<ThirdPartyItemFalloutInteractor> thirdPartyItemFalloutInteractorProvider, Provider<Flow> flowProvider, Provider<CartHelper> cartHelperProvider, Provider<DetachableResultsReceiver> detachableResultsReceiverProvider, Provider<ClickListCheckout> clickListCheckoutProvider) {
    // The view model receives a ClickListCheckout and a CartHelper here, and the interactor may
    // receive them too through its own provider; whether both share one instance depends on how
    // those providers are scoped, not on this method.
    return new ThirdPartyItemFalloutViewModel(taltelinContextProvider.get(), thirdPartyItemFalloutInteractorProvider.get(), flowProvider.get(), cartHelperProvider.get(), detachableResultsReceiverProvider.get(), clickListCheckoutProvider.get());
  }

  public static ThirdPartyItemFalloutViewModel_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ThirdPartyItemFalloutInteractor> thirdPartyItemFalloutInteractorProvider,
      Provider<Flow> flowProvider, Provider<CartHelper> cartHelperProvider,
      Provider<DetachableResultsReceiver> detachableResultsReceiverProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider) {
    return new ThirdPartyItemFalloutViewModel_Factory(taltelinContextProvider, thirdPartyItemFalloutInteractorProvider, flowProvider, cartHelperProvider, detachableResultsReceiverProvider, clickListCheckoutProvider);
  }

  public static ThirdPartyItemFalloutViewModel newThirdPartyItemFalloutViewModel(
      TaltelinContext taltelinContext, ThirdPartyItemFalloutInteractor thirdPartyItemFalloutInteractor,
      Flow flow, CartHelper cartHelper,
      DetachableResultsReceiver detachableResultsReceiver,
      ClickListCheckout clickListCheckout) {
    // Unlike provideInstance, this reads no providers, so the caller controls every instance,
    // including whether the checkout and cart helper match those inside the given interactor.
    return new ThirdPartyItemFalloutViewModel(taltelinContext, thirdPartyItemFalloutInteractor, flow, cartHelper, detachableResultsReceiver, clickListCheckout);
  }
}
