package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generates everything needed to return an instance of a WeeklyAdItemsPresenter for dagger to
 * inject.
 */
public final class WeeklyAdsModule_ProvideWeeklyAdItemsPresenterFactory implements
        Factory<WeeklyAdItemsPresenter> {

    private final WeeklyAdsModule module;

    /**
     * Held as a provider so the context is fetched on every get().
     */
    private final Provider<TaltelinContext> taltelinContextProvider;

    /**
     * Constructor that takes an {@link WeeklyAdsModule} and a provider for {@link TaltelinContext}.
     * These two classes will be combined to create the return value, an {@link WeeklyAdItemsPresenter}.
     */
    public WeeklyAdsModule_ProvideWeeklyAdItemsPresenterFactory(WeeklyAdsModule module,
            Provider<TaltelinContext> taltelinContextProvider) {
        this.module = module;
        this.taltelinContextProvider = taltelinContextProvider;
    }

    /**
     * Each call builds a new presenter rather than reusing one.
     */
    @Override
    public WeeklyAdItemsPresenter get() {
        return provideInstance(module, taltelinContextProvider);
    }

    /**
     * TaltelinContext is resolved here, so a failure to supply it appears at get() time.
     */
    public static WeeklyAdItemsPresenter provideInstance(WeeklyAdsModule module,
            Provider<TaltelinContext> taltelinContextProvider) {
        return proxyProvideWeeklyAdItemsPresenter(module, taltelinContextProvider.get());
    }

    /**
     * Static entry point the generated component uses to build this factory.
     */
    public static WeeklyAdsModule_ProvideWeeklyAdItemsPresenterFactory create(WeeklyAdsModule module,
            Provider<TaltelinContext> taltelinContextProvider) {
        return new WeeklyAdsModule_ProvideWeeklyAdItemsPresenterFactory(module,
                taltelinContextProvider);
    }

    /**
     * Throws NullPointerException with this message if the module method returns null.
     */
    public static WeeklyAdItemsPresenter proxyProvideWeeklyAdItemsPresenter(
            WeeklyAdsModule instance, TaltelinContext taltelinContext) {
        return Preconditions.checkNotNull(
                instance.provideWeeklyAdItemsPresenter(taltelinContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
