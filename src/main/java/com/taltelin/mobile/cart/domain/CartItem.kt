package com.taltelin.mobile.cart.domain

import android.content.ContentValues
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.cart.sql.CartItemCursorReader
import com.taltelin.mobile.cart.sql.CartItemSQLSchema
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductQuantity
import com.taltelin.mobile.provider.util.CursorReader
import com.taltelin.mobile.purchasehistory.model.ReceiptItem

/**
 * A product in the shopper's cart: the enriched product with its cart quantity, instructions,
 * substitution choice, fulfillment and the sync state of its row in the cart item table.
 */
open class CartItem : BasketItem, ProductQuantity, Parcelable {

    /**
     * The cart (basket) this item belongs to.
     */
    var cartId: String? = null

    @SerializedName("quantity")
    private var quantityInCart: Int = 0

    private var quantityOnList: Int = 0

    private var quantityInCollection: Int = 0

    @SerializedName("specialInstructions")
    override var specialInstructions: String? = null

    @SerializedName("allowSubstitutes")
    override var isAllowSubstitutes: Boolean = true

    var preferredSub: String? = null

    /**
     * The fulfillment the item is in the cart for (a [com.taltelin.mobile.checkout.domain.FulfillmentType] value).
     */
    @SerializedName("fulfillmentType")
    var itemFulfillment: String? = null

    /**
     * One of CartItemSQLSchema's SYNC_ITEM_ACTION_* codes.
     */
    var syncAction: Int = CartItemSQLSchema.SYNC_ITEM_ACTION_UP_TO_DATE

    var eTag: String? = null

    var itemId: String? = null

    /**
     * The quantity of this item in the cart.
     */
    var quantity: Int
        get() = cartQuantity
        set(value) {
            cartQuantity = value
        }

    override fun getCartQuantity(): Int = quantityInCart

    override fun setCartQuantity(quantity: Int) {
        quantityInCart = quantity
    }

    override fun getListQuantity(): Int = quantityOnList

    override fun setListQuantity(quantity: Int) {
        quantityOnList = quantity
    }

    override fun getCollectionQuantity(): Int = quantityInCollection

    override fun setCollectionQuantity(quantity: Int) {
        quantityInCollection = quantity
    }

    constructor() : super()

    constructor(product: Product) : super(product)

    constructor(product: EnrichedProduct) : super(product)

    /**
     * An item known only by its UPC, as added from a list or a collection.
     */
    constructor(upc: String?, specialInstructions: String?, quantity: Int) : super() {
        this.upc = upc
        this.specialInstructions = specialInstructions
        this.cartQuantity = quantity
    }

    constructor(upc: String?, quantity: Int) : this(upc, null, quantity)

    /**
     * The item as read from its row: the joined product and the row's fulfillment.
     */
    constructor(product: EnrichedProduct, fulfillment: String?) : super(product) {
        this.itemFulfillment = fulfillment
    }

    /**
     * The product's details with the cart data of [cartItem] (as a sync answer gives it).
     */
    constructor(product: EnrichedProduct, cartItem: CartItem) : super(product) {
        cartId = cartItem.cartId
        cartQuantity = cartItem.cartQuantity
        specialInstructions = cartItem.specialInstructions
        isAllowSubstitutes = cartItem.isAllowSubstitutes
        preferredSub = cartItem.preferredSub
        itemFulfillment = cartItem.itemFulfillment
        syncAction = cartItem.syncAction
        eTag = cartItem.eTag
        itemId = cartItem.itemId
        createdDate = cartItem.createdDate
    }

    /**
     * A purchased item to add to the cart again.
     */
    constructor(receiptItem: ReceiptItem) : super() {
        upc = receiptItem.upc
        title = receiptItem.description
    }

    constructor(parcel: Parcel) : super(parcel) {
        cartId = parcel.readString()
        cartQuantity = parcel.readInt()
        listQuantity = parcel.readInt()
        collectionQuantity = parcel.readInt()
        specialInstructions = parcel.readString()
        isAllowSubstitutes = parcel.readInt() == 1
        preferredSub = parcel.readString()
        itemFulfillment = parcel.readString()
        syncAction = parcel.readInt()
        eTag = parcel.readString()
        itemId = parcel.readString()
        createdDate = parcel.readString()
    }

    /**
     * The modality the item's fulfillment stands for.
     */
    fun itemFulfillmentToModalityType(): ModalityType = ModalityType.byValue(itemFulfillment)

    /**
     * The values of the item's row in the cart item table.
     */
    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(CartItemSQLSchema.COLUMN_CART_ID, cartId)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_UPC, upc)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_QTY, cartQuantity)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_ALLOW_SUBSTITUTION, isAllowSubstitutes)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_SPECIAL_INSTRUCTION, specialInstructions)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_PREFERRED_SUB, preferredSub)
        values.put(CartItemSQLSchema.COLUMN_ITEM_SYNC_ACTION, syncAction)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_ID, itemId)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_FULFILLMENT,
            itemFulfillment ?: ModalityType.defaultModalityType.cartFulfillmentType.toString())
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_ETAG, eTag)
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_CREATED_DATE, createdDate ?: "")
        values.put(CartItemSQLSchema.COLUMN_CART_ITEM_MODALITY_TYPE, itemFulfillmentToModalityType().name)
        return values
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(cartId)
        parcel.writeInt(cartQuantity)
        parcel.writeInt(listQuantity)
        parcel.writeInt(collectionQuantity)
        parcel.writeString(specialInstructions)
        parcel.writeInt(if (isAllowSubstitutes) 1 else 0)
        parcel.writeString(preferredSub)
        parcel.writeString(itemFulfillment)
        parcel.writeInt(syncAction)
        parcel.writeString(eTag)
        parcel.writeString(itemId)
        parcel.writeString(createdDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Reads cart items from the rows of a cart item query.
         */
        @JvmStatic
        val READER: CursorReader<CartItem> = CursorReader { CartItemCursorReader.instance.readFromCursor(it) }

        @JvmField
        val CREATOR: Parcelable.Creator<CartItem> = object : Parcelable.Creator<CartItem> {
            override fun createFromParcel(parcel: Parcel): CartItem = CartItem(parcel)

            override fun newArray(size: Int): Array<CartItem?> = arrayOfNulls(size)
        }
    }
}
