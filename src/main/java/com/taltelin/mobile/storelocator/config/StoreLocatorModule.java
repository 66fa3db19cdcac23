package com.taltelin.mobile.storelocator.config;

import com.taltelin.mobile.store.service.ws.StoreLocatorService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Provides the store locator web service to the store locator's graph.
 */
@Module
public class StoreLocatorModule {

    @Provides
    StoreLocatorService provideStoreLocatorService(Retrofit retrofit) {
        return retrofit.create(StoreLocatorService.class);
    }
}
