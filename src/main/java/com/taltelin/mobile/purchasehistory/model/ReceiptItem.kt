/*
 * Holds one receipt line's purchase and display data. Quantities are Doubles, so fractional
 * amounts fit. adPosition defaults to -1 when unset, and only itemType decides whether the line is
 * fuel. The line is a cart product (its upc is the product's), so the past purchase's rows show it
 * with the cart and list quantities it has now and add it to the cart or a list again.
 */
package com.taltelin.mobile.purchasehistory.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.productcatalog.domain.ItemMessageCode
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductQuantity

class ReceiptItem : CartProduct {
    val quantity: Double
    val quantitySubstitutes: Double?
    val unitOfMeasure: String?
    val pricePaid: Double
    // Gson reads the line's "description" into the product's title (getTitle falls back here).
    @Transient
    val description: String
    val imageLocation: String

    /**
     * Whether the store sells the item; cleared when the product cache has no product for it.
     */
    @SerializedName("sellable")
    var isSellable: Boolean
    val itemType: ReceiptItemType
    val sellableUpc: String?
    val detailUpc: String?
    val showAddToList: Boolean
    val addAllToCartQuantity: Int
    val messageCode: ItemMessageCode?
    val adId: String?
    val adPosition: Int

    constructor(
        upc: String,
        quantity: Double,
        quantitySubstitutes: Double?,
        unitOfMeasure: String?,
        pricePaid: Double,
        description: String,
        imageLocation: String,
        sellable: Boolean,
        itemType: ReceiptItemType,
        sellableUpc: String?,
        detailUpc: String?,
        showAddToList: Boolean,
        addAllToCartQuantity: Int,
        messageCode: ItemMessageCode? = null,
        adId: String? = null,
        adPosition: Int = -1
    ) : super(Product()) {
        this.upc = upc
        this.quantity = quantity
        this.quantitySubstitutes = quantitySubstitutes
        this.unitOfMeasure = unitOfMeasure
        this.pricePaid = pricePaid
        this.description = description
        this.imageLocation = imageLocation
        this.isSellable = sellable
        this.itemType = itemType
        this.sellableUpc = sellableUpc
        this.detailUpc = detailUpc
        this.showAddToList = showAddToList
        this.addAllToCartQuantity = addAllToCartQuantity
        this.messageCode = messageCode
        this.adId = adId
        this.adPosition = adPosition
    }

    /**
     * The receipt line [item] with the details and the cart, list and collection quantities of
     * its product now.
     */
    constructor(product: CartProduct, item: ReceiptItem) : super(product as ProductQuantity) {
        quantity = item.quantity
        quantitySubstitutes = item.quantitySubstitutes
        unitOfMeasure = item.unitOfMeasure
        pricePaid = item.pricePaid
        description = item.description
        imageLocation = item.imageLocation
        isSellable = item.isSellable
        itemType = item.itemType
        sellableUpc = item.sellableUpc
        detailUpc = item.detailUpc
        showAddToList = item.showAddToList
        addAllToCartQuantity = item.addAllToCartQuantity
        messageCode = item.messageCode
        adId = item.adId
        adPosition = item.adPosition
    }

    constructor(parcel: Parcel) : super(parcel) {
        quantity = parcel.readDouble()
        quantitySubstitutes = parcel.readValue(Double::class.java.classLoader) as Double?
        unitOfMeasure = parcel.readString()
        pricePaid = parcel.readDouble()
        description = parcel.readString() ?: ""
        imageLocation = parcel.readString() ?: ""
        isSellable = parcel.readInt() == 1
        itemType = ReceiptItemType.values()[parcel.readInt()]
        sellableUpc = parcel.readString()
        detailUpc = parcel.readString()
        showAddToList = parcel.readInt() == 1
        addAllToCartQuantity = parcel.readInt()
        messageCode = (parcel.readValue(ItemMessageCode::class.java.classLoader) as String?)
            ?.let { ItemMessageCode.valueOf(it) }
        adId = parcel.readString()
        adPosition = parcel.readInt()
    }

    /**
     * A line sold by weight: its receipt unit is a weight, or its product is priced by weight.
     */
    val isWeightedItem: Boolean
        get() = unitOfMeasure?.let { it.equals("LB", true) || it.equals("KG", true) } == true ||
            soldByMethod == Product.PricingMethod.WEIGHT

    fun isFuelItem(): Boolean {
        return itemType == ReceiptItemType.FUEL
    }

    /**
     * The product's title, or the receipt's description for a line whose product is not known.
     */
    override fun getTitle(): String? = super.getTitle() ?: description

    /**
     * The product's fields first, then the line's, in the order the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeDouble(quantity)
        parcel.writeValue(quantitySubstitutes)
        parcel.writeString(unitOfMeasure)
        parcel.writeDouble(pricePaid)
        parcel.writeString(description)
        parcel.writeString(imageLocation)
        parcel.writeInt(if (isSellable) 1 else 0)
        parcel.writeInt(itemType.ordinal)
        parcel.writeString(sellableUpc)
        parcel.writeString(detailUpc)
        parcel.writeInt(if (showAddToList) 1 else 0)
        parcel.writeInt(addAllToCartQuantity)
        parcel.writeValue(messageCode?.name)
        parcel.writeString(adId)
        parcel.writeInt(adPosition)
    }

    companion object CREATOR : Parcelable.Creator<ReceiptItem> {
        override fun createFromParcel(parcel: Parcel): ReceiptItem = ReceiptItem(parcel)

        override fun newArray(size: Int): Array<ReceiptItem?> = arrayOfNulls(size)
    }
}
