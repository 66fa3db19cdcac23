/*
 * Turns one JSON object from the shopping list web service into a weekly ad, product or freeform
 * shopping list item. The choice depends on the "Source" and "Upc" fields. Each item is built with
 * zero placeholder ids, the server "Id" and the SYNCED action, so it counts as already matching
 * the server.
 */
package com.taltelin.mobile.shoppinglist.service.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.shoppinglist.domain.FreeformShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem
import com.taltelin.mobile.util.StringUtil
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem
import java.lang.reflect.Type

class ShoppingListItemDeserializer : JsonDeserializer<ShoppingListItem> {
    override  fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShoppingListItem {
        val jsonObject = json.asJsonObject
        // Every field read here, apart from "Upc", must be present and non-null; otherwise reading
        // it throws and deserialization fails.
        val comment = jsonObject["Comments"].asString
        val quantity = jsonObject["Quantity"].asInt
        val checked = jsonObject["CheckedStatus"].asBoolean
        val itemName = jsonObject["Name"].asString
        // A missing or JSON-null "Upc" becomes an empty string, which later sends the item down
        // the freeform branch.
        val upc = if (jsonObject["Upc"] != null && !jsonObject["Upc"].isJsonNull) {
            jsonObject["Upc"].asString
        } else {
            ""
        }

        val source = jsonObject["Source"].asString
        val productDescription = jsonObject["ProductName"].asString
        val categoryId = jsonObject["CategoryId"].asLong
        val categoryName = jsonObject["CategoryName"].asString
        val imageUrl = jsonObject["ImageFileURI"].asString
        val smallImageUrl = jsonObject["SmallImageFileURI"].asString
        val shoppingListItemId = jsonObject["Id"].asString
        // "circular" is matched ignoring case and is checked before the UPC. So a "Circular" item
        // that has a UPC still becomes a weekly ad item.
        return if ("circular".equals(source, ignoreCase = true)) {
            // The UPC is wrapped in a one-element list, so an item without a UPC carries
            // listOf("").
            val weeklyAdItem: WeeklyAdItem = WeeklyAdItem(
                0L, null, null, 0L, itemName, null, categoryId, categoryName, imageUrl,
                smallImageUrl, "", "", true, false, 0, null, null, listOf(upc)
            )
            WeeklyAdShoppingListItem(
                weeklyAdItem,
                0,
                0L,
                quantity,
                comment,
                checked,
                ShoppingListItemSyncAction.SYNCED,
                shoppingListItemId
            )
        } else if (StringUtil.isNotEmpty(upc)) {
            // Build a generic product from the UPC.
            val product = Product()
            // Only the UPC and a title taken from "ProductName" are set on the product.
            product.upc = upc
            product.title = productDescription
            ProductShoppingListItem(
                product,
                0,
                0L,
                comment,
                quantity,
                checked,
                ShoppingListItemSyncAction.SYNCED,
                shoppingListItemId
            )
        } else {
            // This constructor takes checked before quantity, while the product item takes comment
            // before quantity. Keep the argument positions when editing either call.
            FreeformShoppingListItem(
                comment,
                0,
                0L,
                itemName,
                checked,
                quantity,
                ShoppingListItemSyncAction.SYNCED,
                shoppingListItemId
            )
        }
    }
}
