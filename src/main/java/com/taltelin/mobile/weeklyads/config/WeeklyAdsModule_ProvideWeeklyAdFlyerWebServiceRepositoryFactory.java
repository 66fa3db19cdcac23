/*
 * Supplies the remote flyer repository. get() and provideInstance both lead into the static proxy,
 * which calls the module's no-argument method and rejects a null result. The static entry points
 * let generated code obtain the value without holding a factory instance.
 */
package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.weeklyads.repository.WeeklyAdFlyerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Generates everything needed to return an instance of a WeeklyAdFlyerRepository for dagger to
 * inject.
 */
public final class WeeklyAdsModule_ProvideWeeklyAdFlyerWebServiceRepositoryFactory implements
        Factory<WeeklyAdFlyerRepository> {

    /**
     * The only state; the factory takes no other inputs.
     */
    private final WeeklyAdsModule module;

    /**
     * Constructor that takes the {@link WeeklyAdsModule} that provides the
     * {@link WeeklyAdFlyerRepository}.
     */
    public WeeklyAdsModule_ProvideWeeklyAdFlyerWebServiceRepositoryFactory(
            WeeklyAdsModule module) {
        this.module = module;
    }

    @Override
    public WeeklyAdFlyerRepository get() {
        return provideInstance(module);
    }

    public static WeeklyAdFlyerRepository provideInstance(WeeklyAdsModule module) {
        return proxyProvideWeeklyAdFlyerWebServiceRepository(module);
    }

    public static
    WeeklyAdsModule_ProvideWeeklyAdFlyerWebServiceRepositoryFactory create(WeeklyAdsModule module) {
        return new WeeklyAdsModule_ProvideWeeklyAdFlyerWebServiceRepositoryFactory(module);
    }

    public static WeeklyAdFlyerRepository proxyProvideWeeklyAdFlyerWebServiceRepository(
            WeeklyAdsModule instance) {
        // Each call returns a new repository, since the module method constructs one every time
        // and this factory keeps no copy.
        return Preconditions.checkNotNull(
                instance.provideWeeklyAdFlyerWebServiceRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
