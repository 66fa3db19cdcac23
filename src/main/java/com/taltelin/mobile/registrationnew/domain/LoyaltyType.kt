package com.taltelin.mobile.registrationnew.domain

/**
 * Values indicating user loyalty information, either created or
 * previously existing.
 */
enum class LoyaltyType {
    /**
     * Ordinals are written to parcels by LoyaltyInformation, so keep the constant order stable.
     */
    EXISTING,
    CREATED_NEW,
    SKIP
}
