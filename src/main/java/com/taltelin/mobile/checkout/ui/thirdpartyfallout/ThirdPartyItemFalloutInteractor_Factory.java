/*
 * Creates ThirdPartyItemFalloutInteractor instances from five providers: a context, a
 * PostExecutionThread, an Executor, a checkout and a cart helper. get() hands the stored providers
 * to provideInstance, which reads each one once in constructor order and passes the results to a
 * new interactor. Nothing is cached, so two get() calls yield two separate interactors. create
 * builds the factory from providers, and newThirdPartyItemFalloutInteractor builds an interactor
 * from plain values without touching any provider.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyfallout;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.checkout.domain.ClickListCheckout;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ThirdPartyItemFalloutInteractor_Factory implements Factory<ThirdPartyItemFalloutInteractor> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<ClickListCheckout> clickListCheckoutProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public ThirdPartyItemFalloutInteractor_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CartHelper> cartHelperProvider) {
    // Construction only stores the providers; none is read until get() runs, so building the
    // factory never resolves the interactor's dependencies.
    this.taltelinContextProvider = taltelinContextProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.executorProvider = executorProvider;
    this.clickListCheckoutProvider = clickListCheckoutProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  @Override
  public final ThirdPartyItemFalloutInteractor get() {
    return provideInstance(taltelinContextProvider, postExecutionThreadProvider, executorProvider, clickListCheckoutProvider, cartHelperProvider);
  }

  public static ThirdPartyItemFalloutInteractor provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<ClickListCheckout> clickListCheckoutProvider, Provider<CartHelper> cartHelperProvider) {
    // Argument order is context, post-execution thread, executor, checkout, cart helper; if any
    // get() throws, values already read are dropped and no interactor is built.
    return new ThirdPartyItemFalloutInteractor(taltelinContextProvider.get(), postExecutionThreadProvider.get(), executorProvider.get(), clickListCheckoutProvider.get(), cartHelperProvider.get());
  }

  public static ThirdPartyItemFalloutInteractor_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<ClickListCheckout> clickListCheckoutProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new ThirdPartyItemFalloutInteractor_Factory(taltelinContextProvider, postExecutionThreadProvider, executorProvider, clickListCheckoutProvider, cartHelperProvider);
  }

  public static ThirdPartyItemFalloutInteractor newThirdPartyItemFalloutInteractor(
      TaltelinContext taltelinContext, PostExecutionThread postExecutionThread, Executor executor,
      ClickListCheckout clickListCheckout, CartHelper cartHelper) {
    // Takes the dependencies as values, so the caller chooses exactly which executor and
    // post-execution thread the interactor uses.
    return new ThirdPartyItemFalloutInteractor(taltelinContext, postExecutionThread, executor, clickListCheckout, cartHelper);
  }
}
