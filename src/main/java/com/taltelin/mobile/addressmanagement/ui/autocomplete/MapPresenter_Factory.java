/*
 * Builds MapPresenter instances for dependency injection. get() takes a TaltelinContext and a
 * CartHelper from the two providers and passes them to the constructor. create wraps the given
 * providers in a factory, and newMapPresenter constructs a presenter straight from
 * already-resolved values.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public MapPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  @Override
  public MapPresenter get() {
    return provideInstance(taltelinContextProvider, cartHelperProvider);
  }

  public static MapPresenter provideInstance(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new MapPresenter(taltelinContextProvider.get(), cartHelperProvider.get());
  }

  public static MapPresenter_Factory create(Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider) {
    return new MapPresenter_Factory(taltelinContextProvider, cartHelperProvider);
  }

  public static MapPresenter newMapPresenter(TaltelinContext taltelinContext,
      CartHelper cartHelper) {
    return new MapPresenter(taltelinContext, cartHelper);
  }
}
