/*
 * Supplies RewardsApi to Dagger by having the Retrofit instance from the included NetworkModule
 * build an implementation of the interface.
 */
package com.taltelin.mobile.rewards.di

import com.taltelin.mobile.http.NetworkModule
import com.taltelin.mobile.rewards.service.RewardsApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(includes = [NetworkModule::class])
class RewardsModule {
    @Provides
    fun provideCustomerProfileApi(retrofit: Retrofit): RewardsApi =
        retrofit.create(RewardsApi::class.java)
}
