package com.taltelin.mobile.shoppinglist.domain

/**
 * A shopping list item the user typed in by name.
 */
class FreeformShoppingListItem(
    specialInstructions: String? = null,
    id: Int = 0,
    listId: Long = 0L,
    override val name: String?,
    checked: Boolean = false,
    quantity: Int = 1,
    syncAction: ShoppingListItemSyncAction?,
    listItemId: String? = null
) : ShoppingListItem(id, listId, quantity, specialInstructions, checked, syncAction, listItemId) {

    init {
        itemReferenceId = name
    }

    override val itemType: ShoppingListItemType
        get() = ShoppingListItemType.FREEFORM
}
