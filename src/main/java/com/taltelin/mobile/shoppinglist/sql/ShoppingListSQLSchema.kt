/*
 * Defines the SQLite table that holds shopping lists, registers ShoppingListsDelegate under its
 * content root and seeds one row in populateInitialData. toContentValues maps a ShoppingList onto
 * the columns named in the companion. populateInitialData reuses it on a default ShoppingList, so
 * seeding and normal writes fill the same set of columns. buildUriForShoppingLists returns the URI
 * the delegate is registered under.
 */
package com.taltelin.mobile.shoppinglist.sql

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema
import com.taltelin.mobile.shoppinglist.domain.ShoppingList
import com.taltelin.mobile.shoppinglist.provider.ShoppingListsDelegate

class ShoppingListSQLSchema : SQLSchema() {
    override fun getCreateSQL(): String =
        CREATE_SHOPPINGLIST_TABLE

    override fun getDropSQL(): String =
        DROP_SHOPPINGLIST_TABLE

    override fun populateInitialData(context: Context?, db: SQLiteDatabase) {
        // A default-constructed ShoppingList becomes the only seeded row. Its name must be
        // non-null because the name column is declared not null; otherwise insert returns -1 and
        // no row is added.
        val contentValues: ContentValues = toContentValues(ShoppingList())
        db.insert(TABLE, null, contentValues)
    }

    override fun registerDelegates() {
        addDelegate(CONTENT_PATH_SHOPPINGLISTS, ShoppingListsDelegate())
    }

    /**
     * Leaves _id, dateCreated and notes unset, so an insert built from these values stores NULL in
     * the last two.
     */
    fun toContentValues(shoppingList: ShoppingList) = ContentValues().apply {
        put(
            SHOPPING_LIST_ID,
            shoppingList.shoppingListId
        )
        put(SHOPPING_LIST_NAME, shoppingList.name)
        put(SHOPPING_LIST_LAST_SYNC, shoppingList.lastSync.time)
        // A null nextSync is stored as Long.MAX_VALUE rather than NULL, so the column always holds
        // a number that compares later than any real millisecond time.
        put(
            SHOPPING_LIST_NEXT_SYNC,
            if (shoppingList.nextSync != null) shoppingList.nextSync!!.time else Long.MAX_VALUE
        )
        put(
            SHOPPING_LIST_SYNC_IN_PROGRESS,
            shoppingList.syncInProgress
        )
        put(
            SHOPPING_LIST_DEFAULT_LIST,
            shoppingList.defaultList
        )
        put(
            SHOPPING_LIST_ACTIVE_LIST,
            shoppingList.activeList
        )
        put(SHOPPING_LIST_ITEM_COUNT, shoppingList.itemCount)
    }

    override fun getLastUpdate(): Int {
        return 2017082901
    }

    companion object {

        /**
         * Refers to the private const declared below. Const values are inlined, so this forward
         * reference resolves at compile time and both this and TABLE equal "shoppinglist".
         */
        val CONTENT_PATH_SHOPPINGLISTS = CONTENT_ROOT_SHOPPINGLISTS
        private const val CONTENT_ROOT_SHOPPINGLISTS = "shoppinglist"
        val TABLE = CONTENT_ROOT_SHOPPINGLISTS

        val SHOPPING_LIST_ID = "shoppinglistId"
        val SHOPPING_LIST_DATE_CREATED = "shoppinglistDateCreated"
        val SHOPPING_LIST_NAME = "shoppinglistName"
        val SHOPPING_LIST_NOTES = "shoppinglistNotes"

        val SHOPPING_LIST_LAST_SYNC = "shoppingListLastSync"
        val SHOPPING_LIST_NEXT_SYNC = "shoppinglistNextSync"
        val SHOPPING_LIST_SYNC_IN_PROGRESS = "shoppinglistSyncInProgress"

        val SHOPPING_LIST_DEFAULT_LIST = "shoppinglistDefaultList"
        val SHOPPING_LIST_ACTIVE_LIST = "shoppinglistActiveList"
        val SHOPPING_LIST_ITEM_COUNT = "shoppinglistItemCount"

        private val DROP_SHOPPINGLIST_TABLE = "DROP TABLE IF EXISTS $TABLE"
        private val CREATE_SHOPPINGLIST_TABLE = "CREATE TABLE " + TABLE + " " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$SHOPPING_LIST_ID text," +
                "$SHOPPING_LIST_DATE_CREATED integer," +
                "$SHOPPING_LIST_NAME text not null," +
                "$SHOPPING_LIST_NOTES text," +
                "$SHOPPING_LIST_LAST_SYNC integer," +
                "$SHOPPING_LIST_NEXT_SYNC integer," +
                "$SHOPPING_LIST_SYNC_IN_PROGRESS boolean not null default 0," +
                "$SHOPPING_LIST_DEFAULT_LIST boolean not null default 0," +
                "$SHOPPING_LIST_ACTIVE_LIST boolean not null default 0," +
                "$SHOPPING_LIST_ITEM_COUNT integer not null default 0" +
                ");"

        fun buildUriForShoppingLists(): Uri {
            return ApplicationContentProvider.buildUri(CONTENT_PATH_SHOPPINGLISTS)
        }
    }
}
