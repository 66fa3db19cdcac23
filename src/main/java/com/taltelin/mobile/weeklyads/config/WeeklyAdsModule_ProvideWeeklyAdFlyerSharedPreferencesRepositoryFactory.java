package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.weeklyads.repository.MutableWeeklyAdFlyerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generates everything needed to return an instance of a MutableWeeklyAdFlyerRepository for dagger
 * to inject.
 */
public final class WeeklyAdsModule_ProvideWeeklyAdFlyerSharedPreferencesRepositoryFactory implements
        Factory<MutableWeeklyAdFlyerRepository> {

    private final WeeklyAdsModule module;

    /**
     * Held as a provider so the context is looked up on each get(), not once at construction.
     */
    private final Provider<TaltelinContext> taltelinContextProvider;

    /**
     * Constructor that takes an {@link WeeklyAdsModule} and a provider for {@link TaltelinContext}.
     * The TaltelinContext is used in constructing the repository.
     */
    public WeeklyAdsModule_ProvideWeeklyAdFlyerSharedPreferencesRepositoryFactory(
            WeeklyAdsModule module,
            Provider<TaltelinContext> taltelinContextProvider) {
        this.module = module;
        this.taltelinContextProvider = taltelinContextProvider;
    }

    /**
     * Each call creates a new shared-preferences repository; any state must therefore live in the
     * preferences, not the object.
     */
    @Override
    public MutableWeeklyAdFlyerRepository get() {
        return provideInstance(module, taltelinContextProvider);
    }

    /**
     * Resolves TaltelinContext at this point, so a missing context surfaces here, not when the
     * factory is created.
     */
    public static MutableWeeklyAdFlyerRepository provideInstance(WeeklyAdsModule module,
            Provider<TaltelinContext> taltelinContextProvider) {
        return proxyProvideWeeklyAdFlyerSharedPreferencesRepository(module,
                taltelinContextProvider.get());
    }

    /**
     * Static entry point the generated component uses to build this factory.
     */
    public static
    WeeklyAdsModule_ProvideWeeklyAdFlyerSharedPreferencesRepositoryFactory create(
            WeeklyAdsModule module,
            Provider<TaltelinContext> taltelinContextProvider) {
        return new WeeklyAdsModule_ProvideWeeklyAdFlyerSharedPreferencesRepositoryFactory(
                module,
                taltelinContextProvider);
    }

    /**
     * Throws NullPointerException with this message if the module method returns null.
     */
    public static MutableWeeklyAdFlyerRepository proxyProvideWeeklyAdFlyerSharedPreferencesRepository(
            WeeklyAdsModule instance, TaltelinContext taltelinContext) {
        return Preconditions.checkNotNull(
                instance.provideWeeklyAdFlyerSharedPreferencesRepository(taltelinContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
