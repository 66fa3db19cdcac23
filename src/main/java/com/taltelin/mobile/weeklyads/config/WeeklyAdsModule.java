/*
 * Declares how the Weekly Ads graph is built. Cursor readers feed the SQL ad repository, which
 * pairs with the web service repository inside the ads fetcher. A shared-preferences flyer
 * repository pairs with a web service one inside the flyer fetcher. Two bindings share the
 * WeeklyAdRepository type, so the @Named qualifiers are what keep each consumer wired to the right
 * one. None of the methods carries a scope annotation, and each one constructs a new object every
 * time it is called.
 */
package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.interactor.DefaultWeeklyAdFlyerFetcher;
import com.taltelin.mobile.weeklyads.interactor.DefaultWeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdFlyerFetcher;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.repository.MutableWeeklyAdFlyerRepository;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdFlyerRepository;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdFlyerSharedPreferencesRepository;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdFlyerWebServiceRepository;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdSqlRepository;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdWebServiceRepository;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdCursorReader;
import com.taltelin.mobile.weeklyads.sql.WeeklyAdItemCursorReader;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemDetailPresenter;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemDetailPresenterImpl;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemsPresenter;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemsPresenterImpl;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdsFlyerPresenter;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdsFlyerPresenterImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Provides dependencies for the Weekly Ads module.
 */
@Module
public class WeeklyAdsModule {

    /**
     * Reader for item rows; the SQL repository receives it as its second argument, after the ad
     * reader.
     */
    @Provides
    @Named("weeklyAdItemCursorReader")
    CursorReader<WeeklyAdItem> provideWeeklyAdItemCursorReader() {
        return new WeeklyAdItemCursorReader();
    }

    @Provides
    @Named("weeklyAdCursorReader")
    CursorReader<WeeklyAd> provideWeeklyAdCursorReader() {
        return new WeeklyAdCursorReader();
    }

    @Provides
    @Named("weeklyAdSqlRepository")
    WeeklyAdRepository provideWeeklyAdsSqlRepository(
            @Named("weeklyAdCursorReader") CursorReader<WeeklyAd> weeklyAdCursorReader,
            @Named("weeklyAdItemCursorReader") CursorReader<WeeklyAdItem> weeklyAdItemCursorReader
    ) {
        return new WeeklyAdSqlRepository(
                weeklyAdCursorReader,
                weeklyAdItemCursorReader
        );
    }

    /**
     * Remote ad repository, built with no inputs. It shares the WeeklyAdRepository type with the
     * SQL one, so dropping its qualifier would give Dagger two bindings it cannot tell apart.
     */
    @Provides
    @Named("weeklyAdWebServiceRepository")
    WeeklyAdRepository provideWeeklyAdsWebServiceRepository() {
        return new WeeklyAdWebServiceRepository();
    }

    /**
     * Joins the local and remote ad repositories with a ProductFetcher, which is not bound in this
     * module and so must come from the component's other module or its dependency.
     */
    @Provides
    @Named("weeklyAdsFetcher")
    WeeklyAdsFetcher provideWeeklyAdsFetcher(
            @Named("weeklyAdSqlRepository") WeeklyAdRepository localRepository,
            @Named("weeklyAdWebServiceRepository") WeeklyAdRepository remoteRepository,
            ProductFetcher productFetcher
    ) {
        return new DefaultWeeklyAdsFetcher(
                localRepository,
                remoteRepository,
                productFetcher
        );
    }

    /**
     * Remote flyer source, bound as the WeeklyAdFlyerRepository type, while the local flyer source
     * is bound as MutableWeeklyAdFlyerRepository.
     */
    @Provides
    @Named("weeklyAdFlyerRepository")
    WeeklyAdFlyerRepository provideWeeklyAdFlyerWebServiceRepository() {
        return new WeeklyAdFlyerWebServiceRepository();
    }

    /**
     * Local flyer storage needs TaltelinContext, which comes from the LegacyAppComponent dependency,
     * not from this module.
     */
    @Provides
    @Named("mutableWeeklyAdFlyerRepository")
    MutableWeeklyAdFlyerRepository provideWeeklyAdFlyerSharedPreferencesRepository(
            TaltelinContext taltelinContext
    ) {
        return new WeeklyAdFlyerSharedPreferencesRepository(taltelinContext);
    }

    /**
     * Passes the mutable local repository first and the remote one second, in the order the
     * DefaultWeeklyAdFlyerFetcher constructor takes them.
     */
    @Provides
    @Named("weeklyAdFlyerFetcher")
    WeeklyAdFlyerFetcher provideWeeklyAdFlyerFetcher(
            @Named("mutableWeeklyAdFlyerRepository")
                    MutableWeeklyAdFlyerRepository localRepository,
            @Named("weeklyAdFlyerRepository") WeeklyAdFlyerRepository remoteRepository
    ) {
        return new DefaultWeeklyAdFlyerFetcher(localRepository, remoteRepository);
    }

    /**
     * Presenters are unscoped, so every inject call creates a new presenter bound to the same
     * TaltelinContext.
     */
    @Provides
    @Named("weeklyAdItemDetailPresenter")
    WeeklyAdItemDetailPresenter provideWeeklyAdItemDetailPresenter(TaltelinContext taltelinContext) {
        return new WeeklyAdItemDetailPresenterImpl(taltelinContext);
    }

    @Provides
    @Named("weeklyAdsFlyerPresenter")
    WeeklyAdsFlyerPresenter provideWeeklyAdsFlyerPresenter(TaltelinContext taltelinContext) {
        return new WeeklyAdsFlyerPresenterImpl(taltelinContext);
    }

    /**
     * Like the other presenters, each one is built from the context alone; no fetcher or
     * repository from this module is passed in.
     */
    @Provides
    @Named("weeklyAdItemsPresenter")
    WeeklyAdItemsPresenter provideWeeklyAdItemsPresenter(TaltelinContext taltelinContext) {
        return new WeeklyAdItemsPresenterImpl(taltelinContext);
    }

}
