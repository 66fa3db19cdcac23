/*
 * Holds a commodity's name and code as a Parcelable value and converts it to and from a JSON
 * object. The name is stored under KEY and the code under CODE, and fromJson reads the same keys
 * that toJsonObject writes, so an instance passed through both comes back equal.
 */
package com.taltelin.mobile.commons.domains

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Family Tree Commodity
 */
@Parcelize
data class FamilyTreeCommodity(
    val name: String,
    val code: String
) : Parcelable {

    /**
     * Converts this [FamilyTreeCommodity] into a JSON object
     */
    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("KEY", name)
            put("CODE", code)
        }
    }

    companion object {
        /**
         * Converts an service response JSON object into a [FamilyTreeCommodity]
         * @param jsonObject the service response JSON object
         * @return the [FamilyTreeCommodity] converted from the service response JSON object
         */
        fun fromJson(jsonObject: JSONObject?): FamilyTreeCommodity {
            return if (jsonObject != null) {
                // A missing key gives an empty string instead of throwing, so a partial object
                // still parses.
                val name = jsonObject.optString("KEY", "")
                val code = jsonObject.optString("CODE", "")
                FamilyTreeCommodity(name, code)
            } else {
                // A null input gives an instance with both fields empty rather than a null result.
                FamilyTreeCommodity("", "")
            }
        }
    }
}
