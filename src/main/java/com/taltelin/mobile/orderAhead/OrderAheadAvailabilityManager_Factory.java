package com.taltelin.mobile.orderAhead;

import dagger.internal.Factory;

public final class OrderAheadAvailabilityManager_Factory implements Factory<OrderAheadAvailabilityManager> {
  private static final OrderAheadAvailabilityManager_Factory INSTANCE = new OrderAheadAvailabilityManager_Factory();

  @Override
  public OrderAheadAvailabilityManager get() {
    return newInstance();
  }

  public static OrderAheadAvailabilityManager_Factory create() {
    return INSTANCE;
  }

  public static OrderAheadAvailabilityManager newInstance() {
    return new OrderAheadAvailabilityManager();
  }
}
