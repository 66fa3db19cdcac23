/*
 * Supplies a MobileFulfillmentApi to Dagger by having the injected Retrofit instance generate it,
 * with NetworkModule included alongside.
 */
package com.taltelin.mobile.checkout

import com.taltelin.mobile.checkout.service.api.MobileFulfillmentApi
import com.taltelin.mobile.http.NetworkModule
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Provides the Retrofit implementation of [MobileFulfillmentApi]
 */
@Module(includes = [NetworkModule::class])
class CheckoutServiceModule {
    @Provides
    fun provideMobileFulfillmentApi(retrofit: Retrofit): MobileFulfillmentApi {
        // Unscoped, so Dagger calls this on every injection and builds a fresh proxy each time.
        return retrofit.create(MobileFulfillmentApi::class.java)
    }
}
