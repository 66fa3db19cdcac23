/*
 * Creates NotificationsService objects for Dagger: each get() resolves a NotificationsApi from the
 * stored provider and passes it to the service's constructor. create() wraps a provider, while
 * newInstance() takes an API that is already built.
 */
package com.taltelin.mobile.pharmacy.newnotifications.serivce;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsService_Factory implements Factory<NotificationsService> {
  private final Provider<NotificationsApi> apiProvider;

  public NotificationsService_Factory(Provider<NotificationsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationsService get() {
    return newInstance(apiProvider.get());
  }

  public static NotificationsService_Factory create(Provider<NotificationsApi> apiProvider) {
    return new NotificationsService_Factory(apiProvider);
  }

  public static NotificationsService newInstance(NotificationsApi api) {
    return new NotificationsService(api);
  }
}
