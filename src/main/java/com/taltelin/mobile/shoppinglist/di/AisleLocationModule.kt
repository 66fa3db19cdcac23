/*
 * A Dagger module that provides the aisle location feedback API. Retrofit generates the API's
 * implementation from its interface, and NetworkModule is included in the same graph.
 */
package com.taltelin.mobile.shoppinglist.di

import com.taltelin.mobile.http.NetworkModule
import com.taltelin.mobile.shoppinglist.service.ws.AisleLocationFeedbackApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Module for item aisle location feedback API service
 */
@Module(includes = [NetworkModule::class])
class AisleLocationModule {

    @Provides
    fun providesAisleLocationFeedbackApi(retrofit: Retrofit): AisleLocationFeedbackApi {
        return retrofit.create(AisleLocationFeedbackApi::class.java)
    }
}
