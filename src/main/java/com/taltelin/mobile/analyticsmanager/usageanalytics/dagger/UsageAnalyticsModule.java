/*
 * Supplies the usage analytics dependencies: a new EventService on each call, and two
 * Retrofit-backed API interfaces created from the Retrofit instance passed in.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.dagger;

import com.taltelin.mobile.analyticsmanager.api.UsageAnalyticsApi;
import com.taltelin.mobile.analyticsmanager.doubleclick.DoubleclickApi;
import com.taltelin.mobile.analyticsmanager.usageanalytics.db.service.EventService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Dagger Module to provide usage analytics dependencies
 */
@Module
public class UsageAnalyticsModule {

    @Provides
    public EventService providesEventService() {
        return new EventService();
    }

    /**
     * Retrofit.create builds a proxy implementing the interface from its annotations; the same
     * Retrofit backs both APIs.
     */
    @Provides
    public UsageAnalyticsApi providesUsageAnalyticsApi(Retrofit retrofit) {
        return retrofit.create(UsageAnalyticsApi.class);
    }

    @Provides
    public DoubleclickApi provideDoubleClickApi(Retrofit retrofit) {
        return retrofit.create(DoubleclickApi.class);
    }
}
