/*
 * Builds a server sync request from the cart items of one basket type that are still pending
 * locally, and writes server results back into the content-provider cache. getCartSyncRequest
 * reads every item row whose itemSyncStatus is not 0 and sorts it into add, modify or delete
 * lists. updateCartCache replaces the basket row and all of its item rows with the contents of a
 * sync response. updateCartCacheOnModifySync settles pending rows locally without a response. All
 * three methods use one ContentResolver and URIs built from the basketType given at construction,
 * so every read and write stays within that basket type.
 */
package com.taltelin.mobile.cart.service

import android.content.ContentResolver
import android.content.ContentValues

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.CartSyncRequest
import com.taltelin.mobile.cart.domain.CartSyncResponse
import com.taltelin.mobile.cart.domain.SyncItem
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.cart.sql.CartSQLSchema
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.util.log.Log

import java.util.ArrayList

class CartIntentServiceHelper(val taltelinContext: TaltelinContext, val basketType: BasketType) {

    /**
     * Resolved once from the application context and shared by all three methods.
     */
    private val contentResolver: ContentResolver = taltelinContext.applicationContext.contentResolver

    /**
     * logTag only labels the error logged for an unrecognised sync action, and may be null. A null
     * or empty cursor still yields a request, holding three empty lists.
     */
    fun getCartSyncRequest(logTag: String?): CartSyncRequest {

        // sync status 0 means the item is already in sync
        val cursor = contentResolver.query(CartItemSQLSchema.buildBasketItemsUriByType(basketType),
                null,
                "itemSyncStatus<>?",
                arrayOf("0"), null, null)

        val itemsToAdd = mutableListOf<SyncItem>()
        val itemsToModify = mutableListOf<SyncItem>()
        val upcsToDelete = mutableListOf<String>()

        // A null cursor skips the whole loop, and the cursor is closed only inside this block,
        // after every row has been read.
        cursor?.let {
            if (cursor.moveToFirst()) {
                do {
                    val cartItem = CartItem.READER.readFromCursor(cursor)

                    // A missing fulfillment falls back to elvetro, so FulfillmentType.byName
                    // always receives a non-null name.
                    var fulfillmentType: String? = cartItem.itemFulfillment
                    if (fulfillmentType == null) {
                        fulfillmentType = FulfillmentType.ELVETRO.toString()
                    }

                    // A SyncItem is built for every row, delete rows included. For example, a row
                    // with a null itemFulfillment gets ELVETRO's basketSyncItemType.
                    val syncItem = SyncItem(cartItem.upc, cartItem.isAllowSubstitutes,
                            cartItem.cartQuantity, cartItem.specialInstructions,
                            FulfillmentType.byName(fulfillmentType).basketSyncItemType)

                    // sync action: 1 = modify, 2 = add, 3 = delete
                    when (cartItem.syncAction) {
                        2 -> itemsToAdd.add(syncItem)

                        1 -> itemsToModify.add(syncItem)

                        // Deletes carry only the UPC, so the SyncItem built above is dropped for
                        // them. Any other action value is only logged, and that row ends up in
                        // none of the three lists.
                        3 -> upcsToDelete.add(cartItem.upc)

                        else -> Log.e(logTag, "Unknown sync action")
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        }

        return CartSyncRequest(itemsToAdd, itemsToModify, upcsToDelete)
    }

    /**
     * Deletes every item row of this basket type, then inserts the basket row and bulk-inserts the
     * response items. It returns their UPCs in response order. It returns null for a null
     * response. It also returns null when cartItemList is null, but by then the old items are
     * already deleted and the basket row inserted.
     */
    fun updateCartCache(response: CartSyncResponse?): ArrayList<String>? {
        if (response != null) {
            val cv = CartSQLSchema.convertToContentValue(response)
            // The delete comes first, so no local item missing from the response survives, pending
            // edits included.
            contentResolver.delete(CartItemSQLSchema.buildBasketItemsUriByType(basketType), null, null)

            contentResolver.insert(CartSQLSchema.buildBasketUriByType(basketType), cv)

            val itemsAdded = response.cartItemList
            if (itemsAdded != null) {
                val upcs = ArrayList<String>()
                val cvs = arrayOfNulls<ContentValues>(itemsAdded.size)
                // Each response item is itself stamped with the basket id before conversion, which
                // links its row to the basket. For example, three items fill cvs indices 0 to 2
                // and give three UPCs.
                itemsAdded.forEachIndexed { index, it ->
                    it.cartId = response.basketId
                    cvs[index] = it.toContentValues()
                    upcs.add(it.upc)
                }
                contentResolver.bulkInsert(CartItemSQLSchema.buildBasketItemsUriByType(basketType), cvs)
                return upcs
            }
        }
        return null
    }

    /**
     * A local-only settle that needs no response: rows with any status other than 1, 2 or 3 are
     * left untouched.
     */
    fun updateCartCacheOnModifySync() {
        // mark added (2) and modified (1) items as in sync (0), then drop deleted (3) items
        val cv = ContentValues()
        cv.put("itemSyncStatus", 0)
        val selection = "itemSyncStatus IN (?, ?)"
        val selectionArgs = arrayOf("2", "1")
        contentResolver.update(CartItemSQLSchema.buildBasketItemsUriByType(basketType), cv, selection, selectionArgs)

        contentResolver.delete(CartItemSQLSchema.buildBasketItemsUriByType(basketType),
                "itemSyncStatus=?",
                arrayOf("3"))
    }
}
