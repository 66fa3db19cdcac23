package com.taltelin.mobile.commons.domains

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.json.JSONObject

/**
 * A product's place in the family tree: its department, commodity and sub-commodity.
 */
@Parcelize
data class FamilyTree(
    val department: FamilyTreeDepartment?,
    val commodity: FamilyTreeCommodity?,
    val subCommodity: FamilyTreeSubCommodity?
) : Parcelable {

    companion object {
        private const val JSON_KEY_DEPARTMENT = "department"
        private const val JSON_KEY_COMMODITY = "commodity"
        private const val JSON_KEY_SUB_COMMODITY = "sub_commodity"

        /**
         * Converts a service response JSON object into a [FamilyTree]; null gives null.
         */
        fun fromJson(jsonObject: JSONObject?): FamilyTree? {
            return jsonObject?.let {
                FamilyTree(
                    it.optJSONObject(JSON_KEY_DEPARTMENT)?.let { d -> FamilyTreeDepartment.fromJson(d) },
                    it.optJSONObject(JSON_KEY_COMMODITY)?.let { c -> FamilyTreeCommodity.fromJson(c) },
                    it.optJSONObject(JSON_KEY_SUB_COMMODITY)?.let { s -> FamilyTreeSubCommodity.fromJson(s) }
                )
            }
        }
    }
}
