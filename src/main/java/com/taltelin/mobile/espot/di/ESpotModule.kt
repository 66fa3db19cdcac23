/*
 * Gives Dagger an ESpotApi implementation created by the injected Retrofit instance.
 */
package com.taltelin.mobile.espot.di

import com.taltelin.mobile.espot.network.ESpotApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object ESpotModule {
	@Provides
	fun provideEspotApi(retrofit: Retrofit): ESpotApi = retrofit.create(ESpotApi::class.java)
}
