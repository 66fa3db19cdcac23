package com.taltelin.mobile.modality.domain

/**
 * The postal code that narrows a modality preferences request.
 */
data class ModalityPrefAddress(val postalCode: String)

/**
 * The map point that narrows a modality preferences request.
 */
data class ModalityPrefLocation(val lat: Double, val lng: Double)
