package com.taltelin.mobile.polygongeofences.di

import dagger.Module

/**
 * The polygon geofence bindings that the root graph and the home screen's graph include. It
 * provides nothing yet: nothing in those graphs asks for a polygon geofence type.
 */
@Module
object PolygonGeofenceModule
