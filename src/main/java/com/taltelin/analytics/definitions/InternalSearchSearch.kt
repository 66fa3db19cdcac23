/*
 * Holds the analytics data for one internal search event: its ID, result counts, search term,
 * search type and optional predictive or redirect details. It can be serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. The nested enums
 * give each choice a lowercase string that serves both as its SerialName and as its Value.
 * validate checks only the two required text fields and reports each blank one under the caller's
 * path.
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
data class InternalSearchSearch(
  /**
   * Unique ID of the search event.
   */
  val productSearchID: String,
  /**
   * Number of digital coupons returned.
   */
  val searchResultsCoupons: Long,
  /**
   * Number of products found.
   */
  val searchResultsProducts: Long,
  /**
   * Total number of products and coupons found
   */
  val searchResultsTotal: Long,
  /**
   * String searched.
   */
  val searchTerm: String,
  /**
   * Type of search performed.
   */
  val searchType: SearchType,
  /**
   * Text of the predictive option selected by the user, if any.
   */
  val predictiveChoice: String? = null,
  /**
   * Predictive category of the selected option, if any.
   */
  val predictiveOption: PredictiveOption? = null,
  /**
   * Previous internal search term
   */
  val previousSearchTerm: String? = null,
  /**
   * Where the search term is being redirected, if anywhere
   */
  val searchRedirect: String? = null,
) : ScenarioData, Parcelable, Validatable {

    /**
     * Each entry's SerialName and value string are identical, so serialized output and the
     * reported Value agree; editing only one would make them differ.
     */
    @Serializable
    enum class PredictiveOption(override val value: String) : Value {
        @SerialName("autocomplete")
        Autocomplete("autocomplete"),
        @SerialName("historical")
        Historical("historical"),
        @SerialName("related tag")
        RelatedTag("related tag"),
        @SerialName("trending")
        Trending("trending"),
        @SerialName("whats next")
        WhatsNext("whats next")
    }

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

    /**
     * isBlank treats whitespace-only text as blank, so validate("event") with searchTerm "  "
     * yields one error at "event.searchTerm". Counts and optional fields are not checked.
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val results = mutableListOf<ValidationError>()
        if (productSearchID.isBlank()) {
            results.add(
                ValidationError("$currentPath.productSearchID", "productSearchID must not be blank")
            )
        }
        if (searchTerm.isBlank()) {
            results.add(
                ValidationError("$currentPath.searchTerm", "searchTerm must not be blank")
            )
        }
        // Both checks always run and their errors accumulate; an empty list means the event
        // passed.
        return results
    }
}
