/*
 * Represents a primary department by name and code plus an optional nested recap department, and
 * converts it to and from a JSON object. Name and code use the KEY and CODE keys. The recap
 * department sits under recap_department and is written and read by RecapDepartment's own
 * toJsonObject and fromJson.
 */
package com.taltelin.mobile.commons.domains

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Family Tree Primary Department
 */
@Parcelize
data class FamilyTreePrimaryDepartment(
    val name: String,
    val code: String,
    val recapDepartment: RecapDepartment?
) : Parcelable {

    /**
     * Converts this [FamilyTreePrimaryDepartment] into a JSON object
     */
    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("KEY", name)
            put("CODE", code)
            // When recapDepartment is null, putting a null value leaves recap_department out of
            // the object rather than storing a JSON null.
            put(JSON_KEY_RECAP_DEPARTMENT, recapDepartment?.toJsonObject())
        }
    }

    companion object {
        private const val JSON_KEY_RECAP_DEPARTMENT = "recap_department"

        /**
         * Converts an service response JSON object into a [FamilyTreePrimaryDepartment]
         * @param jsonObject the service response JSON object
         * @return the [FamilyTreePrimaryDepartment] converted from the service response JSON object
         */
        fun fromJson(jsonObject: JSONObject?): FamilyTreePrimaryDepartment {
            // This runs before the null check, so with a null jsonObject RecapDepartment.fromJson
            // receives null and the else branch then ignores its result.
            val recapDepartment = RecapDepartment.fromJson(jsonObject?.optJSONObject(JSON_KEY_RECAP_DEPARTMENT))
            return if (jsonObject != null) {
                val name = jsonObject.optString("KEY", "")
                val code = jsonObject.optString("CODE", "")
                FamilyTreePrimaryDepartment(name, code, recapDepartment)
            } else {
                // A null input yields empty name and code and no recap department.
                FamilyTreePrimaryDepartment("", "", null)
            }
        }
    }
}
