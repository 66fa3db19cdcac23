package com.taltelin.mobile.polygongeofences.util

import com.google.android.gms.maps.model.LatLng
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Plane geometry of small polygons on the earth: points are projected to meters around the
 * tested point, which is exact enough over a store's few hundred meters.
 */
object PolygonGeometry {

    private const val EARTH_RADIUS_METERS = 6_371_000.0

    /** Whether [point] lies inside [polygon] (ray casting; the outline need not be closed). */
    fun contains(polygon: List<LatLng>, point: LatLng): Boolean {
        val corners = project(polygon, point)
        var inside = false
        var j = corners.size - 1
        for (i in corners.indices) {
            val (xi, yi) = corners[i]
            val (xj, yj) = corners[j]
            if ((yi > 0) != (yj > 0) && 0 < (xj - xi) * (0 - yi) / (yj - yi) + xi) {
                inside = !inside
            }
            j = i
        }
        return inside
    }

    /** The distance in meters from [point] to the nearest edge of [polygon]. */
    fun distanceToEdge(polygon: List<LatLng>, point: LatLng): Double {
        val corners = project(polygon, point)
        var nearest = Double.MAX_VALUE
        for (i in corners.indices) {
            val a = corners[i]
            val b = corners[(i + 1) % corners.size]
            nearest = min(nearest, distanceToSegment(a, b))
        }
        return nearest
    }

    /** The mean of the polygon's corners, or null for an empty outline. */
    fun center(polygon: List<LatLng>): LatLng? =
        if (polygon.isEmpty()) null
        else LatLng(polygon.sumOf { it.latitude } / polygon.size, polygon.sumOf { it.longitude } / polygon.size)

    /** The corners in meters east and north of [origin]. */
    private fun project(polygon: List<LatLng>, origin: LatLng): List<Pair<Double, Double>> {
        val metersPerDegree = Math.toRadians(1.0) * EARTH_RADIUS_METERS
        val eastScale = cos(Math.toRadians(origin.latitude))
        return polygon.map {
            Pair(
                (it.longitude - origin.longitude) * metersPerDegree * eastScale,
                (it.latitude - origin.latitude) * metersPerDegree
            )
        }
    }

    /** The distance from the origin to the segment a-b. */
    private fun distanceToSegment(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val dx = b.first - a.first
        val dy = b.second - a.second
        val lengthSquared = dx * dx + dy * dy
        val t = if (lengthSquared == 0.0) 0.0
        else max(0.0, min(1.0, -(a.first * dx + a.second * dy) / lengthSquared))
        val x = a.first + t * dx
        val y = a.second + t * dy
        return sqrt(x * x + y * y)
    }
}
