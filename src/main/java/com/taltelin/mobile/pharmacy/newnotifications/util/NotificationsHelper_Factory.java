/*
 * Builds NotificationsHelper objects for Dagger, each from a NotificationsManager obtained from
 * the stored provider when get() runs. create() wraps the provider, while newInstance() accepts a
 * manager directly.
 */
package com.taltelin.mobile.pharmacy.newnotifications.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsHelper_Factory implements Factory<NotificationsHelper> {
  private final Provider<NotificationsManager> managerProvider;

  public NotificationsHelper_Factory(Provider<NotificationsManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public NotificationsHelper get() {
    // A new helper is built on every call; whether helpers share one manager depends on the
    // provider's scope.
    return newInstance(managerProvider.get());
  }

  public static NotificationsHelper_Factory create(
      Provider<NotificationsManager> managerProvider) {
    return new NotificationsHelper_Factory(managerProvider);
  }

  public static NotificationsHelper newInstance(NotificationsManager manager) {
    return new NotificationsHelper(manager);
  }
}
