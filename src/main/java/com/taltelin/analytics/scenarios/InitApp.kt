/*
 * Defines the analytics payload for app start, with optional monetization details, which can be
 * serialized with kotlinx.serialization and passed between Android components as a Parcelable.
 * Validation has two levels. InitApp.validate requires monetization whenever kpm is true, and
 * Monetization.validate checks its own fields. Each returns errors tagged with a dotted path built
 * from the caller's currentPath.
 */
package com.taltelin.analytics.scenarios

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import com.taltelin.analytics.definitions.InitAppImpression
import com.taltelin.analytics.values.AppPageName
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InitApp(
    val pageName: AppPageName,
    val kpm: Boolean? = null,
    val impressions: List<InitAppImpression>? = null,
    val monetization: Monetization? = null,
    val violetID: String? = null
) : ScenarioData, Parcelable, Validatable {

    // Fixed per scenario; serialized but not written to the parcel
    @IgnoredOnParcel
    val scenarioName: String = "init-app"

    /**
     * Like scenarioName, this constant is skipped by Parcelize, so an unparcelled copy gets it
     * back from this initializer.
     */
    @IgnoredOnParcel
    val schemaVersion: String = "1.0.0"

    /**
     * Collects every error instead of stopping at the first, and an empty list means valid. A kpm
     * of null or false skips the check, so monetization may be absent then.
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val errors = mutableListOf<ValidationError>()
        
        if (this.kpm == true) {
            if (this.monetization == null) {
                val serializableName = "monetization"
                // With currentPath "event", for example, the path becomes "event.monetization".
                val errorPath = "$currentPath.$serializableName"
                errors.add(ValidationError(errorPath, "if kpm is true, monetization must not be null"))
            }
        }
        
        return errors
    }

    @Serializable
    @Parcelize
    data class Monetization(
        val affiliateID: String,
        val commissionType: String,
        val kpm: Boolean,
        val referringWebsiteID: String,
        val upc: String? = null
    ) : ScenarioData, Parcelable, Validatable {
        /**
         * Each field is checked on its own, so all failures are reported together. isBlank counts
         * both "" and whitespace-only text as blank.
         */
        override fun validate(currentPath: String): List<ValidationError> {
            val errors = mutableListOf<ValidationError>()
            
            if (this.affiliateID.isBlank()) {
                val serializableName = "affiliateID"
                val errorPath = "$currentPath.$serializableName"
                errors.add(ValidationError(errorPath, "affiliateID must not be blank"))
            }
            if (this.commissionType.isBlank()) {
                val serializableName = "commissionType"
                val errorPath = "$currentPath.$serializableName"
                errors.add(ValidationError(errorPath, "commissionType must not be blank"))
            }
            if (this.referringWebsiteID.isBlank()) {
                val serializableName = "referringWebsiteID"
                val errorPath = "$currentPath.$serializableName"
                errors.add(ValidationError(errorPath, "referringWebsiteID must not be blank"))
            }
            // A null upc passes. A non-null upc must be exactly 13 digits, so a 12-digit value
            // such as "012345678901" fails.
            if (this.upc != null && !this.upc.matches(Regex("^[0-9]{13}$"))) {
                val serializableName = "upc"
                val errorPath = "$currentPath.$serializableName"
                errors.add(ValidationError(errorPath, "upc must match the pattern ^[0-9]{13}$"))
            }
            
            return errors
        }
    }
}
