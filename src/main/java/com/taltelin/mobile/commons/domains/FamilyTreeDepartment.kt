/*
 * Holds a department's name and code as a Parcelable value and maps it to and from a JSON object.
 * Both directions use the keys KEY for the name and CODE for the code, so the output of
 * toJsonObject parses back into an equal instance.
 */
package com.taltelin.mobile.commons.domains

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Family Tree Department
 */
@Parcelize
data class FamilyTreeDepartment(
    val name: String,
    val code: String
) : Parcelable {

    /**
     * Converts this [FamilyTreeDepartment] into a JSON object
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
         * Converts an service response JSON object into a [FamilyTreeDepartment]
         * @param jsonObject the service response JSON object
         * @return the [FamilyTreeDepartment] converted from the service response JSON object
         */
        fun fromJson(jsonObject: JSONObject?): FamilyTreeDepartment {
            return if (jsonObject != null) {
                // optString returns the empty fallback when a key is absent, so parsing does not
                // throw on incomplete objects.
                val name = jsonObject.optString("KEY", "")
                val code = jsonObject.optString("CODE", "")
                FamilyTreeDepartment(name, code)
            } else {
                // Null input becomes a department with empty name and code, never a null result.
                FamilyTreeDepartment("", "")
            }
        }
    }
}
