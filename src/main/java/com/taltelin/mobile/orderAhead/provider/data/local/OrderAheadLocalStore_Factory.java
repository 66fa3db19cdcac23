package com.taltelin.mobile.orderAhead.provider.data.local;

import com.taltelin.mobile.context.TaltelinContext;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderAheadLocalStore_Factory implements Factory<OrderAheadLocalStore> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public OrderAheadLocalStore_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public OrderAheadLocalStore get() {
    return newInstance(taltelinContextProvider.get());
  }

  public static OrderAheadLocalStore_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new OrderAheadLocalStore_Factory(taltelinContextProvider);
  }

  public static OrderAheadLocalStore newInstance(TaltelinContext taltelinContext) {
    return new OrderAheadLocalStore(taltelinContext);
  }
}
