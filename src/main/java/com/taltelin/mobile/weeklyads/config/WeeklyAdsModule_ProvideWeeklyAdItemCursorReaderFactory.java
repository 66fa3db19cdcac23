/*
 * Supplies the item cursor reader that the SQL ad repository consumes. It routes get() through
 * static provideInstance into a proxy that calls the module method and rejects null.
 */
package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Generates everything needed to return an instance of a CursorReader<WeeklyAdItem> for dagger to
 *  inject.
 */
public final class
WeeklyAdsModule_ProvideWeeklyAdItemCursorReaderFactory
        implements Factory<CursorReader<WeeklyAdItem>> {

    /**
     * Module instance whose provider method does the actual construction.
     */
    private final WeeklyAdsModule module;

    /**
     * Constructor that takes an {@link WeeklyAdsModule}, which is where Dagger obtains
     *  the value.
     */
    public WeeklyAdsModule_ProvideWeeklyAdItemCursorReaderFactory(WeeklyAdsModule module) {
        this.module = module;
    }

    @Override
    public CursorReader<WeeklyAdItem> get() {
        return provideInstance(module);
    }

    public static CursorReader<WeeklyAdItem> provideInstance(WeeklyAdsModule module) {
        return proxyProvideWeeklyAdItemCursorReader(module);
    }

    public static
    WeeklyAdsModule_ProvideWeeklyAdItemCursorReaderFactory create(WeeklyAdsModule module) {
        return new WeeklyAdsModule_ProvideWeeklyAdItemCursorReaderFactory(module);
    }

    public static CursorReader<WeeklyAdItem> proxyProvideWeeklyAdItemCursorReader(
            WeeklyAdsModule instance) {
        // The module method constructs a new WeeklyAdItemCursorReader each time, so every get()
        // yields a distinct reader; a null result would throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.provideWeeklyAdItemCursorReader(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
