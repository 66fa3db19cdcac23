/*
 * Renders a cart item as a checkout item review row. For CartItem products, bind shows or hides
 * the substitutes and special-instructions views and builds an accessibility string from them,
 * then lets the base holder bind the rest and hides fulfillment, featured label and coupon views.
 * getAccessibilityString uses that string when it is non-empty and otherwise falls back to the
 * base one, so bind must run first for the current item.
 */
package com.taltelin.mobile.checkout.ui.itemreview

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.util.StringUtil

/**
 * A view holder for a cart item on the checkout item review, which also shows whether
 * substitutes are allowed and any special instructions.
 */
class CheckoutItemReviewViewHolder(val builder: Builder) : EnrichedProductViewHolder(builder) {

    private val allowSubsView: View? = itemView.findViewById(R.id.allow_subs_container)
    private val specialInstructionsView: View? = itemView.findViewById(R.id.special_instructions_container)
    private val specialInstructionsTextView: TextView? = itemView.findViewById(R.id.checkout_item_special_instructions)
    /**
     * Rebuilt on each bind; it stays empty for products that are not CartItem or for items with
     * neither flag set.
     */
    private var subAndSpecialInstructionsAccessibilityString: String = ""

    override fun bind(product: EnrichedProduct) {
        // Holders are recycled, so without this reset text from earlier items would keep
        // accumulating.
        subAndSpecialInstructionsAccessibilityString = ""
        (product as? CartItem)?.let {
            // Both branches set visibility so a recycled row never keeps the previous item's
            // state.
            if (it.isAllowSubstitutes) {
                allowSubsView?.visibility = View.VISIBLE
                subAndSpecialInstructionsAccessibilityString += taltelinContext.applicationContext.getString(R.string.checkout_item_review_subs_allowed)
            } else {
                allowSubsView?.visibility = View.GONE
            }
            if (StringUtil.isNotEmpty(it.specialInstructions)) {
                specialInstructionsView?.visibility = View.VISIBLE
                specialInstructionsTextView?.text = it.specialInstructions
                // Appended with no separator, so an item allowing subs gets the subs text
                // immediately followed by prefix plus instructions.
                subAndSpecialInstructionsAccessibilityString += taltelinContext.applicationContext.getString(R.string.checkout_item_review_accessibility_special_instructions_prefix) + it.specialInstructions
            } else {
                specialInstructionsView?.visibility = View.GONE
            }
        }

        super.bind(product)
        // These hide calls come after super.bind so they apply on top of the base binding.
        super.hideFulfillment()
        super.hideFeaturedLabel()
        super.hideCouponView()
    }

    override fun getAccessibilityString(): String {
        return if (StringUtil.isNotEmpty(subAndSpecialInstructionsAccessibilityString)) {
            subAndSpecialInstructionsAccessibilityString
        } else {
            super.getAccessibilityString()
        }
    }

    class Builder(taltelinContext: TaltelinContext, parent: ViewGroup) :
            EnrichedProductViewHolder.Builder<CheckoutItemReviewViewHolder.Builder>(taltelinContext, parent) {
        init {
            // Runs when each Builder is constructed, before any chained configuration calls.
            super.fromCart()
        }

        override fun getLayoutId(): Int = R.layout.checkout_item_review_product_view
    }

}
