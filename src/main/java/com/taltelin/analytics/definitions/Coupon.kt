/*
 * Holds one coupon's details, which can be parcelled and serialized. validate checks each text
 * field and reports every blank one, rather than stopping at the first, with each error path built
 * from the caller's path plus the field name.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Coupon(
    val couponBrand: String,
    val couponCategory: List<String>,
    val couponDesc: String,
    val couponLoaded: Boolean,
    val couponNumberOfUses: Long,
    val couponProductsNeeded: Long,
    val couponSavings: Double,
    val taltelinCouponID: String,
    val softcoinCouponID: String,
) : ScenarioData, Parcelable, Validatable {
    /**
     * Returns an empty list when all checked fields have text. The numeric fields and couponLoaded
     * are never checked.
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val errors = mutableListOf<ValidationError>()
        if (couponBrand.isBlank()) errors.add(ValidationError("$currentPath.couponBrand", "couponBrand must not be blank"))
        // An empty category list passes. If one or more entries are blank, the list gets a single
        // error.
        if (couponCategory.any { it.isBlank() }) errors.add(ValidationError("$currentPath.couponCategory", "couponCategory must not contain blank strings"))
        if (couponDesc.isBlank()) errors.add(ValidationError("$currentPath.couponDesc", "couponDesc must not be blank"))
        if (taltelinCouponID.isBlank()) errors.add(ValidationError("$currentPath.taltelinCouponID", "taltelinCouponID must not be blank"))
        if (softcoinCouponID.isBlank()) errors.add(ValidationError("$currentPath.softcoinCouponID", "softcoinCouponID must not be blank"))
        return errors
    }
}
