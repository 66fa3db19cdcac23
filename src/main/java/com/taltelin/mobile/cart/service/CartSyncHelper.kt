package com.taltelin.mobile.cart.service

import android.content.ContentValues
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartSyncRequest
import com.taltelin.mobile.cart.domain.CartSyncResponse
import com.taltelin.mobile.cart.domain.alayer.Cart
import com.taltelin.mobile.cart.domain.alayer.CartRequest
import com.taltelin.mobile.cart.domain.alayer.FetchCartsResponse
import com.taltelin.mobile.cart.domain.alayer.LineItem
import com.taltelin.mobile.cart.domain.alayer.SyncCartsResponse
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.cart.sql.CartSQLSchema
import com.taltelin.mobile.cart.sql.LineItemCursorReader
import com.taltelin.mobile.cart.utils.CartUtils
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.provider.util.CursorHelper
import javax.inject.Inject

/**
 * Turns the locally cached cart into sync requests and writes the server's carts back into the
 * cache, for the basket endpoints and for the A-layer carts endpoints alike. Each cache update
 * returns the UPCs of the items now cached (null when there was no cart), so their products can be
 * fetched.
 */
open class CartSyncHelper @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val preferencesManager: TaltelinPreferencesManager
) {

    private val contentResolver get() = taltelinContext.applicationContext.contentResolver

    /**
     * The local changes of the basket of [basketType] not yet synced.
     */
    @JvmOverloads
    open fun getCartSyncRequest(logTag: String?, basketType: BasketType = BasketType.FULFILLABLE): CartSyncRequest =
        CartIntentServiceHelper(taltelinContext, basketType).getCartSyncRequest(logTag)

    /**
     * Replaces the cached basket of [basketType] with [response] and keeps its id.
     */
    @JvmOverloads
    open fun updateCartCache(
        response: CartSyncResponse?,
        basketType: BasketType = BasketType.FULFILLABLE
    ): ArrayList<String>? {
        response?.basketId?.let {
            preferencesManager.setString(CartUtils.basketIdKey(basketType), it)
        }
        return CartIntentServiceHelper(taltelinContext, basketType).updateCartCache(response)
    }

    /**
     * The A-layer line items of the local changes of the active cart: added and changed items with
     * their quantity, removed ones with quantity 0.
     */
    open fun getALayerCartRequest(): CartRequest {
        val lineItems = mutableListOf<LineItem>()
        contentResolver.query(
            CartItemSQLSchema.buildBasketItemsUriByType(BasketType.FULFILLABLE), null,
            CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION + " <> ?",
            arrayOf(CartItemSQLSchema.SYNC_ITEM_ACTION_UP_TO_DATE.toString()), null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val lineItem = LineItemCursorReader.instance.readFromCursor(cursor)
                if (CursorHelper.getInt(cursor, CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION) ==
                    CartItemSQLSchema.SYNC_ITEM_ACTION_DELETE) {
                    lineItem.quantity = 0
                }
                lineItems.add(lineItem)
            }
        }
        return CartRequest(lineItems)
    }

    /**
     * The id of the cached active cart ("" before the cart is first fetched).
     */
    open fun getCartId(): String {
        contentResolver.query(
            CartSQLSchema.buildBasketUriByType(BasketType.FULFILLABLE),
            arrayOf(CartSQLSchema.COLUMN_CART_ID), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(0) ?: ""
            }
        }
        return ""
    }

    /**
     * Caches the first active cart of a carts fetch.
     */
    open fun updateALayerCartCache(fetchCartsResponse: FetchCartsResponse?): ArrayList<String>? =
        updateALayerCart(fetchCartsResponse?.data?.carts?.firstOrNull())

    /**
     * Caches the cart a cart sync answered with.
     */
    open fun updateALayerCartCache(syncCartsResponse: SyncCartsResponse?): ArrayList<String>? =
        updateALayerCart(syncCartsResponse?.data?.cart)

    private fun updateALayerCart(cart: Cart?): ArrayList<String>? {
        if (cart == null) {
            return null
        }
        val basketType = BasketType.values().firstOrNull { it.value == cart.type } ?: BasketType.FULFILLABLE
        preferencesManager.setString(CartUtils.basketIdKey(basketType), cart.id)
        contentResolver.delete(CartItemSQLSchema.buildBasketItemsUriByType(basketType), null, null)
        contentResolver.insert(CartSQLSchema.buildBasketUriByType(basketType),
            CartSQLSchema.convertALayerResponseToContentValue(cart))
        val upcs = ArrayList<String>()
        val rows = cart.lineItems.orEmpty().filter { it.upc != null }.map { lineItem ->
            upcs.add(lineItem.upc!!)
            toContentValues(cart.id, lineItem)
        }
        contentResolver.bulkInsert(CartItemSQLSchema.buildBasketItemsUriByType(basketType), rows.toTypedArray())
        return upcs
    }

    private fun toContentValues(cartId: String, lineItem: LineItem): ContentValues {
        val values = ContentValues()
        values.put(CartItemSQLSchema.COLUMN_CART_ID, cartId)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_ID, lineItem.id)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_UPC, lineItem.upc)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_QTY, lineItem.quantity)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_SPECIAL_INSTRUCTION, lineItem.specialInstructions)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_SUBSTITUTION_POLICY, lineItem.substitutionPolicy)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_ALLOW_SUBSTITUTION,
            lineItem.substitutionPolicy != null && lineItem.substitutionPolicy != "NONE")
        lineItem.modalityType?.let {
            values.put(CartItemSQLSchema.COLUMN_CART_ITEM_MODALITY_TYPE, it.name)
        }
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_FULFILLMENT,
            (lineItem.modalityType ?: com.taltelin.mobile.modality.ModalityType.defaultModalityType)
                .cartFulfillmentType.toString())
        values.put(CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION, CartItemSQLSchema.SYNC_ITEM_ACTION_UP_TO_DATE)
        lineItem.created?.let {
            values.put(CartItemSQLSchema.COLUMN_CART_ITEM_CREATED_DATE, it.value)
            values.put(CartItemSQLSchema.COLUMN_CART_ITEM_CREATED_TIMEZONE, it.timezone)
        }
        lineItem.modified?.let {
            values.put(CartItemSQLSchema.COLUMN_CART_ITEM_MODIFIED_DATE, it.value)
            values.put(CartItemSQLSchema.COLUMN_CART_ITEM_MODIFIED_TIMEZONE, it.timezone)
        }
        return values
    }
}
