package com.taltelin.mobile.commons.sql

import android.provider.BaseColumns

import com.taltelin.mobile.provider.SQLSchema

/**
 * The cached ties between coupons and products: one row per coupon id and product UPC.
 */
class ProductCouponSQLSchema : SQLSchema() {

    override fun registerDelegates() {
        // no content path: nothing reads this table through a URI
    }

    override fun getCreateSQL(): String =
        "CREATE TABLE $TABLE (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_COUPON_ID text not null, $COLUMN_UPC text not null, " +
            "UNIQUE ($COLUMN_COUPON_ID, $COLUMN_UPC) ON CONFLICT REPLACE);"

    override fun getDropSQL(): String = "DROP TABLE IF EXISTS $TABLE"

    override fun getLastUpdate(): Int = 2026121801

    companion object {
        const val TABLE = "productCouponCache"
        const val COLUMN_COUPON_ID = "couponId"
        const val COLUMN_UPC = "upc"
    }
}
