package com.taltelin.mobile.commons.domains

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Family Tree recap department: a department level by name and code, with the department it
 * belongs to under "department".
 */
@Parcelize
data class RecapDepartment(
    val name: String,
    val code: String,
    val department: FamilyTreeDepartment?
) : Parcelable {

    /**
     * Converts this [RecapDepartment] into a JSON object
     */
    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("KEY", name)
            put("CODE", code)
            put(JSON_KEY_DEPARTMENT, department?.toJsonObject())
        }
    }

    companion object {
        private const val JSON_KEY_DEPARTMENT = "department"

        /**
         * Converts a service response JSON object into a [RecapDepartment]; null gives null.
         */
        fun fromJson(jsonObject: JSONObject?): RecapDepartment? {
            return jsonObject?.let {
                RecapDepartment(it.optString("KEY", ""), it.optString("CODE", ""),
                    it.optJSONObject(JSON_KEY_DEPARTMENT)?.let { d -> FamilyTreeDepartment.fromJson(d) })
            }
        }
    }
}
