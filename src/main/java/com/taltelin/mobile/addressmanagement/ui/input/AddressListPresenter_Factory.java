/*
 * Builds AddressListPresenter objects for Dagger injection. It keeps one Provider for the
 * TaltelinContext and one for the CartHelper. Each get() call asks both providers for a value and
 * passes them to the presenter's constructor. The static create method wraps providers in a new
 * factory, and newAddressListPresenter builds a presenter from dependencies that are already
 * resolved.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressListPresenter_Factory implements Factory<AddressListPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> helperProvider;

  public AddressListPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> helperProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public AddressListPresenter get() {
    // The factory caches nothing. Whether two calls share dependency objects depends only on how
    // the providers are scoped.
    return provideInstance(taltelinContextProvider, helperProvider);
  }

  public static AddressListPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> helperProvider) {
    return new AddressListPresenter(taltelinContextProvider.get(), helperProvider.get());
  }

  public static AddressListPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> helperProvider) {
    return new AddressListPresenter_Factory(taltelinContextProvider, helperProvider);
  }

  public static AddressListPresenter newAddressListPresenter(
      TaltelinContext taltelinContext, CartHelper helper) {
    return new AddressListPresenter(taltelinContext, helper);
  }
}
