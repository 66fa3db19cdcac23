package com.taltelin.mobile.checkout.config

import com.taltelin.mobile.checkout.CheckoutService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Provides the Retrofit implementation of [CheckoutService] outside the checkout's own component
 * (whose [CheckoutModule] ties it to the checkout flow), for the scan-bag-go in-store payment.
 */
@Module
class CheckoutServiceAPIModule {
    @Provides
    fun provideCheckoutService(retrofit: Retrofit): CheckoutService {
        return retrofit.create(CheckoutService::class.java)
    }
}
