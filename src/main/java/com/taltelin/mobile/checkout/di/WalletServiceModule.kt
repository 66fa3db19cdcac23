package com.taltelin.mobile.checkout.di

import com.taltelin.mobile.checkout.payment.WalletService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Provides the Retrofit implementation of [WalletService] (the shopper's saved cards) outside the
 * checkout's own component, for the scan-bag-go in-store payment.
 */
@Module
class WalletServiceModule {
    @Provides
    fun provideWalletService(retrofit: Retrofit): WalletService {
        return retrofit.create(WalletService::class.java)
    }
}
