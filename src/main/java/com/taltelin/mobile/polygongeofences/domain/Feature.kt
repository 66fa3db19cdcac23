/*
 * Builds a domain Feature from a FeatureContract by passing each part to the matching domain
 * factory. It also gives a hyphenated label made from the aisle, side and bay properties.
 */
package com.taltelin.mobile.polygongeofences.domain

import com.taltelin.mobile.polygongeofences.domain.contracts.FeatureContract

data class Feature(
    val featureType: PolygonKind,
    val geometry: Geometry,
    val id: String,
    val properties: Properties,
    val type: String,

) {
    /**
     * Joins the three property values with hyphens. For example, aisle 5, side L and bay 3 give
     * "5-L-3".
     */
    fun aisleSideBayFormat(): String = "${properties.aisle}-${properties.side}-${properties.bay}"

    companion object {
        fun fromContract(contract: FeatureContract): Feature {
            val id        = contract.id ?: ""
            // A missing feature type becomes an empty string for Properties, while
            // PolygonKind.byValue still receives the raw nullable value.
            val featureVal = contract.featureType ?: ""

            return Feature(
                PolygonKind.byValue(contract.featureType),
                Geometry.fromContract(contract.geometryContract),
                id,
                Properties.fromContract(contract.propertiesContract, featureVal),
                contract.type,
            )
        }
    }
}
