/*
 * Supplies the ads fetcher. get() hands the four stored inputs to static provideInstance, which
 * resolves each provider in order and passes the results through the null-checking proxy to the
 * module method. The local and remote repository providers share one type, so nothing in this
 * class tells them apart. Only the order in which the constructor or create receives them decides
 * which one becomes local and which one becomes remote.
 */
package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generates everything needed to return an instance of a WeeklyAdsFetcher for dagger to
 * inject.
 */
public final class WeeklyAdsModule_ProvideWeeklyAdsFetcherFactory implements
        Factory<WeeklyAdsFetcher> {

    private final WeeklyAdsModule module;

    /**
     * Must be the provider for the local repository; swapping it with the next field would still
     * compile and would silently reverse local and remote.
     */
    private final Provider<WeeklyAdRepository> localRepositoryProvider;

    private final Provider<WeeklyAdRepository> remoteRepositoryProvider;

    /**
     * Resolved last, after both repositories, inside provideInstance.
     */
    private final Provider<ProductFetcher> productFetcherProvider;

    /**
     * Constructor that takes an {@link WeeklyAdsModule}, two {@link WeeklyAdRepository} providers, and a
     * {@link ProductFetcher} provider.
     */
    public WeeklyAdsModule_ProvideWeeklyAdsFetcherFactory(WeeklyAdsModule module,
            Provider<WeeklyAdRepository> localRepositoryProvider,
            Provider<WeeklyAdRepository> remoteRepositoryProvider,
            Provider<ProductFetcher> productFetcherProvider) {
        this.module = module;
        this.localRepositoryProvider = localRepositoryProvider;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.productFetcherProvider = productFetcherProvider;
    }

    @Override
    public WeeklyAdsFetcher get() {
        return provideInstance(module, localRepositoryProvider,
                remoteRepositoryProvider, productFetcherProvider);
    }

    public static WeeklyAdsFetcher provideInstance(WeeklyAdsModule module,
            Provider<WeeklyAdRepository> localRepositoryProvider,
            Provider<WeeklyAdRepository> remoteRepositoryProvider,
            Provider<ProductFetcher> productFetcherProvider) {
        // Resolution runs local, then remote, then the product fetcher; an exception from any
        // provider aborts before the module method is called.
        return proxyProvideWeeklyAdsFetcher(module, localRepositoryProvider.get(),
                remoteRepositoryProvider.get(), productFetcherProvider.get());
    }

    public static
    WeeklyAdsModule_ProvideWeeklyAdsFetcherFactory create(WeeklyAdsModule module,
            Provider<WeeklyAdRepository> localRepositoryProvider,
            Provider<WeeklyAdRepository> remoteRepositoryProvider,
            Provider<ProductFetcher> productFetcherProvider) {
        return new WeeklyAdsModule_ProvideWeeklyAdsFetcherFactory(
                module,
                localRepositoryProvider,
                remoteRepositoryProvider,
                productFetcherProvider);
    }

    public static WeeklyAdsFetcher proxyProvideWeeklyAdsFetcher(WeeklyAdsModule instance,
            WeeklyAdRepository localRepository, WeeklyAdRepository remoteRepository,
            ProductFetcher productFetcher) {
        // Rejects a null fetcher with this message, so the failure appears at injection instead of
        // at first use.
        return Preconditions.checkNotNull(
                instance.provideWeeklyAdsFetcher(localRepository, remoteRepository, productFetcher),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
