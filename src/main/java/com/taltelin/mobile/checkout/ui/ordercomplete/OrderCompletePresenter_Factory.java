/*
 * Builds OrderCompletePresenter with both of its sub-presenters supplied lazily. provideInstance
 * wraps each Provider in DoubleCheck.lazy, so neither CheckoutCompletePresenter nor
 * ModificationCompletePresenter is built until its Lazy is first asked for it. From then on that
 * Lazy keeps returning the same instance. Every get() creates new Lazy wrappers, so that caching
 * applies within one OrderCompletePresenter only.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderCompletePresenter_Factory implements Factory<OrderCompletePresenter> {
  private final Provider<CheckoutCompletePresenter> checkoutPresenterProvider;

  private final Provider<ModificationCompletePresenter> modificationPresenterProvider;

  public OrderCompletePresenter_Factory(Provider<CheckoutCompletePresenter> checkoutPresenterProvider,
      Provider<ModificationCompletePresenter> modificationPresenterProvider) {
    this.checkoutPresenterProvider = checkoutPresenterProvider;
    this.modificationPresenterProvider = modificationPresenterProvider;
  }

  @Override
  public OrderCompletePresenter get() {
    return provideInstance(checkoutPresenterProvider, modificationPresenterProvider);
  }

  public static OrderCompletePresenter provideInstance(
      Provider<CheckoutCompletePresenter> checkoutPresenterProvider,
      Provider<ModificationCompletePresenter> modificationPresenterProvider) {
    // Deferring construction means only the sub-presenter that is actually used ever resolves its
    // own dependencies.
    return new OrderCompletePresenter(DoubleCheck.lazy(checkoutPresenterProvider), DoubleCheck.lazy(modificationPresenterProvider));
  }

  public static OrderCompletePresenter_Factory create(
      Provider<CheckoutCompletePresenter> checkoutPresenterProvider,
      Provider<ModificationCompletePresenter> modificationPresenterProvider) {
    return new OrderCompletePresenter_Factory(checkoutPresenterProvider, modificationPresenterProvider);
  }

  /**
   * Callers must pass Lazy handles themselves; the memoizing provided by DoubleCheck applies only
   * if their Lazy implementation offers it.
   */
  public static OrderCompletePresenter newOrderCompletePresenter(
      Lazy<CheckoutCompletePresenter> checkoutPresenter,
      Lazy<ModificationCompletePresenter> modificationPresenter) {
    return new OrderCompletePresenter(checkoutPresenter, modificationPresenter);
  }
}
