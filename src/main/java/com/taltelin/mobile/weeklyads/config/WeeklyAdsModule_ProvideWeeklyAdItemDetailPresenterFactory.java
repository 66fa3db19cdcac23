package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generates everything needed to return an instance of a WeeklyAdItemDetailPresenter through
 * Dagger's dependency injection.
 */
public final class WeeklyAdsModule_ProvideWeeklyAdItemDetailPresenterFactory implements
        Factory<WeeklyAdItemDetailPresenter> {

    private final WeeklyAdsModule module;

    /**
     * Held as a provider so the context is fetched on every get().
     */
    private final Provider<TaltelinContext> taltelinContextProvider;

    /**
     * Constructor that takes a {@link WeeklyAdsModule}, which contains the value this factory
     * guarantees. It also takes a provider for the {@link TaltelinContext}.
     */
    public WeeklyAdsModule_ProvideWeeklyAdItemDetailPresenterFactory(WeeklyAdsModule module,
            Provider<TaltelinContext> taltelinContextProvider) {
        this.module = module;
        this.taltelinContextProvider = taltelinContextProvider;
    }

    /**
     * Each call builds a new presenter; screens sharing one must share the injected instance
     * instead.
     */
    @Override
    public WeeklyAdItemDetailPresenter get() {
        return provideInstance(module, taltelinContextProvider);
    }

    /**
     * TaltelinContext is resolved here, so a failure to supply it appears at get() time.
     */
    public static WeeklyAdItemDetailPresenter provideInstance(WeeklyAdsModule module,
            Provider<TaltelinContext> taltelinContextProvider) {
        return proxyProvideWeeklyAdItemDetailPresenter(module, taltelinContextProvider.get());
    }

    /**
     * Static entry point the generated component uses to build this factory.
     */
    public static
    WeeklyAdsModule_ProvideWeeklyAdItemDetailPresenterFactory create(WeeklyAdsModule module,
            Provider<TaltelinContext> taltelinContextProvider) {
        return new WeeklyAdsModule_ProvideWeeklyAdItemDetailPresenterFactory(module,
                taltelinContextProvider);
    }

    /**
     * Throws NullPointerException with this message if the module method returns null.
     */
    public static WeeklyAdItemDetailPresenter proxyProvideWeeklyAdItemDetailPresenter(
            WeeklyAdsModule instance, TaltelinContext taltelinContext) {
        return Preconditions.checkNotNull(
                instance.provideWeeklyAdItemDetailPresenter(taltelinContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
