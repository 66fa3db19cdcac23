package com.taltelin.mobile.shoppinglist.sql

import android.content.ContentValues
import android.net.Uri

import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.provider.ShoppingListItemDelegate
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem

class ShoppingListItemSQLSchema : SQLSchema() {
    override fun getCreateSQL(): String =
        CREATE_SHOPPINGLISTITEM_TABLE

    override fun registerDelegates() {
        // Each path gets its own delegate instance: the first handles the bare root, the second
        // the root plus one wildcard segment.
        addDelegate(CONTENT_ROOT_SHOPPINGLIST_ITEMS, ShoppingListItemDelegate())
        addDelegate(CONTENT_PATH_SHOPPINGLIST_ITEM, ShoppingListItemDelegate())
    }

    override fun getDropSQL(): String =
        DROP_SHOPPINGLISTITEM_TABLE

    override fun getLastUpdate(): Int {
        return 2018072401
    }

    companion object {
        const val CONTENT_ROOT_SHOPPINGLIST_ITEMS = "shoppinglistitem"
        /**
         * No delegate is registered for this root here; only buildUriForShoppingListItemsUi uses
         * it.
         */
        const val CONTENT_ROOT_SHOPPINGLIST_ITEMS_UI = "shoppinglistitemUi"
        val CONTENT_PATH_SHOPPINGLIST_ITEM = ApplicationContentProvider.buildPath(
            CONTENT_ROOT_SHOPPINGLIST_ITEMS,
            "/*"
        )
        /**
         * Because the table name and the content root are the same string, renaming the root also
         * renames the table.
         */
        const val TABLE = CONTENT_ROOT_SHOPPINGLIST_ITEMS

        const val DROP_SHOPPINGLISTITEM_TABLE = "DROP TABLE IF EXISTS $TABLE"
        /**
         * The column names below are const vals inlined at compile time, so declaring them later
         * is harmless. Rows inserted without quantity, checkedStatus or syncAction get 1, 0 and
         * the SYNCED value respectively.
         */
        val CREATE_SHOPPINGLISTITEM_TABLE = "CREATE TABLE $TABLE " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$LIST_ID integer not null," +
                "$SPECIAL_INSTRUCTIONS text," +
                "$QUANTITY integer not null default 1," +
                "$ITEM_TYPE text not null," +
                "$CHECKED_STATUS boolean not null default 0," +
                "$ITEM_REFERENCE_ID text," +
                "$LIST_ITEM_ID text," +
                "$SYNC_ACTION integer not null default ${ShoppingListItemSyncAction.SYNCED.value}" +
                ");"

        /**
         * buildWeeklyAdReferenceId joins title and category id with this separator, so title
         * "Milk" and category 7 give "Milk::7".
         */
        const val WEEKLY_AD_REFERENCE_ID_SEPARATOR = "::"

        const val LIST_ID = "listId"
        const val SPECIAL_INSTRUCTIONS = "specialInstructions"
        const val QUANTITY = "quantity"
        const val ITEM_TYPE = "itemType"
        const val CHECKED_STATUS = "checkedStatus"
        const val ITEM_REFERENCE_ID = "itemReferenceId"
        const val SYNC_ACTION = "syncAction"
        const val LIST_ITEM_ID = "listItemId"

        /**
         * For example, division "12" and store "345" give the root URI followed by
         * ?division=12&store=345.
         */
        fun buildShoppingListItemsUriForQuery(divisionNumber: String, storeNumber: String): Uri {
            return ApplicationContentProvider.buildUri(
                CONTENT_ROOT_SHOPPINGLIST_ITEMS
            ).buildUpon()
                .appendQueryParameter("division", divisionNumber)
                .appendQueryParameter("store", storeNumber).build()
        }

        fun buildShoppingListItemsUriForChange(): Uri {
            return ApplicationContentProvider.buildUri(CONTENT_ROOT_SHOPPINGLIST_ITEMS)
        }

        fun buildWeeklyAdReferenceId(item: WeeklyAdItem): String =
            item.title + WEEKLY_AD_REFERENCE_ID_SEPARATOR + item.categoryId

        fun buildUriForShoppingListItemsUi(): Uri =
            ApplicationContentProvider.buildUri(CONTENT_ROOT_SHOPPINGLIST_ITEMS_UI)

        /**
         * Writes every column except _id, so the table defaults never apply to rows built here;
         * itemType and syncAction are stored by their value fields.
         */
        fun toShoppingListItemContentValues(item: ShoppingListItem) =
            ContentValues().apply {
                put(ShoppingListItemSQLSchema.LIST_ID, item.listId)
                put(
                    ShoppingListItemSQLSchema.SPECIAL_INSTRUCTIONS,
                    item.specialInstructions
                )
                put(ShoppingListItemSQLSchema.QUANTITY, item.quantity)
                put(ShoppingListItemSQLSchema.ITEM_TYPE, item.itemType.value)
                put(
                    ShoppingListItemSQLSchema.ITEM_REFERENCE_ID,
                    item.itemReferenceId
                )
                put(ShoppingListItemSQLSchema.CHECKED_STATUS, item.isChecked)
                put(ShoppingListItemSQLSchema.SYNC_ACTION, item.syncAction.value)
                put(ShoppingListItemSQLSchema.LIST_ITEM_ID, item.listItemId)
            }
    }
}
