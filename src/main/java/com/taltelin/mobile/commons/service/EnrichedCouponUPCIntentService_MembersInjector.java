/*
 * Assigns the adapter field of an EnrichedCouponUPCIntentService from a provider. injectMembers
 * resolves one adapter per call and passes it to the static injectAdapter, which writes the
 * package-visible field directly. injectAdapter can also be used on its own when an adapter is
 * already in hand.
 */
package com.taltelin.mobile.commons.service;

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponUPCWebServiceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrichedCouponUPCIntentService_MembersInjector implements MembersInjector<EnrichedCouponUPCIntentService> {
  private final Provider<CouponUPCWebServiceAdapter<EnrichedProduct>> adapterProvider;

  public EnrichedCouponUPCIntentService_MembersInjector(
      Provider<CouponUPCWebServiceAdapter<EnrichedProduct>> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<EnrichedCouponUPCIntentService> create(
      Provider<CouponUPCWebServiceAdapter<EnrichedProduct>> adapterProvider) {
    return new EnrichedCouponUPCIntentService_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(EnrichedCouponUPCIntentService instance) {
    // A fresh provider lookup happens on every injection, so each service instance receives
    // whatever the provider yields at that moment.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(EnrichedCouponUPCIntentService instance,
      CouponUPCWebServiceAdapter<EnrichedProduct> adapter) {
    instance.adapter = adapter;
  }
}
