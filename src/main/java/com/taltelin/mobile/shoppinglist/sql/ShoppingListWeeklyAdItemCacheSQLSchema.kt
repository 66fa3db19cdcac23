/*
 * Declares a cache table of weekly-ad item details keyed by a reference id and routes its content
 * root to ShoppingListWeeklyAdItemCacheDelegate. WeeklyAdShoppingListItemCursorReader reads these
 * cached column names back when the weekly ad data has no title.
 */
package com.taltelin.mobile.shoppinglist.sql

import android.net.Uri

import com.taltelin.mobile.provider.ApplicationContentProvider
import com.taltelin.mobile.provider.SQLSchema
import com.taltelin.mobile.shoppinglist.provider.ShoppingListWeeklyAdItemCacheDelegate

class ShoppingListWeeklyAdItemCacheSQLSchema : SQLSchema() {

    override fun getCreateSQL(): String =
        CREATE_WEEKLYADCACHE_TABLE

    override fun getDropSQL(): String =
        "DROP TABLE IF EXISTS $TABLE"

    override fun registerDelegates() {
        val contentProvider = ShoppingListWeeklyAdItemCacheDelegate()
        addDelegate(CONTENT_ROOT_WEEKLYADITEMCACHE_TABLE, contentProvider)
    }

    override fun getLastUpdate(): Int {
        return 2018082301
    }

    companion object {
        val CONTENT_ROOT_WEEKLYADITEMCACHE_TABLE = "shoppinglistweeklyaditemcache"

        val TABLE = CONTENT_ROOT_WEEKLYADITEMCACHE_TABLE
        val REFERENCE_ID = "shoppingListItemReferenceId"
        val CACHED_NAME = "cachedName"
        val CACHED_CATEGORY_ID = "cachedCategoryId"
        val CACHED_CATEGORY_NAME = "cachedCategoryName"
        val CACHED_IMAGE_URL = "cachedImageUrl"
        val CACHED_THUMB_URL = "cachedThumbUrl"

        /**
         * Name, category id and category name are required, while the image and thumbnail URLs may
         * be NULL. There is no unique constraint on the reference id, so the table allows several
         * rows with the same id.
         */
        val CREATE_WEEKLYADCACHE_TABLE = """
            CREATE TABLE  $TABLE
            (_id  INTEGER PRIMARY KEY AUTOINCREMENT,
            $REFERENCE_ID text not null,
            $CACHED_NAME text not null,
            $CACHED_CATEGORY_ID text not null,
            $CACHED_CATEGORY_NAME text not null,
            $CACHED_IMAGE_URL text,
            $CACHED_THUMB_URL text
            );
            """.trimIndent()

        fun buildUri(): Uri = ApplicationContentProvider.buildUri(CONTENT_ROOT_WEEKLYADITEMCACHE_TABLE)
    }
}
