/*
 * Injects the DoubleclickApi into an AnalyticsManagerService by writing its package-private field
 * directly, which is why this class sits in the same package.
 */
package com.taltelin.mobile.analyticsmanager;

import com.taltelin.mobile.analyticsmanager.doubleclick.DoubleclickApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsManagerService_MembersInjector implements MembersInjector<AnalyticsManagerService> {
  private final Provider<DoubleclickApi> doubleclickApiProvider;

  public AnalyticsManagerService_MembersInjector(Provider<DoubleclickApi> doubleclickApiProvider) {
    this.doubleclickApiProvider = doubleclickApiProvider;
  }

  public static MembersInjector<AnalyticsManagerService> create(
      Provider<DoubleclickApi> doubleclickApiProvider) {
    return new AnalyticsManagerService_MembersInjector(doubleclickApiProvider);
  }

  @Override
  public final void injectMembers(AnalyticsManagerService instance) {
    // A value is taken from the provider on every call, so each injected service gets whatever
    // that provider returns at that moment.
    injectDoubleclickApi(instance, doubleclickApiProvider.get());
  }

  public static void injectDoubleclickApi(AnalyticsManagerService instance,
      DoubleclickApi doubleclickApi) {
    instance.doubleclickApi = doubleclickApi;
  }
}
