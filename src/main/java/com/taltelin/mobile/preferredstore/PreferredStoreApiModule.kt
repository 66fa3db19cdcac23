package com.taltelin.mobile.preferredstore

import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The preferred-store web service, for the navigation fragments' graphs.
 */
@Module
class PreferredStoreApiModule {

    @Provides
    fun providePreferredStoreApi(retrofit: Retrofit): PreferredStoreApi = retrofit.create(PreferredStoreApi::class.java)
}
