/*
 * Describes a product shown in a coupon view as an analytics payload that kotlinx.serialization
 * can serialize, that Android can pass as a Parcelable, and that validate can check. Each validate
 * builds a list of errors, which is empty when the data is valid. Each error path is made by
 * appending the field name to currentPath. The top-level validate does not call validate on its
 * nested monetization or personalization, so callers must check those separately.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
public data class ViewCouponProduct(
    public val deliveryEligible: Boolean,
    public val megaEvent: Boolean,
    public val pickupEligible: Boolean,
    public val shipEligible: Boolean,
    public val yellowTag: Boolean,
    public val categoryCode: List<String>,
    public val categoryDescription: List<String>,
    public val name: String,
    public val upc: String,
    public val deliveryPrice: Double? = null,
    public val kpm: Boolean? = null,
    public val megaEventDetails: String? = null,
    public val monetization: Monetization? = null,
    public val personalization: Personalization? = null,
    public val pickupPrice: Double? = null,
    public val shipPrice: Double? = null
) : ScenarioData, Parcelable, Validatable {
    // Serialized, but not part of the constructor, equality or the parcel.
    @IgnoredOnParcel
    public val schemaVersion: String = "1.0.0"

    /**
     * Every check runs even after an earlier one fails, so a single call reports all problems. A
     * price that is present while its eligibility flag is false is not flagged.
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val errors = mutableListOf<ValidationError>()
        if (deliveryEligible && deliveryPrice == null) {
            errors.add(ValidationError("$currentPath.deliveryPrice", "if deliveryEligible is true, deliveryPrice must not be null"))
        }
        // Only null is rejected, so megaEvent true with an empty megaEventDetails string passes.
        if (megaEvent && megaEventDetails == null) {
            errors.add(ValidationError("$currentPath.megaEventDetails", "if megaEvent is true, megaEventDetails must not be null"))
        }
        if (pickupEligible && pickupPrice == null) {
            errors.add(ValidationError("$currentPath.pickupPrice", "if pickupEligible is true, pickupPrice must not be null"))
        }
        if (shipEligible && shipPrice == null) {
            errors.add(ValidationError("$currentPath.shipPrice", "if shipEligible is true, shipPrice must not be null"))
        }
        // An empty list passes, because any returns false when there are no elements.
        if (categoryCode.any { it.isBlank() }) {
            errors.add(ValidationError("$currentPath.categoryCode", "categoryCode must not contain blank strings"))
        }
        if (categoryDescription.any { it.isBlank() }) {
            errors.add(ValidationError("$currentPath.categoryDescription", "categoryDescription must not contain blank strings"))
        }
        if (name.isBlank()) {
            errors.add(ValidationError("$currentPath.name", "name must not be blank"))
        }
        // Because the pattern is anchored at both ends, "0001111041700" passes, while a 12-digit
        // code or one with spaces or dashes fails.
        if (!upc.matches(Regex("^[0-9]{13}$"))) {
            errors.add(ValidationError("$currentPath.upc", "upc must match the pattern ^[0-9]{13}$"))
        }
        return errors
    }

    @Serializable
    @Parcelize
    public data class Monetization(
        public val kpm: Boolean,
        public val impressionID: String? = null,
        public val monetizationPayload: String? = null,
        public val placementID: String? = null
    ) : ScenarioData, Parcelable, Validatable {
        /**
         * A placementID is required only when kpm is true. impressionID and monetizationPayload
         * are never checked.
         */
        override fun validate(currentPath: String): List<ValidationError> {
            val errors = mutableListOf<ValidationError>()
            if (kpm && placementID == null) {
                errors.add(ValidationError("$currentPath.placementID", "if kpm is true, placementID must not be null"))
            }
            return errors
        }

    }

    @Serializable
    @Parcelize
    public data class Personalization(
        public val pznTag: String? = null
    ) : ScenarioData, Parcelable, Validatable {
        /**
         * Personalization has no rules, so it always reports no errors.
         */
        override fun validate(currentPath: String): List<ValidationError> {
            return emptyList()
        }

    }

}
