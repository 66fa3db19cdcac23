/*
 * Dependency-injection factory that produces ResolveAddressRepositoryImpl instances through the
 * no-argument constructor.
 */
package com.taltelin.mobile.addressmanagement.model;

import dagger.internal.Factory;

public final class ResolveAddressRepositoryImpl_Factory implements Factory<ResolveAddressRepositoryImpl> {
  private static final ResolveAddressRepositoryImpl_Factory INSTANCE = new ResolveAddressRepositoryImpl_Factory();

  @Override
  public ResolveAddressRepositoryImpl get() {
    return provideInstance();
  }

  public static ResolveAddressRepositoryImpl provideInstance() {
    return new ResolveAddressRepositoryImpl();
  }

  /**
   * Returns one shared factory instance; the factory holds no state, while get() still builds a
   * fresh repository on every call.
   */
  public static ResolveAddressRepositoryImpl_Factory create() {
    return INSTANCE;
  }

  public static ResolveAddressRepositoryImpl newResolveAddressRepositoryImpl() {
    return new ResolveAddressRepositoryImpl();
  }
}
