package com.taltelin.mobile.shoppinglist.domain

import android.os.Parcel
import android.os.Parcelable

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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreeformShoppingListItem> {
            override fun createFromParcel(source: Parcel): FreeformShoppingListItem =
                FreeformShoppingListItem(name = source.readString(), syncAction = null).apply { readItemFields(source) }

            override fun newArray(size: Int): Array<FreeformShoppingListItem?> = arrayOfNulls(size)
        }
    }
}
