package com.taltelin.mobile.shoppinglist.domain

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * A shopping list item added from a weekly ad.
 */
class WeeklyAdShoppingListItem(
    weeklyAdItem: WeeklyAdItem,
    id: Int = 0,
    listId: Long = 0L,
    quantity: Int = 1,
    specialInstructions: String? = null,
    checked: Boolean = false,
    syncAction: ShoppingListItemSyncAction? = null,
    listItemId: String? = null
) : ShoppingListItem(id, listId, quantity, specialInstructions, checked, syncAction, listItemId) {

    val item: WeeklyAdItem = weeklyAdItem

    init {
        itemReferenceId = ShoppingListItemSQLSchema.buildWeeklyAdReferenceId(weeklyAdItem)
    }

    val itemId: Long
        get() = item.itemId

    /** The weekly ad the item is in. */
    val circularId: Long
        get() = item.circularId

    override val itemType: ShoppingListItemType
        get() = ShoppingListItemType.WEEKLY_AD

    override val name: String?
        get() = item.title

    override val upc: String?
        get() = item.primaryUpc

    override val categoryId: Long
        get() = item.categoryId

    override val categoryName: String?
        get() = item.categoryName

    override val imageUrl: String?
        get() = item.imageUrl

    override val thumbnailImageUrl: String?
        get() = item.thumbnailUrl

    override val aisleDescription: String?
        get() = item.categoryName

    /**
     * The ad's price of one item, read from its price text: "$3.49" gives 3.49 and "2/$5" gives
     * 2.50; a text without a dollar amount, or none, gives zero.
     */
    val priceValue: BigDecimal
        get() {
            val price = Regex("""(?:(\d+)\s*/\s*)?\$(\d+(?:\.\d+)?)""").find(item.price.orEmpty())
                ?: return BigDecimal.ZERO
            val count = price.groupValues[1].toIntOrNull() ?: 1
            return BigDecimal(price.groupValues[2]).divide(BigDecimal(count), 2, RoundingMode.HALF_UP)
        }

    /**
     * An ad that has ended (or whose dates are no longer known) has no details to show: the item
     * is then shown and handled as a freeform item.
     */
    fun treatAsFreeform(): Boolean {
        val endDate = item.endDate
        return endDate == null || endDate.before(Date())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(item, flags)
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeeklyAdShoppingListItem> {
            override fun createFromParcel(source: Parcel): WeeklyAdShoppingListItem =
                WeeklyAdShoppingListItem(
                    source.readParcelable<WeeklyAdItem>(WeeklyAdItem::class.java.classLoader)!!).apply { readItemFields(source) }

            override fun newArray(size: Int): Array<WeeklyAdShoppingListItem?> = arrayOfNulls(size)
        }
    }
}
