/*
 * Holds the optional address and location parts of a modality preference request, which the
 * companion factory builds from nullable inputs.
 */
package com.taltelin.mobile.modality.domain

data class ModalityPreferenceRequest(
    val address : ModalityPrefAddress? = null,
    val location: ModalityPrefLocation? = null
){
    companion object{
        fun build(
            postalCode :String? = null,
            lat:Double? = null,
            longitude: Double? = null
        ): ModalityPreferenceRequest{
            return ModalityPreferenceRequest(
                address = postalCode?.let{ModalityPrefAddress(it)},
                location = when {
                    (lat != null && longitude != null) -> {
                        ModalityPrefLocation(
                            lat,
                            longitude
                        )
                    }
                    else -> null
                }
            )
        }
    }
}
