package com.taltelin.mobile.store.model

/**
 * The kind of facility a store is; UNKNOWN when the service does not say.
 */
enum class FacilityType {
    UNKNOWN
}
