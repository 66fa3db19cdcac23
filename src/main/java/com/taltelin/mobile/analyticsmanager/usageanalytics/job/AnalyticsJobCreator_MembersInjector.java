/*
 * Fills the two injected fields of an AnalyticsJobCreator from a pair of providers. On every call,
 * injectMembers asks each provider for a value and passes it to a static setter, which assigns the
 * creator's package-private field directly. Each setter can also be called on its own to set just
 * one field. The constructor and create only store the providers.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.job;

import com.taltelin.mobile.analyticsmanager.api.UsageAnalyticsApi;
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.service.EventService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsJobCreator_MembersInjector implements MembersInjector<AnalyticsJobCreator> {
  private final Provider<EventService> eventServiceProvider;

  private final Provider<UsageAnalyticsApi> usageAnalyticsApiProvider;

  public AnalyticsJobCreator_MembersInjector(
      Provider<EventService> eventServiceProvider,
      Provider<UsageAnalyticsApi> usageAnalyticsApiProvider) {
    this.eventServiceProvider = eventServiceProvider;
    this.usageAnalyticsApiProvider = usageAnalyticsApiProvider;
  }

  public static MembersInjector<AnalyticsJobCreator> create(
      Provider<EventService> eventServiceProvider,
      Provider<UsageAnalyticsApi> usageAnalyticsApiProvider) {
    return new AnalyticsJobCreator_MembersInjector(
        eventServiceProvider, usageAnalyticsApiProvider);
  }

  @Override
  public final void injectMembers(AnalyticsJobCreator instance) {
    // EventService is fetched and set before UsageAnalyticsApi, so a provider that throws leaves
    // the later field unset.
    injectEventService(instance, eventServiceProvider.get());
    injectUsageAnalyticsApi(instance, usageAnalyticsApiProvider.get());
  }

  public static void injectEventService(
      AnalyticsJobCreator instance, EventService eventService) {
    instance.eventService = eventService;
  }

  public static void injectUsageAnalyticsApi(
      AnalyticsJobCreator instance, UsageAnalyticsApi usageAnalyticsApi) {
    instance.usageAnalyticsApi = usageAnalyticsApi;
  }
}
