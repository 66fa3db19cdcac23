/*
 * Rebuilds a LineItem from a cart item row, reading columns by the names in CartItemSQLSchema.
 * Gaps are filled with fallbacks: a missing substitution policy becomes "NONE", a missing modality
 * falls back to the fulfillment column, and unparsable family tree JSON becomes null. The cursor
 * must already be positioned on a row.
 */
package com.taltelin.mobile.cart.sql

import android.database.Cursor
import com.taltelin.mobile.cart.domain.alayer.CartDate
import com.taltelin.mobile.cart.domain.alayer.LineItem
import com.taltelin.mobile.cart.domain.alayer.ProductDataWrapper
import com.taltelin.mobile.commons.domains.FamilyTree
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.provider.util.CursorHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Cursor Reader class to create a LineItem object from a database query results
 */
class LineItemCursorReader {

    fun readFromCursor(cursor: Cursor): LineItem {
        val itemId = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_ID)
        val upcNumber = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_UPC)
        val quantity = CursorHelper.getInt(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_QTY)
        val specialInstructions = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_SPECIAL_INSTRUCTION)
        val substitutionPolicy = CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_SUBSTITUTION_POLICY) ?: "NONE"
        val modalityType = getModalityType(cursor)
        // familyTrees is not a column of the cart item table, so it has to come from the query's
        // projection. A null value turns into "", which JSONObject rejects, leaving the family
        // tree null.
        val familyTrees = CursorHelper.getString(cursor, "familyTrees") ?: ""
        val productData = ProductDataWrapper(familyTree = getAvailableFamilyTrees(familyTrees))
        val createdDate = CartDate(CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_CREATED_DATE),
        CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_CREATED_TIMEZONE))
        val modifiedDate = CartDate(CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_MODIFIED_DATE),
                CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_MODIFIED_TIMEZONE))

        return LineItem("MOBILE;ANDROID", itemId, upcNumber, quantity, specialInstructions, substitutionPolicy, modalityType, productData, createdDate, modifiedDate)
    }


    private fun getModalityType(cursor: Cursor): ModalityType {
        // The modality column is read by enum name, so a stored value that matches no ModalityType
        // constant makes valueOf throw IllegalArgumentException. Rows without a modality use
        // byValue on the fulfillment column instead.
        return if (CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_MODALITY_TYPE) != null) {
            ModalityType.valueOf(CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_MODALITY_TYPE))

        } else {
            ModalityType.byValue(CursorHelper.getString(cursor, CartItemSQLSchema.COLUMN_CART_ITEM_FULFILLMENT))
        }
    }

    private fun getAvailableFamilyTrees(familyTreeJsonString: String): FamilyTree? {
        return try {
            // JSONObject throws JSONException on malformed text, including the empty string, and
            // that exception is caught below. optJSONObject yields null when the familyTrees key
            // is absent.
            val availableTrees = JSONObject(familyTreeJsonString)
                    .optJSONObject("familyTrees")
            FamilyTree.fromJson(availableTrees)
        } catch (e: JSONException) {
            null
        }

    }

    companion object {
        @JvmStatic
        val instance = LineItemCursorReader()
    }
}
