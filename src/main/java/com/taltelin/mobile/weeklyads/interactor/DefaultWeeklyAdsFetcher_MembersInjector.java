/*
 * Dagger members injector that fills the three injectable fields of an already constructed
 * DefaultWeeklyAdsFetcher. The create factory wraps the constructor, injectMembers takes one value
 * from each stored Provider, and the static inject methods do the field writes, so generated
 * components can also call them directly.
 */
package com.taltelin.mobile.weeklyads.interactor;

import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultWeeklyAdsFetcher_MembersInjector implements MembersInjector<DefaultWeeklyAdsFetcher> {
  private final Provider<WeeklyAdRepository> localRepositoryProvider;

  /**
   * Both repository providers have the same type, so only argument order in the constructor and
   * create keeps local and remote apart; swapping them still compiles but wires them the wrong way
   * round.
   */
  private final Provider<WeeklyAdRepository> remoteRepositoryProvider;

  private final Provider<ProductFetcher> productFetcherProvider;

  public DefaultWeeklyAdsFetcher_MembersInjector(
      Provider<WeeklyAdRepository> localRepositoryProvider,
      Provider<WeeklyAdRepository> remoteRepositoryProvider,
      Provider<ProductFetcher> productFetcherProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.productFetcherProvider = productFetcherProvider;
  }

  public static MembersInjector<DefaultWeeklyAdsFetcher> create(
      Provider<WeeklyAdRepository> localRepositoryProvider,
      Provider<WeeklyAdRepository> remoteRepositoryProvider,
      Provider<ProductFetcher> productFetcherProvider) {
    return new DefaultWeeklyAdsFetcher_MembersInjector(
        localRepositoryProvider, remoteRepositoryProvider, productFetcherProvider);
  }

  @Override
  public final void injectMembers(DefaultWeeklyAdsFetcher instance) {
    // Each injection calls get() on every provider, so the fetcher receives whatever instance each
    // provider's scope yields.
    injectLocalRepository(instance, localRepositoryProvider.get());
    injectRemoteRepository(instance, remoteRepositoryProvider.get());
    injectProductFetcher(instance, productFetcherProvider.get());
  }

  public static void injectLocalRepository(
      DefaultWeeklyAdsFetcher instance, WeeklyAdRepository localRepository) {
    // These static writers assign the fields directly, so those fields in DefaultWeeklyAdsFetcher
    // must stay visible within this package.
    instance.localRepository = localRepository;
  }

  public static void injectRemoteRepository(
      DefaultWeeklyAdsFetcher instance, WeeklyAdRepository remoteRepository) {
    instance.remoteRepository = remoteRepository;
  }

  public static void injectProductFetcher(
      DefaultWeeklyAdsFetcher instance, ProductFetcher productFetcher) {
    instance.productFetcher = productFetcher;
  }
}
