/*
 * Supplies ReturnsNavigatorImpl objects built around a ReturnableOrderMapper: create stores the
 * mapper provider, and each get resolves a mapper from it and hands it to newInstance for a new
 * navigator.
 */
package com.taltelin.mobile.returns.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReturnsNavigatorImpl_Factory implements Factory<ReturnsNavigatorImpl> {
  private final Provider<ReturnableOrderMapper> mapperProvider;

  public ReturnsNavigatorImpl_Factory(Provider<ReturnableOrderMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ReturnsNavigatorImpl get() {
    // A mapper is requested from the provider on every call, before the navigator is built.
    return newInstance(mapperProvider.get());
  }

  public static ReturnsNavigatorImpl_Factory create(Provider<ReturnableOrderMapper> mapperProvider) {
    return new ReturnsNavigatorImpl_Factory(mapperProvider);
  }

  public static ReturnsNavigatorImpl newInstance(ReturnableOrderMapper mapper) {
    return new ReturnsNavigatorImpl(mapper);
  }
}
