/*
 * Dagger module that supplies RegistrationApi by having the Retrofit instance from NetworkModule
 * build its implementation.
 */
package com.taltelin.mobile.registration.service

import com.taltelin.mobile.http.NetworkModule
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Provides Registration dependencies.
 */
@Module(includes = [NetworkModule::class])
class RegistrationNetworkModule {

    /**
     * Unscoped, so Dagger calls this for each injection.
     */
    @Provides
    fun provideRegistrationService(retrofit: Retrofit): RegistrationApi =
        retrofit.create(RegistrationApi::class.java)
}
