package com.taltelin.mobile.bootstrap.config;

import com.taltelin.mobile.bootstrap.service.ws.BootstrapService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Dagger module providing services to communicate with the Bootstrap module.
 */
@Module
public class BootstrapModule {
    @Provides
    static BootstrapService provideBootstrapService(Retrofit retrofit) {
        // A new service proxy is created on each call because the method has no scope annotation.
        return retrofit.create(BootstrapService.class);
    }
}
