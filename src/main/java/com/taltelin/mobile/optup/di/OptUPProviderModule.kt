/*
 * Dagger module that builds OptUPApi from Retrofit, OptUPService from that API, and OptUPDatabase
 * with its OptUPScoreDao from a Context.
 */
package com.taltelin.mobile.optup.di

import android.content.Context
import com.taltelin.mobile.optup.domain.room.dao.OptUPScoreDao
import com.taltelin.mobile.optup.domain.room.database.OptUPDatabase
import com.taltelin.mobile.optup.service.OptUPApi
import com.taltelin.mobile.optup.service.OptUPService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class OptUPProviderModule {

    /**
     * This binding is unscoped, so every injection of OptUPDatabase through it constructs a new
     * instance from the Context.
     */
    @Provides
    fun provideOptUPDatabase(context: Context): OptUPDatabase = OptUPDatabase(context)

    @Provides
    fun provideOptUPScoreDao(optUPDatabase: OptUPDatabase): OptUPScoreDao = optUPDatabase.optUPScoreDao()

    @Provides
    fun provideOptUPScoreService(optUPApi: OptUPApi): OptUPService = OptUPService(optUPApi)

    companion object {
        // Needs a Retrofit binding in the graph, and create builds the OptUPApi implementation
        // from it.
        @Provides
        fun provideOptUPScoreApi(retrofit: Retrofit): OptUPApi {
            return retrofit.create(OptUPApi::class.java)
        }
    }

}
