/*
 * Holds a sub-commodity's name and code as a Parcelable value and converts it to and from a JSON
 * object. toJsonObject writes the name under KEY and the code under CODE, and fromJson reads those
 * same keys, so one method's output feeds the other back to an equal instance.
 */
package com.taltelin.mobile.commons.domains

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Family Tree Sub Commodity
 */
@Parcelize
data class FamilyTreeSubCommodity(
    val name: String,
    val code: String
) : Parcelable {

    /**
     * Converts this [FamilyTreeSubCommodity] into a JSON object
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
         * Converts an service response JSON object into a [FamilyTreeSubCommodity]
         * @param jsonObject the service response JSON object
         * @return the [FamilyTreeSubCommodity] converted from the service response JSON object
         */
        fun fromJson(jsonObject: JSONObject?): FamilyTreeSubCommodity {
            return if (jsonObject != null) {
                // An absent key falls back to an empty string, so missing fields do not raise an
                // exception.
                val name = jsonObject.optString("KEY", "")
                val code = jsonObject.optString("CODE", "")
                FamilyTreeSubCommodity(name, code)
            } else {
                // With no JSON object at all, both fields are empty strings rather than the result
                // being null.
                FamilyTreeSubCommodity("", "")
            }
        }
    }
}
