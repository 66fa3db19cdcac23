/*
 * Carries the monetization fields of an app-launch analytics scenario, serialized to JSON under
 * the same key names and parcelable for passing between Android components. validate checks every
 * rule and reports all failures together instead of stopping at the first.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import kotlin.text.Regex
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InitAppMonetization(
    @SerialName("affiliateID")
    val affiliateID: String,
    @SerialName("commissionType")
    val commissionType: String,
    @SerialName("kpm")
    val kpm: Boolean,
    @SerialName("referringWebsiteID")
    val referringWebsiteID: String,
    @SerialName("upc")
    val upc: String? = null
) : ScenarioData, Parcelable, Validatable {
    /**
     * Each error path is the caller's path plus the field name, so with currentPath "data" a blank
     * affiliateID is reported at "data.affiliateID".
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val errors = mutableListOf<ValidationError>()
        run {
            if (affiliateID.isBlank()) {
                errors.add(ValidationError("$currentPath.affiliateID", "affiliateID must not be blank"))
            }
            if (commissionType.isBlank()) {
                errors.add(ValidationError("$currentPath.commissionType", "commissionType must not be blank"))
            }
            if (referringWebsiteID.isBlank()) {
                errors.add(ValidationError("$currentPath.referringWebsiteID", "referringWebsiteID must not be blank"))
            }
        }
        run {
            // A null upc is accepted; only a supplied value must be exactly thirteen digits 0-9,
            // so a twelve-digit code fails.
            upc?.let {
                val regex = Regex("^[0-9]{13}$")
                if (!regex.matches(it)) {
                    errors.add(ValidationError("$currentPath.upc", "upc must match the pattern ^[0-9]{13}$"))
                }
            }
        }
        return errors
    }
}
