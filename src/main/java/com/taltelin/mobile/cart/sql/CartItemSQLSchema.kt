/*
 * Defines the cart item table: its create and drop SQL, its column names, and the sync action
 * codes 0 to 3 stored per row, where the column defaults to 0, up to date. It also holds a
 * selection string whose two placeholders take a UPC and then a fulfillment, and builders for the
 * content URIs that query the table. The overrides hand the SQL, the last-update value and the
 * delegate to the SQLSchema base class. Because the table name doubles as the URI root, one string
 * ties the table, its delegate and its URIs together.
 */
package com.taltelin.mobile.cart.sql

import android.net.Uri
import android.provider.BaseColumns
import androidx.annotation.NonNull
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.provider.CartItemDelegate
import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema

/**
 * Contains data definitions for the cart items table.
 *
 */
class CartItemSQLSchema : SQLSchema() {

    override fun registerDelegates() {
        // The table name is the key under which the delegate is added, so the same string names
        // the table and selects its delegate.
        addDelegate(TABLE, CartItemDelegate())
    }

    /**
     * The unique constraint and foreign key are appended after every column definition, because
     * SQLite requires table constraints to follow the columns.
     */
    override fun getCreateSQL(): String {
        return CREATE_CART_ITEM_TABLE
    }

    /**
     * IF EXISTS lets the drop succeed on a database that does not yet have the table.
     */
    override fun getDropSQL(): String {
        return DROP_CART_ITEM_TABLE
    }

    override fun getLastUpdate(): Int {
        return SCHEMA_CHANGE_DATE
    }

    companion object {

        /**
         * Reported through getLastUpdate; the cart schema returns the same literal.
         */
        private const val SCHEMA_CHANGE_DATE = 2121022101


        /**
         * Uses the same name as the cart table's id column, so the foreign key clause can name it
         * on both sides.
         */
        const val COLUMN_CART_ID = "cartId"

        /**
         * Cart Item Qty Column
         */
        const val COLUMN_CART_ITEM_QTY = "quantity"

        /**
         * Cart Item Allow Substitution Column
         */
        const val COLUMN_CART_ITEM_ALLOW_SUBSTITUTION = "allowSubstitution"

        /**
         * Cart Item Special Instruction Column
         */
        const val COLUMN_CART_ITEM_SPECIAL_INSTRUCTION = "specialInstruction"

        /**
         * Cart Item preferredSub Column
         */
        const val COLUMN_CART_ITEM_PREFERRED_SUB = "preferredSub"

        /**
         * Cart Item Sync Status
         */
        const val COLUMN_ITEM_SYNC_ACTION = "itemSyncStatus"


        /**
         * Cart Item itemId
         */
        const val COLUMN_CART_ITEM_ID = "itemId"

        /**
         * The key for the e-tag assigned by the server on sync. It is used to control optimistic
         * locking and concurrency.
         */
        const val COLUMN_CART_ITEM_ETAG = "eTag"

        /**
         * Defines the fulfillment of this Item.
         */
        const val COLUMN_CART_ITEM_FULFILLMENT = "itemFulfillument"

        /**
         * The createdDate for this cart item
         */
        const val COLUMN_CART_ITEM_CREATED_DATE = "createdDate"

        /**
         * The createdTimeZone for this cart item
         */
        const val COLUMN_CART_ITEM_CREATED_TIMEZONE = "createdTimeZone"

        /**
         * The modifiedDate for this cart item
         */
        const val COLUMN_CART_ITEM_MODIFIED_DATE = "modifiedDate"

        /**
         * The modifiedTimeZone for this cart item
         */
        const val COLUMN_CART_ITEM_MODIFIED_TIMEZONE = "modifiedTimeZone"

        /**
         * The modality type of this item
         */
        const val COLUMN_CART_ITEM_MODALITY_TYPE = "itemModalityType"


        /**
         * The substitution policy of this item
         */
        const val COLUMN_CART_ITEM_SUBSTITUTION_POLICY = "substitutionPolicy"

        /**
         * The UPC index
         */
        const val COLUMN_CART_ITEM_UPC = "upcNumber"

        /**
         * Selection for a cart item by upc and fulfillment
         */
        const val CART_ITEM_FETCH_BY_FULFILLMENT_PROJECTION = (COLUMN_CART_ITEM_UPC
                + " = ? AND " + COLUMN_CART_ITEM_FULFILLMENT + " = ?")

        /**
         * The sync action constant when the item is up-to-date
         */
        const val SYNC_ITEM_ACTION_UP_TO_DATE = 0

        /**
         * The sync action constant when the item is updated locally
         */
        const val SYNC_ITEM_ACTION_UPDATE = 1

        /**
         * The sync action constant when the item is added
         */
        const val SYNC_ITEM_ACTION_ADD = 2

        /**
         * The sync action constant when the item is deleted
         */
        const val SYNC_ITEM_ACTION_DELETE = 3

        /**
         * The content URI root for CartItems
         */
        const val CONTENT_ROOT_CART_ITEMS = "cartitem"

        /**
         * Declared after the constants it refers to: the compiler needs a const val's parts
         * declared first, and the SQL strings below are concatenated from them.
         */
        const val TABLE = CONTENT_ROOT_CART_ITEMS

        /**
         * Each cart may hold one row per UPC and fulfillment pair. The same UPC can therefore
         * appear twice in a cart only under two different fulfillment values, and inserting a
         * repeated cartId, UPC and fulfillment triple fails this constraint.
         */
        private const val CREATE_CART_ITEM_CONSTRAINTS =  "constraint uc_cartItemID_cartID Unique(" +
                COLUMN_CART_ID + "," + COLUMN_CART_ITEM_UPC + ", " + COLUMN_CART_ITEM_FULFILLMENT + ")"

        /**
         * Ties each item's cartId to the cartId column of the cart table; SQLite checks this only
         * on connections that enable foreign keys.
         */
        private const val CREATE_CART_ITEM_FOREIGN_KEY = "foreign key (" + COLUMN_CART_ID + ") references cart( cartId )"

        /**
         * SQL for CartItems table creation
         */
        const val CREATE_CART_ITEM_TABLE = "CREATE TABLE " + TABLE + " (" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_CART_ID + " text not null, " +
                COLUMN_CART_ITEM_UPC + " text not null, " +
                COLUMN_CART_ITEM_QTY + " integer not null, " +
                COLUMN_CART_ITEM_ALLOW_SUBSTITUTION + " boolean not null default 0," +
                COLUMN_CART_ITEM_SPECIAL_INSTRUCTION + " text ," +
                COLUMN_CART_ITEM_PREFERRED_SUB + " text ," +
                COLUMN_ITEM_SYNC_ACTION + " integer not null default 0, " +
                COLUMN_CART_ITEM_ID + " text, " +
                COLUMN_CART_ITEM_FULFILLMENT + " text not null, " +
                COLUMN_CART_ITEM_ETAG + " text, " +
                COLUMN_CART_ITEM_CREATED_DATE + " text default \"\", " +
                COLUMN_CART_ITEM_CREATED_TIMEZONE + " text, " +
                COLUMN_CART_ITEM_MODIFIED_DATE + " text default \"\", " +
                COLUMN_CART_ITEM_MODIFIED_TIMEZONE + " text, " +
                COLUMN_CART_ITEM_MODALITY_TYPE + " text, " +
                COLUMN_CART_ITEM_SUBSTITUTION_POLICY + " text, " +
                CREATE_CART_ITEM_CONSTRAINTS + ", " +
                CREATE_CART_ITEM_FOREIGN_KEY +
                ");"

        /**
         * SQL for CartItems table dropping
         */
        const val DROP_CART_ITEM_TABLE = "DROP TABLE IF EXISTS " + TABLE


        /**
         * Sort keys for item queries. Only their string values are defined here, so any code that
         * matches on them must compare against exactly these strings.
         */
        const val QUERY_SORT_CREATED_DATE = "createdDate"

        const val QUERY_SORT_CATEGORY = "categorySort"

        const val QUERY_SORT_CATEGORY_DESC = "categorySortDesc"

        const val QUERY_SORT_AISLE = "aisleSort"

        const val QUERY_SORT_AISLE_DESC = "aisleSortDesc"

        const val QUERY_SORT_FULFILLMENT = "fulfillmentSort"

        const val QUERY_SORT_FULFILLMENT_DESC = "fulfillmentSortDesc"

        const val QUERY_SORT_CREATED_DATE_NO_UI = "createdDateNoUI"

        /**
         * Set to "true" by buildBasketItemsUriByType, which marks the request as one without the
         * store and division parameters of the UI variant.
         */
        const val QUERY_CART_NO_UI_PARAM = "no_ui"

        /**
         * Optional parameter for cart uri query indicating the type of cart to get data from
         */
        const val QUERY_CART_TYPE = "type"

        /**
         * Set to "true" by buildBasketItemsUriWithFamilyTreesByType.
         */
        const val QUERY_CART_FAMILY_TREE_PARAM = "family_trees"

        /**
         * Build an Uri to retrieve cart items by Type. This generates an Uri without
         * UI specific query parameters (division)
         *
         * @param type The type of cart to build the URI for
         * @return Uri generated using a cart type
         */
        @JvmStatic
        fun buildBasketItemsUriByType(@NonNull type: BasketType): Uri {
            // For a type whose value is V, the query part becomes no_ui=true&type=V, appended in
            // that order, with true.toString() supplying the literal "true".
            return ApplicationContentProvider.buildUri(CONTENT_ROOT_CART_ITEMS).buildUpon()
                    .appendQueryParameter(QUERY_CART_NO_UI_PARAM, true.toString())
                    .appendQueryParameter(QUERY_CART_TYPE, type.value).build()
        }

        /**
         * Build an Uri to retrieve cart items by Type. This generates an Uri with
         * UI specific query parameters (division)
         *
         * @param type The type of cart to build the URI for
         * @return Uri generated using a cart type
         */
        @JvmStatic
        fun buildBasketItemsUriForUIByType(
            @NonNull type: BasketType,
            divisionNumber: String,
            storeNumber: String
        ): Uri {
            // Appends type, store and division in that order, giving for example
            // type=V&store=S&division=D. Unlike the no-UI variant it never adds no_ui. The
            // division argument comes first in the signature but last in the query, so callers
            // must pass the arguments in signature order.
            return ApplicationContentProvider.buildUri(CONTENT_ROOT_CART_ITEMS).buildUpon()
                    .appendQueryParameter(QUERY_CART_TYPE, type.value)
                    .appendQueryParameter(QUERY_CART_STORE_PARAM, storeNumber)
                    .appendQueryParameter(QUERY_CART_DIVISION_PARAM, divisionNumber)
                    .build()
        }

        /**
         * Build an Uri to retrieve cart items by Type. This generates an Uri according to that
         * indicate family trees in the query parameters and provide the type of basket
         *
         * @param type The type of cart to build the URI for
         * @return Uri generated using a cart type
         */
        @JvmStatic
        fun buildBasketItemsUriWithFamilyTreesByType(
            @NonNull type: BasketType
        ): Uri {
            // The query becomes family_trees=true&type=V, with the flag travelling as the string
            // "true".
            return ApplicationContentProvider.buildUri(CONTENT_ROOT_CART_ITEMS).buildUpon()
                .appendQueryParameter(QUERY_CART_FAMILY_TREE_PARAM, true.toString())
                .appendQueryParameter(QUERY_CART_TYPE, type.value).build()
        }


        /**
         * Kept private, so callers can set division and store only through
         * buildBasketItemsUriForUIByType. Being const also lets the builder above use it before
         * this declaration.
         */
        private const val QUERY_CART_DIVISION_PARAM = "division"

        private const val QUERY_CART_STORE_PARAM = "store"
    }
}
