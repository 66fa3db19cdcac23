/*
 * Reads shopping list items through the app's content resolver and writes them through operation
 * objects. For reads, FilterCriteria turns its set fields into a where clause and a matching
 * argument array, and the rows come back through the cursor reader. For inserts and single
 * deletes, the item's itemType selects an operations object. Updates, bulk updates and bulk
 * deletes always go through the default operations object.
 */
package com.taltelin.mobile.shoppinglist.dao

import android.content.ContentResolver
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.provider.util.CursorHelper
import com.taltelin.mobile.provider.util.QueryHelper
import com.taltelin.mobile.shoppinglist.dao.operations.FreeformShoppingListItemDAOOperations
import com.taltelin.mobile.shoppinglist.dao.operations.ShoppingListItemDAOOperations
import com.taltelin.mobile.shoppinglist.dao.operations.WeeklyAdShoppingListItemDAOOperations
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemType
import com.taltelin.mobile.shoppinglist.provider.ShoppingListItemDelegate
import com.taltelin.mobile.shoppinglist.sql.FreeformListItemSQLSchema
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemCursorReader
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema
import com.taltelin.mobile.shoppinglist.sql.ShoppingListWeeklyAdItemCacheSQLSchema
import javax.inject.Inject

/**
 * CRUD interface for
 * @see [ShoppingListItem]
 * @see [ShoppingListItemSQLSchema] for column field data types, names, etc.
 */
open class ShoppingListItemDAO @Inject constructor(val context: TaltelinContext) {

    /**
     * One reader is kept per DAO and reused for every query; each findBy call closes its cursor
     * after reading it.
     */
    private val shoppingListItemCursorReader = ShoppingListItemCursorReader<ShoppingListItem>()

    private val defaultOperation: ShoppingListItemDAOOperations = ShoppingListItemDAOOperations(contentResolver)

    /**
     * Because of withDefault, getValue returns defaultOperation for an itemType that has no entry.
     * PRODUCT maps to that same instance.
     */
    private val operationsByItemType: Map<ShoppingListItemType, ShoppingListItemDAOOperations> =
        mutableMapOf(
            ShoppingListItemType.FREEFORM to FreeformShoppingListItemDAOOperations(contentResolver),
            ShoppingListItemType.PRODUCT to defaultOperation,
            ShoppingListItemType.WEEKLY_AD to WeeklyAdShoppingListItemDAOOperations(contentResolver)
        ).withDefault { defaultOperation }

    /**
     * Selection and arguments both come from the same criteria, so their placeholders and values
     * line up. With no sortBy, an empty string is passed as the sort order.
     */
    open fun findBy(
        divisionNumber: String,
        storeNumber: String,
        criteria: FilterCriteria,
        sortBy: String = ""
    ): List<ShoppingListItem> =
        CursorHelper.readAllFromCursorAndCloseCursor(
            contentResolver.query(
                ShoppingListItemSQLSchema.buildShoppingListItemsUriForQuery(divisionNumber, storeNumber),
                null,
                criteria.asSelection(),
                criteria.getSelectionArgs(),
                sortBy
            ),
            shoppingListItemCursorReader
        )

    /**
     * No sort order is passed here, so "first" is simply the first row the provider returns.
     */
    fun findOne(
        divisionNumber: String,
        storeNumber: String,
        criteria: FilterCriteria
    ): ShoppingListItem? = findBy(divisionNumber, storeNumber, criteria).firstOrNull()

    /**
     * This is looked up from the application context on every access, including while the property
     * initializers above build the operation objects.
     */
    protected val contentResolver: ContentResolver
        get() = context.applicationContext.contentResolver

    /**
     * getValue is used instead of get so the withDefault fallback applies. A plain get would
     * return null for an unmapped type.
     */
    fun create(item: ShoppingListItem): Long? =
        operationsByItemType.getValue(item.itemType).insert(item)

    fun delete(item: ShoppingListItem) {
        operationsByItemType.getValue(item.itemType).delete(item)
    }

    /**
     * This narrows by listId only. For example, id 7 becomes the selection shoppinglistitem.listId
     * == ? with arguments ["7"].
     */
    fun deleteAllItems(shoppingListId: Long) {
        deleteAll(FilterCriteria(listId = shoppingListId))
    }

    /**
     * Unlike create and delete, this uses the default operations whatever the item's itemType.
     */
    open fun update(item: ShoppingListItem): Int =
        defaultOperation.update(item)

    open fun notifyChange() {
        // Observers are notified on the change URI, not on the store-specific query URI that
        // findBy uses.
        context.applicationContext.contentResolver.notifyChange(ShoppingListItemSQLSchema.buildShoppingListItemsUriForChange(), null)
    }

    fun updateAll(updateValues: Map<String, Int>, criteria: FilterCriteria) {
        defaultOperation.updateAll(updateValues, criteria)
    }

    fun deleteAll(deleteCriteria: FilterCriteria) {
        // The operation receives this DAO together with the criteria.
        defaultOperation.deleteAll(deleteCriteria, this)
    }

    /**
     * Every field is optional, and a null field adds no condition. Of the set fields, listId,
     * name, categoryId, rowId and listItemId are bound through ? placeholders, and the rest are
     * written inline as constants.
     */
    data class FilterCriteria(
        val listId: Long? = null,
        val name: String? = null,
        val categoryId: Long? = null,
        val rowId: Long? = null,
        val listItemId: String? = null,
        val synced: Boolean? = null,
        val withDeleted: Boolean? = null,
        val withListItemId: Boolean? = null,
        val isChecked: Boolean? = null

    ) {

        // Each unset criterion contributes an empty clause; the rest are joined into one where statement
        @Suppress("ComplexMethod")
        internal fun asSelection() =
            QueryHelper.squashWhere(
                arrayOf(
                    listId?.let { "shoppinglistitem.listId == ?" }.orEmpty(),
                    name?.let {
                        """ (${ShoppingListItemDelegate.PRODUCT_CATALOG_CACHE_ALIAS}.title || ' - ' || ${ShoppingListItemDelegate.PRODUCT_CATALOG_CACHE_ALIAS}.sizeDisplay == ?
                        OR weeklyAdItem.title == ?
                        OR ${FreeformListItemSQLSchema.TABLE}.${FreeformListItemSQLSchema.NAME} == ?
                        OR ${ShoppingListWeeklyAdItemCacheSQLSchema.TABLE}.${ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_NAME} == ?
                        )
                    """.trimMargin()
                    }.orEmpty(),
                    categoryId?.let {
                        """ (${ShoppingListItemDelegate.PRODUCT_CATALOG_CACHE_ALIAS}.categoryId == ?
                        OR weeklyAdItem.categoryId == ?
                        OR ${ShoppingListWeeklyAdItemCacheSQLSchema.TABLE}.${ShoppingListWeeklyAdItemCacheSQLSchema.CACHED_CATEGORY_ID} == ?
                        OR shoppinglistitem.itemType == '${ShoppingListItemType.FREEFORM.value}')
                """.trimMargin()
                    }.orEmpty(),
                    rowId?.let { "shoppinglistitem._id == ?" }.orEmpty(),
                    listItemId?.let { "shoppinglistitem.listItemId == ?" }.orEmpty(),
                    synced?.let { if (synced) "shoppinglistitem.syncAction == ${ShoppingListItemSyncAction.SYNCED.value}" else "shoppinglistitem.syncAction <> ${ShoppingListItemSyncAction.SYNCED.value}" }.orEmpty(),
                    withDeleted?.let {
                        // withDeleted = true adds nothing, so it filters the same as leaving it
                        // null. Only false excludes DELETE rows.
                        if (it) {
                            ""
                        } else {
                            "shoppinglistitem.syncAction <> ${ShoppingListItemSyncAction.DELETE.value}"
                        }
                    }.orEmpty(),
                    withListItemId?.let {
                        // true adds no condition, the same as null. false keeps rows whose
                        // listItemId is null or empty.
                        if (it) {
                            ""
                        } else {
                            """
                        shoppinglistitem.listItemId is null
                        OR shoppinglistitem.listItemId = ''
                        """
                        }
                    }.orEmpty(),
                    isChecked?.let{
                        // The boolean maps to the stored checkedStatus value, 1 for checked and 0
                        // for unchecked.
                        if (isChecked) {
                            "shoppinglistitem.checkedStatus = 1"
                        } else {
                            "shoppinglistitem.checkedStatus = 0"
                        }
                    }.orEmpty()
                )
            )

        /**
         * The order must follow the ? order in asSelection: name fills four placeholders and
         * categoryId three, and unset fields are dropped. For example, listId=5 and name="Milk"
         * give ["5","Milk","Milk","Milk","Milk"].
         */
        internal fun getSelectionArgs(): Array<String> =
            listOf(
                listId?.toString(),
                name,
                name,
                name,
                name,
                categoryId?.toString(),
                categoryId?.toString(),
                categoryId?.toString(),
                rowId?.toString(),
                listItemId
            ).filterNotNull().toTypedArray()
    }
}
