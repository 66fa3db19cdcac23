package com.taltelin.mobile.commons.sql

import android.provider.BaseColumns

import com.taltelin.mobile.provider.SQLSchema

/**
 * The cached family trees of products: per UPC, the familyTrees JSON (see FamilyTree), joined to
 * catalog rows on the UPC and read as the familyTrees column.
 */
class ProductFamilyTreeSQLSchema : SQLSchema() {

    override fun registerDelegates() {
        // read through the catalog joins only
    }

    override fun getCreateSQL(): String =
        "CREATE TABLE $TABLE (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_UPC text not null, $COLUMN_FAMILY_TREES text);"

    override fun getDropSQL(): String = "DROP TABLE IF EXISTS $TABLE"

    override fun getLastUpdate(): Int = 2026121801

    companion object {
        const val TABLE = "productFamilyTreeCache"
        const val COLUMN_UPC = "upc"
        const val COLUMN_FAMILY_TREES = "familyTrees"
    }
}
