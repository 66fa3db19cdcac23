/*
 * Turns an optional DisplayPointContract into a DisplayPoint with the same coordinates and type,
 * and returns null when the contract is null.
 */
package com.taltelin.mobile.polygongeofences.domain

import com.taltelin.mobile.polygongeofences.domain.contracts.DisplayPointContract

data class DisplayPoint(
    val coordinates: List<Double>,
    val type: String,
) {
    companion object {
        fun fromContract(contract: DisplayPointContract?): DisplayPoint? =
            contract?.let { DisplayPoint(it.coordinates, it.type) }
    }
}
