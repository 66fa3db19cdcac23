package com.taltelin.mobile.shoppinglist.service.json

import com.taltelin.mobile.shoppinglist.domain.FreeformShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItemSyncAction
import com.taltelin.mobile.shoppinglist.domain.WeeklyAdShoppingListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The service's sync answer read into the three item kinds of the list it was sent for. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListSyncJsonParserTest {

    private fun item(id: String, name: String, upc: String?, source: String) = """
        {"Id": "$id", "Name": "$name", "Upc": ${upc?.let { "\"$it\"" }}, "Source": "$source",
         "Comments": "", "Quantity": 2, "CheckedStatus": true, "ProductName": "$name",
         "CategoryId": 7, "CategoryName": "Dairy", "ImageFileURI": "", "SmallImageFileURI": ""}"""

    @Test
    fun itemsTakeTheirKindFromSourceAndUpcAndBelongToTheSyncedList() {
        val json = """{"Items": [${item("a", "Milk", null, "CustomerDefined")},
            ${item("b", "Cheddar", "0001111", "ItemCatalog")},
            ${item("c", "Apples", "0002222", "Circular")}],
            "Results": [{"Error": null}, {"Error": "Item not found"}]}"""

        val sync = ShoppingListSyncJsonParser.parseJsonInputStream(json.byteInputStream(), 42L, "list-1")!!

        val (milk, cheddar, apples) = sync.items
        assertTrue(milk is FreeformShoppingListItem)
        assertTrue(cheddar is ProductShoppingListItem)
        assertEquals("0001111", cheddar.upc)
        assertTrue(apples is WeeklyAdShoppingListItem)
        assertEquals("Apples::7", apples.itemReferenceId)
        sync.items.forEach {
            assertEquals(42L, it.listId)
            assertEquals(ShoppingListItemSyncAction.SYNCED, it.syncAction)
            assertTrue(it.isChecked)
        }
        assertEquals(listOf(false, true), sync.results.map { it.isError })
    }
}
