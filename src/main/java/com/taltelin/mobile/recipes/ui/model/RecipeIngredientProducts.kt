/*
 * Pairs an ingredient's token and summary with its UPC codes and a list of cart products, and
 * makes the whole set Parcelable. The Parcel constructor reads the four fields in the order
 * writeToParcel writes them. Products are rebuilt through CartProduct.CREATOR to match
 * writeTypedList. The first product is exposed as primaryProduct and the rest as
 * secondaryProducts.
 */
package com.taltelin.mobile.recipes.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.taltelin.mobile.cart.domain.CartProduct

data class RecipeIngredientProducts(
        val token: String = "",
        val summary: String = "",
        val upcs: List<String> = listOf(),
        val products: List<CartProduct> = listOf()
) : BaseViewModel(), Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
            source.createTypedArrayList(CartProduct.CREATOR)
    )

    /**
     * Uses first(), so it throws NoSuchElementException when products is empty; callers need at
     * least one product.
     */
    val primaryProduct: CartProduct
        get() = products.first()

    /**
     * Every product after the first, e.g. 3 products give the last 2; an empty list gives none.
     */
    val secondaryProducts: List<CartProduct>
        get() = products.drop(1)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(summary)
        dest.writeStringList(upcs)
        dest.writeTypedList(products)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeIngredientProducts> =
                object : Parcelable.Creator<RecipeIngredientProducts> {
                    override fun createFromParcel(source: Parcel): RecipeIngredientProducts =
                            RecipeIngredientProducts(source)

                    override fun newArray(size: Int): Array<RecipeIngredientProducts?> = arrayOfNulls(size)
                }
    }
}
