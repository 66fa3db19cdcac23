/*
 * Parcelable product that carries how many units sit in the cart, on a list and in a collection,
 * alongside the inherited EnrichedProduct data. The ProductQuantity getters and setters read and
 * write these three counts. getProductViewModel hands the object itself in as both the product and
 * the quantity source.
 */
package com.taltelin.mobile.cart.domain

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductQuantity
import com.taltelin.mobile.productcatalog.domain.ProductViewModel

/**
 * Defines the cart product.
 */
open class CartProduct : EnrichedProduct, Parcelable, ProductQuantity {

    private var quantityInCart: Int = 0
    private var quantityOnList: Int = 0
    private var quantityInCollection: Int = 0

    private var favoriteProduct: Boolean = false

    override fun getCartQuantity(): Int = quantityInCart

    override fun setCartQuantity(quantity: Int) {
        this.quantityInCart = quantity
    }

    override fun getListQuantity(): Int = quantityOnList

    override fun setListQuantity(quantity: Int) {
        this.quantityOnList = quantity
    }

    override fun getCollectionQuantity(): Int = quantityInCollection

    override fun setCollectionQuantity(quantity: Int) {
        this.quantityInCollection = quantity
    }

    /**
     * Reads the three counts after the superclass fields, in the same cart, list, collection order
     * that writeToParcel writes them. For example, counts 2, 1, 0 come back as cart 2, list 1,
     * collection 0, and changing only one side shifts every value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        quantityInCart = parcel.readInt()
        quantityOnList = parcel.readInt()
        quantityInCollection = parcel.readInt()
    }

    /**
     * The EnrichedProduct and Product constructors leave all three counts at 0.
     */
    constructor(product: EnrichedProduct) : super(product)

    constructor(product: Product) : super(product)

    /**
     * The argument is cast to Product, so a ProductQuantity that is not a Product throws
     * ClassCastException here.
     */
    constructor(product: ProductQuantity) : super(product as Product) {
        quantityOnList = product.listQuantity
        quantityInCart = product.cartQuantity
        quantityInCollection = product.collectionQuantity
    }

    override fun getProductViewModel(): ProductViewModel {
        return ProductViewModel.Builder(this as Product, this as ProductQuantity)
            .build()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(quantityInCart)
        parcel.writeInt(quantityOnList)
        parcel.writeInt(quantityInCollection)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartProduct> {
        override fun createFromParcel(parcel: Parcel): CartProduct {
            return CartProduct(parcel)
        }

        override fun newArray(size: Int): Array<CartProduct?> {
            return arrayOfNulls(size)
        }
    }
}
