/*
 * Fills the pendingCouponPersistor field of an existing PendingCouponComponent, for objects Dagger
 * did not construct itself. injectMembers resolves the provider on every call and hands the value
 * to the static injectPendingCouponPersistor. That method writes the field directly, so the field
 * must stay accessible from this package.
 */
package com.taltelin.mobile.couponsreformation.component;

import com.taltelin.mobile.digitalcoupons.helper.PendingCouponPersistor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingCouponComponent_MembersInjector implements MembersInjector<PendingCouponComponent> {
  private final Provider<PendingCouponPersistor> pendingCouponPersistorProvider;

  public PendingCouponComponent_MembersInjector(
      Provider<PendingCouponPersistor> pendingCouponPersistorProvider) {
    this.pendingCouponPersistorProvider = pendingCouponPersistorProvider;
  }

  public static MembersInjector<PendingCouponComponent> create(
      Provider<PendingCouponPersistor> pendingCouponPersistorProvider) {
    return new PendingCouponComponent_MembersInjector(pendingCouponPersistorProvider);
  }

  @Override
  public final void injectMembers(PendingCouponComponent instance) {
    // Calling this again overwrites the field with a newly resolved persistor.
    injectPendingCouponPersistor(instance, pendingCouponPersistorProvider.get());
  }

  public static void injectPendingCouponPersistor(PendingCouponComponent instance,
      PendingCouponPersistor pendingCouponPersistor) {
    instance.pendingCouponPersistor = pendingCouponPersistor;
  }
}
