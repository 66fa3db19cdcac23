/*
 * Exposes CheckoutServiceModule.provideMobileFulfillmentApi to Dagger: get() takes a Retrofit from
 * the provider, hands it to the module instance held here, and returns the resulting
 * MobileFulfillmentApi. The module method must not return null, because the result is checked
 * before it leaves this class.
 */
package com.taltelin.mobile.checkout;

import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutServiceModule_ProvideMobileFulfillmentApiFactory
    implements Factory<MobileFulfillmentApi> {
  /**
   * The module object whose method builds the API; it is held rather than provided, so the same
   * instance serves every call.
   */
  private final CheckoutServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutServiceModule_ProvideMobileFulfillmentApiFactory(
      CheckoutServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MobileFulfillmentApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static MobileFulfillmentApi provideInstance(
      CheckoutServiceModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideMobileFulfillmentApi(module, retrofitProvider.get());
  }

  public static CheckoutServiceModule_ProvideMobileFulfillmentApiFactory create(
      CheckoutServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new CheckoutServiceModule_ProvideMobileFulfillmentApiFactory(module, retrofitProvider);
  }

  public static MobileFulfillmentApi proxyProvideMobileFulfillmentApi(
      CheckoutServiceModule instance, Retrofit retrofit) {
    // A null from the module throws a NullPointerException with this message instead of passing
    // null on to dependents.
    return Preconditions.checkNotNull(
        instance.provideMobileFulfillmentApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
