/*
 * Carries one optional personalization tag as scenario data that can be serialized, parcelled and
 * checked.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Description: Fields for Personalization
 */
@Serializable
@Parcelize
data class Personalization(
    /**
     * Description: Personalization possible values
     */
    val pznTag: String? = null,
) : ScenarioData, Parcelable, Validatable {

    /**
     * Always returns no errors, because the only field may be null or any string.
     */
    override fun validate(currentPath: String): List<ValidationError> {
        return emptyList()
    }
}
