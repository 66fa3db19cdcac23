package com.taltelin.mobile.shoppinglist.domain

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.R
import com.taltelin.mobile.util.ValidationResponse

/**
 * One entry of a shopping list: a product, a weekly ad item or a freeform text item. The fields
 * kept for every type are stored in the shopping list item table; each type adds its own source
 * data (name, category, images, UPC). Items travel in intents and bundles as parcels: each type
 * writes its source data, then the fields every item keeps.
 */
abstract class ShoppingListItem(
    var id: Int = 0,
    var listId: Long = 0L,
    var quantity: Int = 1,
    var specialInstructions: String? = null,
    var isChecked: Boolean = false,
    syncAction: ShoppingListItemSyncAction? = null,
    var listItemId: String? = null
) : Parcelable {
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
     * Adds one to the quantity, as when an item already on the list is added again.
     */
    fun increaseQuantity() {
        quantity++
    }

    /**
     * Whether the item may go on a list: it needs a name and a quantity of at least one. A failed
     * check carries the string resource id of the message to show.
     */
    fun isValid(): ValidationResponse = when {
        name.isNullOrBlank() -> ValidationResponse(false, mutableListOf<Any>(R.string.shopping_list_item_name_required))
        quantity < 1 -> ValidationResponse(false, mutableListOf<Any>(R.string.shopping_list_item_quantity_required))
        else -> ValidationResponse(true, null)
    }

    /**
     * Checks an unchecked item and unchecks a checked one.
     *
     * @return the checked status after the toggle
     */
    fun toggleCheckedStatus(): Boolean {
        isChecked = !isChecked
        return isChecked
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(listId)
        dest.writeInt(quantity)
        dest.writeString(specialInstructions)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(syncAction.name)
        dest.writeString(listItemId)
        dest.writeString(itemReferenceId)
    }

    /** Reads back the fields that [writeToParcel] wrote after the item's source data. */
    internal fun readItemFields(source: Parcel) {
        id = source.readInt()
        listId = source.readLong()
        quantity = source.readInt()
        specialInstructions = source.readString()
        isChecked = source.readInt() == 1
        syncAction = ShoppingListItemSyncAction.valueOf(source.readString()!!)
        listItemId = source.readString()
        itemReferenceId = source.readString()
    }
}
