package com.taltelin.mobile.shoppinglist.domain

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.productcatalog.domain.Product
import java.math.BigDecimal

/**
 * A shopping list item made from a catalog product; name, category, images and aisle come from the
 * product.
 */
class ProductShoppingListItem(
    val product: Product,
    id: Int = 0,
    listId: Long = 0L,
    specialInstructions: String? = null,
    quantity: Int = 1,
    checked: Boolean = false,
    syncAction: ShoppingListItemSyncAction?,
    listItemId: String? = null
) : ShoppingListItem(id, listId, quantity, specialInstructions, checked, syncAction, listItemId) {

    init {
        itemReferenceId = product.upc
    }

    override val itemType: ShoppingListItemType
        get() = ShoppingListItemType.PRODUCT

    override val name: String?
        get() = product.title

    override val upc: String?
        get() = product.upc

    override val categoryId: Long
        get() = product.categoryList?.firstOrNull()?.categoryId?.toLong() ?: 0L

    override val categoryName: String?
        get() = product.primaryCategoryName

    override val imageUrl: String?
        get() = product.imageList.firstOrNull()?.imageUrl

    override val thumbnailImageUrl: String?
        get() = product.imageList.firstOrNull()?.thumbnailUrl

    override val aisleDescription: String?
        get() = product.primaryAisleDescription

    /** Whether the product's promo price applies (the list's running total reads it). */
    val isPromoPriceAvailable: Boolean
        get() = product.isPromoPriceAvailable

    val promoPriceValue: BigDecimal
        get() = product.promoPriceValue

    val regularPriceValue: BigDecimal
        get() = product.regularPriceValue

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductShoppingListItem> {
            override fun createFromParcel(source: Parcel): ProductShoppingListItem =
                ProductShoppingListItem(
                    source.readParcelable<Product>(Product::class.java.classLoader)!!, syncAction = null).apply { readItemFields(source) }

            override fun newArray(size: Int): Array<ProductShoppingListItem?> = arrayOfNulls(size)
        }
    }
}
