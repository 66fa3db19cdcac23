/*
 * Binds up to five cart products into coupon product cells, showing either cart controls or list
 * controls depending on the CART bootstrap feature. setItems and setAnalytics replace their value
 * and then redraw every row. coupon is a plain mutable field that is read only when a button is
 * tapped. Each add, increment or decrement tap goes to ItemActionListener with the coupon, the
 * bound position and the current analytics, and it is dropped while coupon is null.
 */
package com.taltelin.mobile.couponsreformation.adapters

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taltelin.mobile.R
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.components.adapter.TaltelinAdapter
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.couponsreformation.ui.QualifyingProductViewHolder
import com.taltelin.mobile.digitalcoupons.domain.Coupon
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.squareup.picasso.Picasso

/**
 * Shows a subsection of the products that qualify for this coupon. Maximum 5 products.
 */
class QualifyingProductAdapter(
  var products: List<CartProduct>,
  val listener: ItemActionListener,
  val taltelinContext: TaltelinContext
) : RecyclerView.Adapter<QualifyingProductViewHolder>(),
  TaltelinAdapter {

  /**
   * Click lambdas read this property when tapped, not when bound, so assigning it after binding
   * still affects rows already on screen.
   */
  var coupon: Coupon? = null
  /**
   * Also read at tap time, and it may still be null when forwarded, since ItemActionListener
   * accepts a nullable analytics argument.
   */
  var couponAnalytics: CouponAnalytics? = null

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): QualifyingProductViewHolder {
    val actionCell = LayoutInflater.from(parent.context)
      .inflate(R.layout.coupon_product_view_cell, parent, false)
    return QualifyingProductViewHolder(actionCell)
  }

  /**
   * Replaces the whole list and redraws all rows, but getItemCount still exposes only the first
   * five entries of items.
   */
  fun setItems(items: List<CartProduct>){
    products = items
    notifyDataSetChanged()
  }

  fun setAnalytics(couponAnalytics: CouponAnalytics) {
    this.couponAnalytics = couponAnalytics
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(
    holder: QualifyingProductViewHolder,
    allProductsPosition: Int
  ) {
    // With no products, the holder is left untouched, so its views keep whatever they showed from
    // an earlier bind.
    if (products.isEmpty()) {
      return
    }
    // The adapter position is used directly as the list index, and the same number is what the
    // click listeners pass on as productPosition.
    val product = products[allProductsPosition]

    holder.run {
      // A null or blank URL shows the fixed no-image drawable; otherwise Picasso loads the URL and
      // shows the loading placeholder until the image arrives.
      if (product.primaryImageUrl.isNullOrBlank()) {
        ivCardProductImage.setImageResource(R.drawable.ic_no_image)
      } else {
        Picasso.get()
          .load(product.primaryImageUrl)
          .placeholder(R.drawable.image_loading_placeholder)
          .into(ivCardProductImage)
      }

      tvCardProductTitle.text = product.title
      tvCardProductDesc.text = product.displaySize

      // The cart and list controls exclude each other: with CART on, the list add button is hidden
      // and only cart views vary; otherwise the cart add button is hidden and the list views vary.
      if (isCartEnabled) {
        holder.btnCardAddToList.visibility = View.GONE

        // A positive quantity swaps the add button for a stepper showing the count, for example 2,
        // while a zero quantity shows only the add button.
        if (product.cartQuantity > 0) {
          holder.apply {
            cartContainer.visibility = View.VISIBLE
            listContainer.visibility = View.GONE
            btnCardAddToCart.visibility = View.GONE
            txtAmountOnCart.visibility = View.VISIBLE
            txtAmountOnCart.text = product.cartQuantity.toString()
            btnIncrementCart.visibility = View.VISIBLE
            btnDecrementCart.visibility = View.VISIBLE
          }
        } else {
          holder.apply {
            btnCardAddToCart.visibility = View.VISIBLE
            txtAmountOnCart.visibility = View.GONE
            btnIncrementCart.visibility = View.GONE
            btnDecrementCart.visibility = View.GONE
          }
        }
      } else {
        holder.btnCardAddToCart.visibility = View.GONE

        if (product.listQuantity > 0) {
          holder.apply {
            cartContainer.visibility = View.GONE
            listContainer.visibility = View.VISIBLE
            btnCardAddToList.visibility = View.GONE
            txtAmountOnList.visibility = View.VISIBLE
            txtAmountOnList.text = product.listQuantity.toString()
            btnIncrementList.visibility = View.VISIBLE
            btnDecrementList.visibility = View.VISIBLE
          }
        } else {
          holder.apply {
            btnCardAddToList.visibility = View.VISIBLE
            txtAmountOnList.visibility = View.GONE
            btnIncrementList.visibility = View.GONE
            btnDecrementList.visibility = View.GONE
          }
        }
      }

      // There are three layouts: no promo shows the plain regular price; a promo starting with "$"
      // shows it beside the struck-through regular price; any other promo text takes the
      // regular-price field and hides the promo view.
      if (product.promoDisplayPrice.isNullOrBlank()) {
        tvCardProductRegPrice.text = product.regularDisplayPrice

        // update UI
        tvCardProductRegPrice.paintFlags = tvCardProductRegPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        tvCardProductPromoPrice.visibility = View.GONE
      } else {
        if (product.promoDisplayPrice.startsWith("$")) {
          // update UI
          tvCardProductPromoPrice.visibility = View.VISIBLE
          tvCardProductPromoPrice.text = product.promoDisplayPrice
          // Each branch sets or clears the strikethrough bit explicitly, because a recycled holder
          // keeps the paint flags from the product it showed before.
          tvCardProductRegPrice.paintFlags = tvCardProductRegPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          tvCardProductRegPrice.text = product.regularDisplayPrice
        } else {
          tvCardProductRegPrice.text = product.promoDisplayPrice

          // update UI
          tvCardProductRegPrice.paintFlags = tvCardProductRegPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
          tvCardProductPromoPrice.visibility = View.GONE
        }
      }

      // Listeners are reassigned on every bind, so each one captures the position of the product
      // now in this row. Add and increment both call onItemIncrement, so the listener cannot tell
      // a first add from a later one.
      btnCardAddToList.setOnClickListener {
        coupon?.let {
          listener.onItemIncrement(it, allProductsPosition, couponAnalytics)
        }
      }

      btnIncrementList.setOnClickListener {
        coupon?.let {
          listener.onItemIncrement(it, allProductsPosition, couponAnalytics)
        }
      }

      btnDecrementList.setOnClickListener {
        coupon?.let {
          listener.onItemDecrement(it, allProductsPosition, couponAnalytics)
        }
      }

      btnCardAddToCart.setOnClickListener {
        coupon?.let {
          listener.onItemIncrement(it, allProductsPosition, couponAnalytics)
        }
      }

      btnIncrementCart.setOnClickListener {
        coupon?.let {
          listener.onItemIncrement(it, allProductsPosition, couponAnalytics)
        }
      }

      btnDecrementCart.setOnClickListener {
        coupon?.let {
          listener.onItemDecrement(it, allProductsPosition, couponAnalytics)
        }
      }
    }
  }

  /**
   * This is a getter, so the CART flag is looked up again through ConfigurationClient each time it
   * is read, and each bind reflects the current setting.
   */
  private val isCartEnabled: Boolean
    get() = taltelinContext.run { ConfigurationClient.isBootstrapFeatureEnabled(this, BootstrapFeatureWrapper.BootstrapFeature.CART) }

  /**
   * We only show up to 5 products.
   */
  override fun getItemCount(): Int {
    // For example, 8 products give 5 rows and 3 products give 3 rows.
    return Math.min(5, products.size)
  }

  /**
   * This adapter has no header rows, so adapter positions and item positions are the same.
   */
  override fun getItemPositionExcludingHeaders(adapterPosition: Int): Int {
    return adapterPosition
  }

  /**
   *  In order to get an item by position when a user taps it
   */
  interface ItemActionListener {
    /**
     * productPosition indexes the adapter's products list, and analytics is null if setAnalytics
     * was never called.
     */
    fun onItemIncrement(coupon: Coupon, productPosition: Int, analytics: CouponAnalytics?)

    fun onItemDecrement(coupon: Coupon, productPosition: Int, analytics: CouponAnalytics?)
  }
}
