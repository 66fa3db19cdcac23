/*
 * Defines the SQLite table of freeform list item names, with its create and drop statements and a
 * change URI on the application content provider. It also registers FreeformListItemDelegate under
 * the table's content root.
 */
package com.taltelin.mobile.shoppinglist.sql

import android.net.Uri

import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema
import com.taltelin.mobile.shoppinglist.provider.FreeformListItemDelegate

class FreeformListItemSQLSchema : SQLSchema() {

    companion object {
        val CONTENT_ROOT_FREEFORMLISTITEM_TABLE = "freeformlistitem"
        var DROP_FREEFORMLISTITEM_TABLE = "DROP TABLE IF EXISTS " + CONTENT_ROOT_FREEFORMLISTITEM_TABLE
            private set
        val TABLE = "freeformlistitem"
        val NAME = "name"
        /**
         * UNIQUE on name means no two rows can share the same name.
         */
        val CREATE_FREEFORMLISTITEM_TABLE = """
            CREATE TABLE  $TABLE
            (_id  INTEGER PRIMARY KEY AUTOINCREMENT, $NAME text not null UNIQUE);
            """.trimIndent()

        fun buildChangeUri() : Uri {
            return ApplicationContentProvider.buildUri(CONTENT_ROOT_FREEFORMLISTITEM_TABLE)
        }
    }

    override fun getCreateSQL(): String {
        return CREATE_FREEFORMLISTITEM_TABLE

    }

    override fun getDropSQL(): String {
        return DROP_FREEFORMLISTITEM_TABLE
    }

    override fun registerDelegates() {
        // Registered under the same content root string that buildChangeUri passes to buildUri.
        addDelegate(FreeformListItemSQLSchema.CONTENT_ROOT_FREEFORMLISTITEM_TABLE, FreeformListItemDelegate())
    }

    override fun getLastUpdate(): Int {
        return 2017052101
    }

}
