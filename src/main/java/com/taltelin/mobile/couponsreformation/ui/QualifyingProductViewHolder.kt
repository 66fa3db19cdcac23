/*
 * Holds the views of one qualifying product card, each looked up by id once when the holder is
 * built, so a RecyclerView adapter can fill them on every bind without searching the layout again.
 * The card shows an image, a title, a description, a promo price and a regular price. It also has
 * two matching groups, one for the cart and one for the list, and each group has a container, an
 * add button, increment and decrement buttons and a quantity label.
 */
package com.taltelin.mobile.couponsreformation.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.taltelin.mobile.R

/**
 * _Description_ - ViewHolder for RecyclerView, this class will display a qualifying product item view.
 *
 */

class QualifyingProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivCardProductImage: ImageView = view.findViewById(R.id.card_product_image)
    val tvCardProductTitle: TextView = view.findViewById(R.id.card_product_title)
    val tvCardProductDesc: TextView = view.findViewById(R.id.card_product_desc)
    val tvCardProductPromoPrice: TextView = view.findViewById(R.id.card_product_promo_price)
    val tvCardProductRegPrice: TextView = view.findViewById(R.id.card_product_reg_price)
    val cartContainer: FrameLayout = view.findViewById(R.id.cartContainer)
    val btnCardAddToCart: Button = view.findViewById(R.id.btn_add_to_cart_from_product_card)
    val btnIncrementCart: Button = view.findViewById(R.id.btn_cart_increment)
    val btnDecrementCart: Button = view.findViewById(R.id.btn_cart_decrement)
    /**
     * Unlike the other fields, this one is a var, so code holding the holder can swap in a
     * different TextView for the cart quantity.
     */
    var txtAmountOnCart: TextView = view.findViewById(R.id.tvCartQuantity)
    val listContainer: FrameLayout = view.findViewById(R.id.listContainer)
    val btnCardAddToList: Button = view.findViewById(R.id.btn_add_to_list_from_product_card)
    val btnIncrementList: Button = view.findViewById(R.id.btn_list_increment)
    val btnDecrementList: Button = view.findViewById(R.id.btn_list_decrement)
    var txtAmountOnList: TextView = view.findViewById(R.id.tvListQuantity)
}
