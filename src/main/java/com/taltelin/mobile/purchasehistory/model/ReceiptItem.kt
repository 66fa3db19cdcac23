/*
 * Holds one receipt line's purchase and display data. Quantities are Doubles, so fractional
 * amounts fit. adPosition defaults to -1 when unset, and only itemType decides whether the line is
 * fuel.
 */
package com.taltelin.mobile.purchasehistory.model

import android.os.Parcelable
import com.taltelin.mobile.productcatalog.domain.ItemMessageCode
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReceiptItem(
    val upc: String,
    val quantity: Double,
    val quantitySubstitutes: Double?,
    val unitOfMeasure: String?,
    val pricePaid: Double,
    val description: String,
    val imageLocation: String,
    val sellable: Boolean,
    val itemType: ReceiptItemType,
    val sellableUpc: String?,
    val detailUpc: String?,
    val showAddToList: Boolean,
    val addAllToCartQuantity: Int,
    val messageCode: ItemMessageCode? = null,
    val adId: String? = null,
    val adPosition: Int = -1
) : Parcelable {
    fun isFuelItem(): Boolean {
        return itemType == ReceiptItemType.FUEL
    }

    companion object
}
