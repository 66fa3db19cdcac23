/*
 * Defines the cart table: its create and drop SQL, its column names, a URI builder that selects a
 * cart by type, and two converters that turn server responses into ContentValues for a cart row.
 * The overrides hand the SQL, the last-update value and the delegate to the SQLSchema base class.
 * The cart item table's foreign key points at this table's cartId column. Each converter stamps
 * the row with the device clock, so the sync time stamp records when the values were built.
 */
package com.taltelin.mobile.cart.sql

import android.content.ContentValues
import android.net.Uri
import android.provider.BaseColumns
import androidx.annotation.NonNull
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartSyncResponse
import com.taltelin.mobile.cart.domain.alayer.Cart
import com.taltelin.mobile.cart.provider.CartDelegate
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema

/**
 * Contains data definitions for the cart table.
 *
 */
class CartSQLSchema : SQLSchema() {

    override fun registerDelegates() {
        // Registered under TABLE, the string "cart", which is also the content URI root.
        addDelegate(TABLE, CartDelegate())
    }

    override fun getCreateSQL(): String {
        return CREATE_CART_TABLE
    }

    override fun getDropSQL(): String {
        return DROP_CART_TABLE
    }

    override fun getLastUpdate(): Int {
        return SCHEMA_CHANGE_DATE
    }

    companion object {

        /**
         * Same value the cart item schema reports, returned by getLastUpdate.
         */
        private const val SCHEMA_CHANGE_DATE = 2121022101


        /**
         * Profile Id Column
         */
        const val COLUMN_CART_PROFILE_ID = "profileId"

        /**
         * Cart Id Column
         */
        const val COLUMN_CART_ID = "cartId"

        /**
         * Cart Name Column
         */
        const val COLUMN_CART_NAME = "cartName"


        /**
         * Cart Type Column
         */
        const val COLUMN_CART_TYPE = "cartType"

        /**
         * The key for the e-tag assigned by the server on sync. It is used to control optimistic
         * locking and concurrency.
         */
        const val COLUMN_CART_ETAG = "cartETag"

        /**
         * The time the most recent successful sync occurred.
         */
        const val COLUMN_CART_SYNC_TIME_STAMP = "cartSyncStamp"

        /**
         * The key for the version assigned by alayer on sync. Which would be used for sync purpose.
         */

        const val COLUMN_VERSION_KEY = "versionKey"

        /**
         * The createdDate for this cart
         */
        const val COLUMN_CART_CREATED_DATE = "createdDate"

        /**
         * The createdTimeZone for this cart
         */
        const val COLUMN_CART_CREATED_TIMEZONE = "createdTimeZone"

        /**
         * The modifiedDate for this cart
         */
        const val COLUMN_CART_MODIFIED_DATE = "modifiedDate"

        /**
         * The modifiedTimeZone for this cart
         */
        const val COLUMN_CART_MODIFIED_TIMEZONE = "modifiedTimeZone"


        /**
         * The content URI root for Cart
         */
        const val CONTENT_ROOT_CART = "cart"

        const val TABLE = CONTENT_ROOT_CART

        /**
         * A sync timer has duration of 90 * 1000 milliseconds
         */
        const val SYNC_DURATION = 90000

        /**
         * Only one row may exist per cart type, so storing a second cart of an existing type
         * conflicts with this constraint instead of adding a row.
         */
        private const val CREATE_CART_CONSTRAINT = "constraint uc_cartType Unique(" + COLUMN_CART_TYPE + ")"

        /**
         * SQL for Cart table creation
         */
        const val CREATE_CART_TABLE = "CREATE TABLE " + TABLE + " (" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_CART_PROFILE_ID + " text not null, " +
                COLUMN_CART_ID + " integer not null, " +
                COLUMN_CART_NAME + " text, " +
                COLUMN_CART_TYPE + " text not null, " +
                COLUMN_CART_ETAG + " text not null," +
                COLUMN_CART_SYNC_TIME_STAMP + " long default 0," +
                COLUMN_VERSION_KEY + " text, " +
                COLUMN_CART_CREATED_DATE + " text default \"\", " +
                COLUMN_CART_CREATED_TIMEZONE + " text, " +
                COLUMN_CART_MODIFIED_DATE + " text default \"\", " +
                COLUMN_CART_MODIFIED_TIMEZONE + " text, " +
                CREATE_CART_CONSTRAINT +
                ");"

        /**
         * SQL for Cart table dropping
         */
        const val DROP_CART_TABLE = "DROP TABLE IF EXISTS " + TABLE

        /**
         * Optional parameter for cart uri query indicating the type of cart to get data from
         */
        const val QUERY_CART_TYPE = "type"

        /**
         * Build an Uri to retrieve cart by Type. This generates an Uri according to that
         * contains the type in the query parameters
         * @param type The type of cart to build the URI for
         * @return Uri generated using a cart type
         */
        @JvmStatic
        fun buildBasketUriByType(@NonNull type: BasketType): Uri {
            // For a type whose value is V, this gives the cart root URI with the query type=V.
            return ApplicationContentProvider.buildUri(CONTENT_ROOT_CART).buildUpon()
                    .appendQueryParameter(QUERY_CART_TYPE, type.value).build()
        }

        /**
         * Builds values for the cart row from a sync response: the profile, the basket id stored
         * as cartId, the name and the eTag, plus the current time as the sync stamp. It writes no
         * cartType, versionKey or date columns, so an update keeps their stored values. An insert
         * would also need cartType, because that column is not null.
         */
        @JvmStatic
        fun convertToContentValue(cartSyncResponse: CartSyncResponse): ContentValues {
            val values = ContentValues()
            values.put(COLUMN_CART_PROFILE_ID, cartSyncResponse.profileId)
            values.put(COLUMN_CART_ID, cartSyncResponse.basketId)
            values.put(COLUMN_CART_NAME, cartSyncResponse.name)
            values.put(COLUMN_CART_ETAG, cartSyncResponse.eTag)
            // Milliseconds since the epoch, replacing the column's default of 0, which holds until
            // a row gets its first stamp.
            values.put(COLUMN_CART_SYNC_TIME_STAMP, System.currentTimeMillis())
            return values
        }


        /**
         * Maps an alayer Cart onto every cart column except cartName, splitting the created and
         * modified CartDate values into separate value and timezone columns. Because cartType is
         * included, inserting these values for a type that already has a row hits the unique
         * constraint.
         */
        @JvmStatic
        fun convertALayerResponseToContentValue(cart: Cart): ContentValues {
            val values = ContentValues()
            values.put(COLUMN_CART_PROFILE_ID, cart.profileId)
            values.put(COLUMN_CART_ID, cart.id)
            values.put(COLUMN_CART_TYPE, cart.type)
            values.put(COLUMN_VERSION_KEY, cart.versionKey)
            values.put(COLUMN_CART_ETAG, cart.id)
            values.put(COLUMN_CART_SYNC_TIME_STAMP, System.currentTimeMillis())
            // Each date is stored as a pair of text columns, the same value and timezone split
            // that LineItemCursorReader reverses for item rows.
            values.put(COLUMN_CART_CREATED_DATE, cart.created.value)
            values.put(COLUMN_CART_CREATED_TIMEZONE, cart.created.timezone)
            values.put(COLUMN_CART_MODIFIED_DATE, cart.modified.value)
            values.put(COLUMN_CART_MODIFIED_TIMEZONE, cart.modified.timezone)
            return values
        }

    }
}
