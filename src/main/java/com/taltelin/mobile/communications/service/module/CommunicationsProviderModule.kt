package com.taltelin.mobile.communications.service.module

import com.taltelin.mobile.communications.service.MobileCommunicationsApi
import com.taltelin.mobile.http.NetworkModule
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Provides dependencies for mobile communications
 */
@Module(includes = [NetworkModule::class])
class CommunicationsProviderModule {
    /**
     * Provides the Communications API instance
     * @param retrofit
     *
     * @return MobileCommunicationsApi instance
     */
    @Provides
    fun provideCommunicationsApi(
            retrofit: Retrofit): MobileCommunicationsApi {
        // Retrofit builds the implementation from the interface annotations, so base URL,
        // converters and client all come from the Retrofit provided by NetworkModule.
        return retrofit.create(MobileCommunicationsApi::class.java)
    }
}
