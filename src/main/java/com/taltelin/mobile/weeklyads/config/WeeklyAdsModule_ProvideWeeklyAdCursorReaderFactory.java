package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Generates everything needed to return an instance of a CursorReader<WeeklyAd> for dagger to
 *  inject.
 */
public final class WeeklyAdsModule_ProvideWeeklyAdCursorReaderFactory implements
        Factory<CursorReader<WeeklyAd>> {

    private final WeeklyAdsModule module;

    /**
     * Constructor that takes an {@link WeeklyAdsModule} parameter so we know where to get
     * the guaranteed instance of the reader.
     */
    public WeeklyAdsModule_ProvideWeeklyAdCursorReaderFactory(WeeklyAdsModule module) {
        this.module = module;
    }

    /**
     * No caching here, so every get() builds a new reader.
     */
    @Override
    public CursorReader<WeeklyAd> get() {
        return provideInstance(module);
    }

    /**
     * Static so a generated component can call it without holding a factory instance.
     */
    public static CursorReader<WeeklyAd> provideInstance(WeeklyAdsModule module) {
        return proxyProvideWeeklyAdCursorReader(module);
    }

    public static WeeklyAdsModule_ProvideWeeklyAdCursorReaderFactory create(WeeklyAdsModule module) {
        return new WeeklyAdsModule_ProvideWeeklyAdCursorReaderFactory(module);
    }

    /**
     * Throws NullPointerException with this message if the module method ever returns null,
     * instead of injecting null.
     */
    public static CursorReader<WeeklyAd> proxyProvideWeeklyAdCursorReader(WeeklyAdsModule instance) {
        return Preconditions.checkNotNull(
                instance.provideWeeklyAdCursorReader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
