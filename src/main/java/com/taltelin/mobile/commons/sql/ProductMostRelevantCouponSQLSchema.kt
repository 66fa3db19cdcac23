package com.taltelin.mobile.commons.sql

import com.taltelin.mobile.provider.SQLSchema

/**
 * Each product's most relevant coupon, one row per UPC, with the columns of
 * [com.taltelin.mobile.commons.viewmodel.EnrichedProduct.getCouponDetailsAsContentValue]; the
 * shopping list items' query joins it to show an item's coupon.
 */
class ProductMostRelevantCouponSQLSchema : SQLSchema() {

    override fun registerDelegates() {
        // no content path: it is read through the shopping list items' joins
    }

    override fun getCreateSQL(): String =
        "CREATE TABLE $TABLE (upc text primary key on conflict replace, " +
            "mostRelevantCouponDescription text, mostRelevantCouponId text, " +
            "mostRelevantCouponFilterTagDescription text, mostRelevantCouponIsSpecialCoupon integer, " +
            "couponsCount integer);"

    override fun getDropSQL(): String = "DROP TABLE IF EXISTS $TABLE"

    override fun getLastUpdate(): Int = 2026121901

    companion object {
        const val TABLE = "productCoupon"
    }
}
