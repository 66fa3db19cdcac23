/*
 * Wraps a GeometryContract's coordinates and type into a Geometry. The coordinates stay untyped as
 * Any, so consumers must check their structure before use.
 */
package com.taltelin.mobile.polygongeofences.domain

import com.taltelin.mobile.polygongeofences.domain.contracts.GeometryContract

data class Geometry(
    val coordinates: Any,
    val type: String,
) {
    companion object {
        fun fromContract(contract: GeometryContract): Geometry =
            Geometry(
                coordinates = contract.coordinates,
                type = contract.type,
            )
    }
}
