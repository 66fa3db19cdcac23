/*
 * Maps a geometry type string to a GeometryShape. Matching is exact and case-sensitive, so
 * "polygon" gives UNKNOWN.
 */
package com.taltelin.mobile.polygongeofences.domain

enum class GeometryShape(val shape: String) {
    POLYGON("Polygon"),
    UNKNOWN("unknown");

    companion object {
        fun byValue(value: String?): GeometryShape = when (value) {
            POLYGON.shape -> POLYGON
            else -> UNKNOWN
        }
    }
}
