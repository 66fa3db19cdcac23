/*
 * Supplies a ModifyOrderRetrofitEndPoint, the same type the InitiateModification factory takes as
 * input. It passes a Retrofit from its provider to
 * PurchaseHistoryModule.provideModifyOrderRetrofitEndPoint and refuses a null result.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PurchaseHistoryModule_ProvideModifyOrderRetrofitEndPointFactory implements Factory<ModifyOrderRetrofitEndPoint> {
  private final Provider<Retrofit> retrofitProvider;

  public PurchaseHistoryModule_ProvideModifyOrderRetrofitEndPointFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModifyOrderRetrofitEndPoint get() {
    return provideInstance(retrofitProvider);
  }

  public static ModifyOrderRetrofitEndPoint provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideModifyOrderRetrofitEndPoint(retrofitProvider.get());
  }

  public static PurchaseHistoryModule_ProvideModifyOrderRetrofitEndPointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PurchaseHistoryModule_ProvideModifyOrderRetrofitEndPointFactory(retrofitProvider);
  }

  /**
   * Reached from provideInstance on every get(). It is also public, so a caller holding a Retrofit
   * can build the endpoint directly. Either way, a null from the module method becomes a
   * NullPointerException carrying the message below.
   */
  public static ModifyOrderRetrofitEndPoint proxyProvideModifyOrderRetrofitEndPoint(
      Retrofit retrofit) {
    return Preconditions.checkNotNull(PurchaseHistoryModule.provideModifyOrderRetrofitEndPoint(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
