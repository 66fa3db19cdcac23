package com.taltelin.mobile.cart.repository

import android.content.ContentValues
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.provider.util.CursorHelper
import javax.inject.Inject

/**
 * Reads and changes the cached cart items. Each change marks the item's row with the sync action
 * it waits for: an added item stays an addition until synced, a removed item the server knows is
 * marked deleted (and no longer listed) until synced.
 */
open class CartDBManager @Inject constructor(val taltelinContext: TaltelinContext) {

    private val contentResolver get() = taltelinContext.applicationContext.contentResolver

    /**
     * Sets the item's row to the item's quantity, instructions and substitution choice; a row
     * that does not exist is added when [insert] is true. A quantity of 0 removes the item.
     */
    open fun addOrUpdate(item: CartItem, basketType: BasketType, insert: Boolean) {
        if (item.cartQuantity <= 0) {
            remove(item, basketType)
            return
        }
        val uri = CartItemSQLSchema.buildBasketItemsUriByType(basketType)
        val fulfillment = fulfillmentOf(item)
        val existingAction = syncActionOf(item.upc, fulfillment, basketType)
        if (existingAction == null) {
            if (!insert) {
                return
            }
            val row = item.toContentValues()
            row.remove(CartItemSQLSchema.COLUMN_CART_ID)
            row.put(CartItemSQLSchema.COLUMN_CART_ITEM_FULFILLMENT, fulfillment)
            row.put(CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION, CartItemSQLSchema.SYNC_ITEM_ACTION_ADD)
            contentResolver.insert(uri, row)
        } else {
            val values = ContentValues()
            values.put(CartItemSQLSchema.COLUMN_CART_ITEM_QTY, item.cartQuantity)
            values.put(CartItemSQLSchema.COLUMN_CART_ITEM_SPECIAL_INSTRUCTION, item.specialInstructions)
            values.put(CartItemSQLSchema.COLUMN_CART_ITEM_ALLOW_SUBSTITUTION, item.isAllowSubstitutes)
            // An item the server has not seen yet stays an addition.
            values.put(CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION,
                if (existingAction == CartItemSQLSchema.SYNC_ITEM_ACTION_ADD) existingAction
                else CartItemSQLSchema.SYNC_ITEM_ACTION_UPDATE)
            contentResolver.update(uri, values, CartItemSQLSchema.CART_ITEM_FETCH_BY_FULFILLMENT_PROJECTION,
                arrayOf(item.upc, fulfillment))
        }
    }

    /**
     * Marks the item's row deleted; a row the server never saw is dropped at once.
     */
    open fun remove(item: CartItem, basketType: BasketType) {
        val uri = CartItemSQLSchema.buildBasketItemsUriByType(basketType)
        val fulfillment = fulfillmentOf(item)
        when (syncActionOf(item.upc, fulfillment, basketType)) {
            null -> return
            CartItemSQLSchema.SYNC_ITEM_ACTION_ADD -> contentResolver.delete(uri,
                CartItemSQLSchema.CART_ITEM_FETCH_BY_FULFILLMENT_PROJECTION, arrayOf(item.upc, fulfillment))
            else -> {
                val values = ContentValues()
                values.put(CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION, CartItemSQLSchema.SYNC_ITEM_ACTION_DELETE)
                contentResolver.update(uri, values, CartItemSQLSchema.CART_ITEM_FETCH_BY_FULFILLMENT_PROJECTION,
                    arrayOf(item.upc, fulfillment))
            }
        }
    }

    /**
     * Removes every item (of [modalityType]'s fulfillment, when given).
     */
    @JvmOverloads
    open fun removeAll(basketType: BasketType, modalityType: ModalityType? = null) {
        getItems(basketType, null, null, modalityType).forEach { remove(it, basketType) }
    }

    /**
     * Whether any item waits to be synced.
     */
    open fun hasPendingChanges(basketType: BasketType): Boolean {
        contentResolver.query(CartItemSQLSchema.buildBasketItemsUriByType(basketType), null,
            CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION + " <> ?",
            arrayOf(CartItemSQLSchema.SYNC_ITEM_ACTION_UP_TO_DATE.toString()), null)?.use {
            return it.count > 0
        }
        return false
    }

    /**
     * The items not marked deleted, with their products as cached for the store when one is
     * given; [modalityType] keeps the items of its fulfillment, [selection] narrows further.
     */
    @JvmOverloads
    open fun getItems(
        basketType: BasketType,
        divisionNumber: String?,
        storeNumber: String?,
        modalityType: ModalityType?,
        selection: String? = null,
        selectionArgs: Array<String> = emptyArray()
    ): List<CartItem> {
        val uri = if (divisionNumber != null && storeNumber != null) {
            CartItemSQLSchema.buildBasketItemsUriForUIByType(basketType, divisionNumber, storeNumber)
        } else {
            CartItemSQLSchema.buildBasketItemsUriByType(basketType)
        }
        val where = StringBuilder(CartItemSQLSchema.TABLE + "." + CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION + " <> ?")
        val args = mutableListOf(CartItemSQLSchema.SYNC_ITEM_ACTION_DELETE.toString())
        modalityType?.let {
            where.append(" AND ").append(CartItemSQLSchema.COLUMN_CART_ITEM_FULFILLMENT).append(" = ?")
            args.add(it.cartFulfillmentType.toString())
        }
        selection?.let {
            where.append(" AND (").append(it).append(")")
            args.addAll(selectionArgs)
        }
        val cursor = contentResolver.query(uri, null, where.toString(), args.toTypedArray(),
            CartItemSQLSchema.TABLE + "." + CartItemSQLSchema.COLUMN_CART_ITEM_CREATED_DATE)
        return CursorHelper.readAllFromCursorAndCloseCursor(cursor, CartItem.READER)
    }

    private fun fulfillmentOf(item: CartItem): String =
        item.itemFulfillment ?: item.itemFulfillmentToModalityType().cartFulfillmentType.toString()

    /**
     * The pending sync action of the row of the UPC and fulfillment, or null when there is none.
     */
    private fun syncActionOf(upc: String?, fulfillment: String, basketType: BasketType): Int? {
        contentResolver.query(CartItemSQLSchema.buildBasketItemsUriByType(basketType), null,
            CartItemSQLSchema.TABLE + "." + CartItemSQLSchema.COLUMN_CART_ITEM_UPC + " = ? AND " +
                    CartItemSQLSchema.COLUMN_CART_ITEM_FULFILLMENT + " = ?",
            arrayOf(upc, fulfillment), null)?.use {
            if (it.moveToFirst()) {
                return it.getInt(it.getColumnIndexOrThrow(CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION))
            }
        }
        return null
    }
}
