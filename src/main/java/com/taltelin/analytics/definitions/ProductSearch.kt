/*
 * Carries a product search's term, type and optional ID as a payload that can be parcelled,
 * serialized with kotlinx.serialization and validated. Validation checks only the term. The type
 * is an enum, so any value it holds is valid, and productSearchID may be null.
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

/**
 * Fields describing a product search.
 */
@Parcelize
@Serializable
data class ProductSearch(
    val searchTerm: String,
    val searchType: SearchType,
    val productSearchID: String? = null
) : ScenarioData, Parcelable, Validatable {


    /**
     * Validates the values set for this payload
     *
     * @return a list of any validation errors found or the empty list if there are no errors
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val errors: MutableList<ValidationError> = mutableListOf()

        // A term of only whitespace, such as "  ", counts as blank. With currentPath
        // "event.search", the error path is "event.search.searchTerm".
        if (searchTerm.isBlank()) {
            errors.add(
                ValidationError(
                    "$currentPath.searchTerm",
                    "searchTerm must not be blank"
                )
            )
        }

        // An empty list means the payload is valid.
        return errors
    }

    @Suppress("unused") // this is assigned to the ProductSearch so we consider is used indirectly!
    @Serializable
    enum class SearchType(override val value: String) : Value {
        /**
         * Each SerialName equals its constructor value, so the serialized name and value agree.
         * MktgAttribute uses "mktg attribute", with a space.
         */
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
}
