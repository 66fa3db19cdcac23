package com.taltelin.mobile.commons.sql

import android.provider.BaseColumns

import com.taltelin.mobile.provider.SQLSchema

/**
 * The most relevant coupon of each product (one row per UPC), with the columns of
 * EnrichedProduct.getCouponDetailsAsContentValue; the shopping list items join it by UPC.
 */
class ProductCouponSQLSchema : SQLSchema() {

    override fun registerDelegates() {
        // no content path: the shopping list item query joins this table
    }

    override fun getCreateSQL(): String =
        "CREATE TABLE $TABLE (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_UPC text not null, mostRelevantCouponId text, mostRelevantCouponDescription text, " +
            "mostRelevantCouponFilterTagDescription text, mostRelevantCouponIsSpecialCoupon integer, " +
            "couponsCount integer, UNIQUE ($COLUMN_UPC) ON CONFLICT REPLACE);"

    override fun getDropSQL(): String = "DROP TABLE IF EXISTS $TABLE"

    override fun getLastUpdate(): Int = 2026121901

    companion object {
        const val TABLE = "productCoupon"
        const val COLUMN_UPC = "upc"
    }
}
