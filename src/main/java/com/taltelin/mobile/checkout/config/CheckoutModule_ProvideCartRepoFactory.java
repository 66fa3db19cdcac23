/*
 * Adapts CheckoutModule.provideCartRepo to a Factory. Each get pulls a TaltelinContext from the
 * provider and builds a new CartRepoImpl through the module, failing on null. Any reuse implied by
 * @Reusable comes from outside this class, not from here.
 */
package com.taltelin.mobile.checkout.config;

import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutModule_ProvideCartRepoFactory implements Factory<CartRepo> {
  private final CheckoutModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public CheckoutModule_ProvideCartRepoFactory(
      CheckoutModule module, Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CartRepo get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static CartRepo provideInstance(
      CheckoutModule module, Provider<TaltelinContext> taltelinContextProvider) {
    // The context is fetched at each call rather than held by the factory.
    return proxyProvideCartRepo(module, taltelinContextProvider.get());
  }

  public static CheckoutModule_ProvideCartRepoFactory create(
      CheckoutModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return new CheckoutModule_ProvideCartRepoFactory(module, taltelinContextProvider);
  }

  public static CartRepo proxyProvideCartRepo(CheckoutModule instance, TaltelinContext taltelinContext) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideCartRepo(taltelinContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
