/*
 * Converts a GeoJsonContract that may be null into a GeoJson, keeping only the features whose
 * conversion succeeds.
 */
package com.taltelin.mobile.polygongeofences.domain

import com.taltelin.mobile.polygongeofences.domain.contracts.GeoJsonContract

data class GeoJson(
    val features: List<Feature>,
    val type: String,
    val name: String,
) {
    companion object {
        fun fromContract(contract: GeoJsonContract?): GeoJson {
            @Suppress("TooGenericExceptionCaught")
            val featureDtos = contract?.features
            val featuresList = if (contract != null && featureDtos != null) {
                featureDtos.mapNotNull { dto ->
                    try {
                        Feature.fromContract(dto)
                    } catch (t: Throwable) {
                        null
                    }
                }
            } else {
                // A null contract or a null feature list gives an empty feature list.
                emptyList<Feature>()
            }
            // A missing type or name defaults to an empty string.
            val type = contract?.type ?: ""
            val name = contract?.name ?: ""
            return GeoJson(
                features = featuresList,
                type = type,
                name = name,
            )
        }
    }
}
