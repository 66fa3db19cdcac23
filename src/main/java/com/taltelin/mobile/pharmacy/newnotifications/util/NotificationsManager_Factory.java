/*
 * Builds NotificationsManager objects for Dagger from a NotificationsService. Together with the
 * API, service and helper factories it forms a chain: the API comes from Retrofit, the service
 * wraps the API, this manager wraps the service, and NotificationsHelper wraps the manager.
 */
package com.taltelin.mobile.pharmacy.newnotifications.util;

import com.taltelin.mobile.pharmacy.newnotifications.serivce.NotificationsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsManager_Factory implements Factory<NotificationsManager> {
  private final Provider<NotificationsService> notificationsServiceProvider;

  public NotificationsManager_Factory(
      Provider<NotificationsService> notificationsServiceProvider) {
    this.notificationsServiceProvider = notificationsServiceProvider;
  }

  @Override
  public NotificationsManager get() {
    // The service is resolved on each get(), and no manager is cached here.
    return newInstance(notificationsServiceProvider.get());
  }

  public static NotificationsManager_Factory create(
      Provider<NotificationsService> notificationsServiceProvider) {
    return new NotificationsManager_Factory(notificationsServiceProvider);
  }

  public static NotificationsManager newInstance(NotificationsService notificationsService) {
    return new NotificationsManager(notificationsService);
  }
}
