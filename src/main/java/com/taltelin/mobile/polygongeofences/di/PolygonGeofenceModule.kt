package com.taltelin.mobile.polygongeofences.di

import com.taltelin.mobile.polygongeofences.api.PolygonGeofencesApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The polygon geofence bindings that the root graph and the home screen's graph include: the
 * geofence service's API.
 */
@Module
object PolygonGeofenceModule {

    @Provides
    @JvmStatic
    fun providePolygonGeofencesApi(retrofit: Retrofit): PolygonGeofencesApi =
        retrofit.create(PolygonGeofencesApi::class.java)
}
