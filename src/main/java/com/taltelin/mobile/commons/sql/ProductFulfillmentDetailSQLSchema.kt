package com.taltelin.mobile.commons.sql

import android.provider.BaseColumns

import com.taltelin.mobile.provider.SQLSchema

/**
 * The cached fulfillment details of products at a store: per UPC, division and store, whether the
 * product is sold in store and which fulfillments (store, pickup, delivery, ship) it has. Joined to
 * catalog rows by ProductCatalogCacheItemWithFulfillmentDetailsUriDelegate.
 */
class ProductFulfillmentDetailSQLSchema : SQLSchema() {

    override fun registerDelegates() {
        // read through the catalog joins only
    }

    override fun getCreateSQL(): String =
        "CREATE TABLE $TABLE (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_UPC text not null, $COLUMN_DIVISION text, $COLUMN_STORE text, " +
            "$COLUMN_SOLD_IN_STORE boolean default 0, $COLUMN_STORE_FULFILLMENT boolean default 0, " +
            "$COLUMN_PICKUP_FULFILLMENT boolean default 0, $COLUMN_DELIVERY_FULFILLMENT boolean default 0, " +
            "$COLUMN_SHIP_FULFILLMENT boolean default 0);"

    override fun getDropSQL(): String = "DROP TABLE IF EXISTS $TABLE"

    override fun getLastUpdate(): Int = 2026121801

    companion object {
        const val TABLE = "productFulfillmentDetailCache"
        const val COLUMN_UPC = "upc"
        const val COLUMN_DIVISION = "division"
        const val COLUMN_STORE = "store"
        const val COLUMN_SOLD_IN_STORE = "soldInStore"
        const val COLUMN_STORE_FULFILLMENT = "storeFulfillment"
        const val COLUMN_PICKUP_FULFILLMENT = "pickUpFulfillment"
        const val COLUMN_DELIVERY_FULFILLMENT = "deliveryFulfillment"
        const val COLUMN_SHIP_FULFILLMENT = "shipFulfillment"
    }
}
