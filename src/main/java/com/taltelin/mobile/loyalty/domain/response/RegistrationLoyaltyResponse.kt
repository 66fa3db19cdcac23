/*
 * Result of a registration check: an availability flag and an optional reason, defaulting to
 * unavailable.
 */
package com.taltelin.mobile.loyalty.domain.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RegistrationLoyaltyResponse(
    val availableToUse: Boolean = false,
    val reason: String? = null
) : Parcelable
