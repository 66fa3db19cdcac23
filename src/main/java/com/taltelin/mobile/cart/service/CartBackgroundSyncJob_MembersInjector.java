/*
 * Sets the three dependency fields of an existing CartBackgroundSyncJob. The component creates
 * this injector with providers for the endpoint, the sync helper and the configuration.
 * injectMembers resolves each provider and assigns the value through a matching static setter. The
 * setters write the fields directly, so those fields must stay non-private.
 */
package com.taltelin.mobile.cart.service;

import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint;
import com.taltelin.mobile.configuration.ConfigurationComponent;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CartBackgroundSyncJob_MembersInjector implements MembersInjector<CartBackgroundSyncJob> {
  private final Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider;

  private final Provider<CartSyncHelper> cartSyncHelperProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  /**
   * Holds providers instead of values, so each injectMembers call reads the current binding of
   * each dependency.
   */
  public CartBackgroundSyncJob_MembersInjector(
      Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider,
      Provider<CartSyncHelper> cartSyncHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.cartRetrofitEndPointProvider = cartRetrofitEndPointProvider;
    this.cartSyncHelperProvider = cartSyncHelperProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  public static MembersInjector<CartBackgroundSyncJob> create(
      Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider,
      Provider<CartSyncHelper> cartSyncHelperProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new CartBackgroundSyncJob_MembersInjector(cartRetrofitEndPointProvider, cartSyncHelperProvider, configurationComponentProvider);
  }

  @Override
  public void injectMembers(CartBackgroundSyncJob instance) {
    // The assignments follow the field list, and the setters only assign, so their order has no
    // effect on the result.
    injectCartRetrofitEndPoint(instance, cartRetrofitEndPointProvider.get());
    injectCartSyncHelper(instance, cartSyncHelperProvider.get());
    injectConfigurationComponent(instance, configurationComponentProvider.get());
  }

  /**
   * Can be called on its own to set just the endpoint, for example when a test builds the job by
   * hand and wants the other fields left as they are.
   */
  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartBackgroundSyncJob.cartRetrofitEndPoint")
  public static void injectCartRetrofitEndPoint(CartBackgroundSyncJob instance,
      CartRetrofitEndPoint cartRetrofitEndPoint) {
    instance.cartRetrofitEndPoint = cartRetrofitEndPoint;
  }

  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartBackgroundSyncJob.cartSyncHelper")
  public static void injectCartSyncHelper(CartBackgroundSyncJob instance,
      CartSyncHelper cartSyncHelper) {
    instance.cartSyncHelper = cartSyncHelper;
  }

  @InjectedFieldSignature("com.taltelin.mobile.cart.service.CartBackgroundSyncJob.configurationComponent")
  public static void injectConfigurationComponent(CartBackgroundSyncJob instance,
      ConfigurationComponent configurationComponent) {
    instance.configurationComponent = configurationComponent;
  }
}
