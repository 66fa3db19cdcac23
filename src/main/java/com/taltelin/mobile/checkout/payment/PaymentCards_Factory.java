/*
 * Supplies PaymentCards instances from providers of an Executor, a PostExecutionThread and a
 * WalletService. get() hands its three stored providers to the static provideInstance, which
 * resolves each and constructs a new PaymentCards. create() wraps providers into a factory, and
 * newPaymentCards builds from values the caller already has.
 */
package com.taltelin.mobile.checkout.payment;

import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class PaymentCards_Factory implements Factory<PaymentCards> {
  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> mainThreadProvider;

  /**
   * Unlike the checkout interactors, which take a CheckoutService, this factory's third dependency
   * is a WalletService.
   */
  private final Provider<WalletService> walletServiceProvider;

  public PaymentCards_Factory(Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<WalletService> walletServiceProvider) {
    this.executorProvider = executorProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public PaymentCards get() {
    return provideInstance(executorProvider, mainThreadProvider, walletServiceProvider);
  }

  public static PaymentCards provideInstance(Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<WalletService> walletServiceProvider) {
    // The arguments are resolved left to right as executor, main thread, wallet service, the same
    // order as the PaymentCards constructor. A provider that throws stops the later lookups.
    return new PaymentCards(executorProvider.get(), mainThreadProvider.get(), walletServiceProvider.get());
  }

  public static PaymentCards_Factory create(Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<WalletService> walletServiceProvider) {
    return new PaymentCards_Factory(executorProvider, mainThreadProvider, walletServiceProvider);
  }

  public static PaymentCards newPaymentCards(Executor executor, PostExecutionThread mainThread,
      WalletService walletService) {
    return new PaymentCards(executor, mainThread, walletService);
  }
}
