/*
 * Carries a search event as scenario data that can be serialized, passed between Android
 * components as a Parcelable and checked before use, with the search kind limited to a fixed set
 * of string values.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import com.taltelin.analytics.values.Value
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Search(
    val searchTerm: String,
    val searchType: SearchType
) : ScenarioData, Parcelable, Validatable {

    @Serializable
    enum class SearchType(override val value: String) : Value {
        @SerialName("natural")
        Natural("natural"),
        @SerialName("historical")
        Historical("historical"),
        @SerialName("predictive")
        Predictive("predictive"),
        @SerialName("list")
        List("list"),
        @SerialName("mktg attribute")
        MktgAttribute("mktg attribute"),
        @SerialName("redirect")
        Redirect("redirect"),
        @SerialName("scan")
        Scan("scan")
    }

    override fun validate(currentPath: String): List<ValidationError> {
        val errors = mutableListOf<ValidationError>()
        // isBlank also rejects whitespace-only terms; with currentPath "event" the error path is
        // "event.searchTerm".
        if (searchTerm.isBlank()) {
            errors.add(ValidationError("$currentPath.searchTerm", "searchTerm must not be blank"))
        }
        // An empty list means the search is valid.
        return errors
    }
}
