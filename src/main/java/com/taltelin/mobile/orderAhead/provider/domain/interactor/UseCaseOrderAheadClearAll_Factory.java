package com.taltelin.mobile.orderAhead.provider.domain.interactor;

import com.taltelin.mobile.orderAhead.OrderAheadAvailabilityManager;
import com.taltelin.mobile.orderAhead.provider.data.local.OrderAheadLocalStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UseCaseOrderAheadClearAll_Factory implements Factory<UseCaseOrderAheadClearAll> {
  private final Provider<OrderAheadLocalStore> orderAheadLocalStoreProvider;

  private final Provider<OrderAheadAvailabilityManager> orderAheadAvailabilityManagerProvider;

  public UseCaseOrderAheadClearAll_Factory(Provider<OrderAheadLocalStore> orderAheadLocalStoreProvider,
      Provider<OrderAheadAvailabilityManager> orderAheadAvailabilityManagerProvider) {
    this.orderAheadLocalStoreProvider = orderAheadLocalStoreProvider;
    this.orderAheadAvailabilityManagerProvider = orderAheadAvailabilityManagerProvider;
  }

  @Override
  public UseCaseOrderAheadClearAll get() {
    return newInstance(orderAheadLocalStoreProvider.get(), orderAheadAvailabilityManagerProvider.get());
  }

  public static UseCaseOrderAheadClearAll_Factory create(
      Provider<OrderAheadLocalStore> orderAheadLocalStoreProvider,
      Provider<OrderAheadAvailabilityManager> orderAheadAvailabilityManagerProvider) {
    return new UseCaseOrderAheadClearAll_Factory(orderAheadLocalStoreProvider, orderAheadAvailabilityManagerProvider);
  }

  public static UseCaseOrderAheadClearAll newInstance(OrderAheadLocalStore orderAheadLocalStore,
      OrderAheadAvailabilityManager orderAheadAvailabilityManager) {
    return new UseCaseOrderAheadClearAll(orderAheadLocalStore, orderAheadAvailabilityManager);
  }
}
