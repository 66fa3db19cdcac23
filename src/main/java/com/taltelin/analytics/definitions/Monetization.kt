/*
 * Carries an event's monetization properties as a parcelable, serializable value. Its only
 * enforced rule ties placementID to kpm. The optional strings default to null, so callers may omit
 * them. validate is the single check, and it returns an empty list when the rule holds.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
/*
 * This is the Monetization object.
 * It holds properties that are related to monetization.
 */
data class Monetization(
    /**
     * Indicates that the event should be considered for revenue generation.
     */
    val kpm: Boolean,
    /**
     * The ID of the impression on the screen where the impression is.
     */
    val impressionID: String? = null,
    /**
     * The JSON monetization payload that describes how an event should generate revenue.
     */
    val monetizationPayload: String? = null,
    /**
     * The ID of the placement in the client app where the msg or ad is displayed.
     * Must be specified if [kpm] is true.
     */
    val placementID: String? = null,
) : ScenarioData, Parcelable, Validatable {
    override fun validate(currentPath: String): List<ValidationError> = mutableListOf<ValidationError>().apply {
        // Only null fails here, not blank, so an empty placementID passes when kpm is true. When
        // kpm is false, a null placementID is accepted. impressionID and monetizationPayload are
        // never checked.
        if (kpm && placementID == null) {
            add(ValidationError("$currentPath.placementID", "if kpm is true, placementID must not be null"))
        }
    }
}
