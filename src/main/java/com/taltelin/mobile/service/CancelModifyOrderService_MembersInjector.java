/*
 * Sets the single injected endpoint field of CancelModifyOrderService from a provider given at
 * construction. injectMembers fetches one value per call, and the static setter writes the
 * package-private field directly.
 */
package com.taltelin.mobile.service;

import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelModifyOrderService_MembersInjector implements MembersInjector<CancelModifyOrderService> {
  private final Provider<ModifyOrderRetrofitEndPoint> modifyOrderRetrofitEndPointProvider;

  public CancelModifyOrderService_MembersInjector(
      Provider<ModifyOrderRetrofitEndPoint> modifyOrderRetrofitEndPointProvider) {
    this.modifyOrderRetrofitEndPointProvider = modifyOrderRetrofitEndPointProvider;
  }

  public static MembersInjector<CancelModifyOrderService> create(
      Provider<ModifyOrderRetrofitEndPoint> modifyOrderRetrofitEndPointProvider) {
    return new CancelModifyOrderService_MembersInjector(modifyOrderRetrofitEndPointProvider);
  }

  @Override
  public final void injectMembers(CancelModifyOrderService instance) {
    // Each call asks the provider again, so injecting twice may assign a different endpoint,
    // depending on its binding.
    injectModifyOrderRetrofitEndPoint(instance, modifyOrderRetrofitEndPointProvider.get());
  }

  public static void injectModifyOrderRetrofitEndPoint(CancelModifyOrderService instance,
      ModifyOrderRetrofitEndPoint modifyOrderRetrofitEndPoint) {
    instance.modifyOrderRetrofitEndPoint = modifyOrderRetrofitEndPoint;
  }
}
