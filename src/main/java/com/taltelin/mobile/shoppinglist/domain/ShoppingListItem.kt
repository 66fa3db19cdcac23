package com.taltelin.mobile.shoppinglist.domain

/**
 * One entry of a shopping list: a product, a weekly ad item or a freeform text item. The fields
 * kept for every type are stored in the shopping list item table; each type adds its own source
 * data (name, category, images, UPC).
 */
abstract class ShoppingListItem(
    var id: Int = 0,
    var listId: Long = 0L,
    var quantity: Int = 1,
    var specialInstructions: String? = null,
    var isChecked: Boolean = false,
    syncAction: ShoppingListItemSyncAction? = null,
    var listItemId: String? = null
) {
    /** A new item that has not been sent to the service yet is to be added there. */
    var syncAction: ShoppingListItemSyncAction = syncAction ?: ShoppingListItemSyncAction.ADD

    /** Identifies the source of the item (a UPC, a weekly ad reference or a freeform name). */
    var itemReferenceId: String? = null

    abstract val itemType: ShoppingListItemType

    abstract val name: String?

    open val categoryId: Long = 0L

    open val categoryName: String? = null

    open val imageUrl: String? = null

    open val thumbnailImageUrl: String? = null

    open val upc: String? = null

    open val aisleDescription: String? = null

    /**
     * Checks an unchecked item and unchecks a checked one.
     *
     * @return the checked status after the toggle
     */
    fun toggleCheckedStatus(): Boolean {
        isChecked = !isChecked
        return isChecked
    }
}
