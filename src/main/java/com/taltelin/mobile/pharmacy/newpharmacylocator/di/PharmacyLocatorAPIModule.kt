/*
 * Provides the pharmacy locator Retrofit interface to Dagger, building it from the Retrofit
 * instance that the included pharmacy network module supplies.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.di

import com.taltelin.mobile.pharmacy.dagger.PharmacyNetworkModule
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.PharmacyLocatorAPI
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(includes = [PharmacyNetworkModule::class])
class PharmacyLocatorAPIModule {

    @Provides
    fun providePharmacyLocatorAPI(
        retrofit: Retrofit
    ): PharmacyLocatorAPI = retrofit.create(PharmacyLocatorAPI::class.java)
}
