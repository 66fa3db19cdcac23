@file:JvmName("LocationDistance")

package com.taltelin.mobile.store.utils

import com.taltelin.mobile.store.model.Location

private const val METERS_PER_MILE = 1609.344

/**
 * The distance in meters from this location to the other, along the earth's surface.
 */
fun Location.distanceTo(other: Location): Double {
    val results = FloatArray(1)
    android.location.Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, results)
    return results[0].toDouble()
}

/**
 * This distance in miles, in meters.
 */
fun Double.milesToMeters(): Double = this * METERS_PER_MILE

/**
 * The distance in meters from this location to a point of the A-layer's, which may lack its
 * latitude or longitude: then it is infinitely far.
 */
fun Location.distanceTo(other: com.taltelin.mobile.addressdomain.Location): Double {
    val latitude = other.lat ?: return Double.MAX_VALUE
    val longitude = other.lng ?: return Double.MAX_VALUE
    return distanceTo(Location(latitude, longitude))
}
