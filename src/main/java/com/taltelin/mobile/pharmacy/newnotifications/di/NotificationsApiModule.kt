/*
 * Dagger module that builds NotificationsApi from the Retrofit instance qualified with @Pharmacy.
 * It includes PharmacyNetworkModule so that the Retrofit binding is present in this graph.
 */
package com.taltelin.mobile.pharmacy.newnotifications.di

import com.taltelin.mobile.pharmacy.dagger.Pharmacy
import com.taltelin.mobile.pharmacy.dagger.PharmacyNetworkModule
import com.taltelin.mobile.pharmacy.newnotifications.serivce.NotificationsApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(
    includes = [
        PharmacyNetworkModule::class
    ]
)
class NotificationsApiModule {
    @Provides
    fun provideNotificationsApi(@Pharmacy retrofit: Retrofit): NotificationsApi = retrofit.create(NotificationsApi::class.java)
}
