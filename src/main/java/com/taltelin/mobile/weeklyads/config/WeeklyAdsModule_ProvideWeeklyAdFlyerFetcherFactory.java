/*
 * Supplies the flyer fetcher for the Weekly Ads graph. The instance get() delegates to static
 * provideInstance, which pulls one repository from each stored provider and passes both through
 * the null-checking proxy to the module method. The factory holds the providers rather than their
 * values, so the repositories are resolved on each get() call and not when the factory is created.
 */
package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.weeklyads.interactor.WeeklyAdFlyerFetcher;
import com.taltelin.mobile.weeklyads.repository.MutableWeeklyAdFlyerRepository;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdFlyerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generates everything needed to return an instance of a WeeklyAdFlyerFetcher for dagger to inject.
 */
public final class WeeklyAdsModule_ProvideWeeklyAdFlyerFetcherFactory implements
        Factory<WeeklyAdFlyerFetcher> {

    private final WeeklyAdsModule module;

    /**
     * Provider of the local, writable flyer repository; it is consulted only inside
     * provideInstance.
     */
    private final Provider<MutableWeeklyAdFlyerRepository> localRepoProvider;

    private final Provider<WeeklyAdFlyerRepository> remoteRepoProvider;

    /**
     * Constructor that takes the module and two providers, and saves a reference to each of them.
     */
    public WeeklyAdsModule_ProvideWeeklyAdFlyerFetcherFactory(WeeklyAdsModule module,
            Provider<MutableWeeklyAdFlyerRepository> localRepoProvider,
            Provider<WeeklyAdFlyerRepository> remoteRepoProvider) {
        this.module = module;
        this.localRepoProvider = localRepoProvider;
        this.remoteRepoProvider = remoteRepoProvider;
    }

    @Override
    public WeeklyAdFlyerFetcher get() {
        return provideInstance(module, localRepoProvider, remoteRepoProvider);
    }

    public static WeeklyAdFlyerFetcher provideInstance(WeeklyAdsModule module,
            Provider<MutableWeeklyAdFlyerRepository> localRepoProvider,
            Provider<WeeklyAdFlyerRepository> remoteRepoProvider) {
        // Local is resolved before remote, and both are resolved before the module method runs, so
        // a failing provider stops construction before any fetcher exists.
        return proxyProvideWeeklyAdFlyerFetcher(module, localRepoProvider.get(),
                remoteRepoProvider.get());
    }

    public static WeeklyAdsModule_ProvideWeeklyAdFlyerFetcherFactory create(WeeklyAdsModule module,
            Provider<MutableWeeklyAdFlyerRepository> localRepoProvider,
            Provider<WeeklyAdFlyerRepository> remoteRepoProvider) {
        return new WeeklyAdsModule_ProvideWeeklyAdFlyerFetcherFactory(
                module,
                localRepoProvider,
                remoteRepoProvider);
    }

    public static WeeklyAdFlyerFetcher proxyProvideWeeklyAdFlyerFetcher(WeeklyAdsModule instance,
            MutableWeeklyAdFlyerRepository localRepository,
            WeeklyAdFlyerRepository remoteRepository) {
        // A null result from the module method throws here with the given message instead of
        // reaching the injected field.
        return Preconditions.checkNotNull(
                instance.provideWeeklyAdFlyerFetcher(localRepository, remoteRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
