/*
 * Fills the fetcher field of a WeeklyAdItemsIntentService from a Provider: injectMembers asks the
 * provider for one fetcher per call and passes it to the static injectFetcher, which writes the
 * field.
 */
package com.taltelin.mobile.weeklyads.service;

import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyAdItemsIntentService_MembersInjector implements MembersInjector<WeeklyAdItemsIntentService> {
  private final Provider<WeeklyAdsFetcher> fetcherProvider;

  public WeeklyAdItemsIntentService_MembersInjector(Provider<WeeklyAdsFetcher> fetcherProvider) {  
    this.fetcherProvider = fetcherProvider;
  }

  public static MembersInjector<WeeklyAdItemsIntentService> create(Provider<WeeklyAdsFetcher> fetcherProvider) {
    return new WeeklyAdItemsIntentService_MembersInjector(fetcherProvider);
  }

  @Override
  public final void injectMembers(WeeklyAdItemsIntentService instance) {  
    // The provider is queried on each call, so every injected instance gets whatever the provider
    // returns at that moment.
    injectFetcher(instance, fetcherProvider.get());
  }

  /**
   * Direct assignment works because fetcher is package-private and this class shares its package.
   */
  public static void injectFetcher(WeeklyAdItemsIntentService instance, WeeklyAdsFetcher fetcher) {
    instance.fetcher = fetcher;
  }
}
