package com.taltelin.mobile.shoppinglist.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * A shopping list of the user. [shoppingListId] is the service's id (null until the list has been
 * synced); [rowId] is the local database row. The service sends a
 * list's id, name and whether it is the default one.
 */
@Parcelize
class ShoppingList @JvmOverloads constructor(
    @SerializedName("Id") var shoppingListId: String? = null,
    @SerializedName("Name") var name: String = DEFAULT_NAME,
    var lastSync: Date = Date(0),
    var nextSync: Date? = null,
    @SerializedName("IsDefault") var defaultList: Boolean = false,
    var itemCount: Int = 0,
    var rowId: Long = 0L,
    var syncInProgress: Boolean = false,
    var activeList: Boolean = false
) : Parcelable {

    fun increaseItemCount() {
        itemCount++
    }

    fun decreaseItemCount() {
        if (itemCount > 0) {
            itemCount--
        }
    }

    companion object {
        /** The name a list gets until the user names it. */
        const val DEFAULT_NAME = "Shopping List"
    }
}
