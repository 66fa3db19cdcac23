/*
 * A RecyclerView adapter for reviewing an order being modified: it extends BasketReviewAdapter
 * with its own header and with cart item rows that are built through
 * BasketReviewViewHolder.Builder. The header shows the modifiable-until text and, when a price
 * change view model is present and says it should display, a price change alert. A feature toggle
 * decides whether rows get a quantity stepper or plain quantity text. With the stepper, item
 * actions come back to this adapter, which maps the adapter position to a cart list index and
 * forwards the action to Host. setFulfillmentType must be called before any row is created, and
 * setModifiableUntilText before the header is bound, because both back lateinit fields.
 */
package com.taltelin.mobile.orderprocessing.adapter

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.util.app.Optional

/**
 * Adapts orders to basket review RecyclerView
 */
class ModifyOrderReviewAdapter(taltelinContext: TaltelinContext, private val host: Host, adapterHost: BasketReviewAdapterHost) :
    BasketReviewAdapter(taltelinContext, adapterHost), ProductViewHolder.ItemActionListener {
    /**
     * Read by every row builder; if a row is created before setFulfillmentType runs, reading this
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fulfillmentType: FulfillmentType
    /**
     * Read in the header's bind, so it must be set before the header is first bound.
     */
    private lateinit var modifiableUntilText: String
    /**
     * Starts empty, so the header keeps the price change alert hidden until updatePriceChangeInfo
     * supplies a model.
     */
    private var priceChangeCartViewModel = Optional.empty<PriceChangeCartViewModel>()

    /**
     * Kept as a field so that the feature toggle check and the row builder can use the context
     * after construction.
     */
    private val taltelinContext = taltelinContext

    protected override val headerLayout: Int = R.layout.modify_order_review_header

    /**
     * Sets the text to show for when this current order is still modifiable
     */
    fun setModifiableUntilText(modifiableUntilText: String) {
        this.modifiableUntilText = modifiableUntilText
    }

    protected override fun getBasketReviewHeader(parent: ViewGroup): BasketReviewHeader {
        val header = LayoutInflater.from(parent.context)
            .inflate(headerLayout, parent, false)
        // The view is inflated with attachToRoot false because the RecyclerView attaches item
        // views itself.
        return ModifyOrderHeader(header)
    }

    private inner class ModifyOrderHeader internal constructor(itemView: View) :
        BasketReviewHeader(itemView) {
        private val mModifiableUntil: TextView
        private val priceChangeAlert: View
        private val priceChangeTitle: TextView
        private val priceChangeSubtitle: TextView

        /**
         * The alert is shown only when a model is present and shouldDisplay is true; in every
         * other case it is set to GONE so it takes no space in the header.
         */
        override fun bind() {
            super.bind()
            mModifiableUntil.text = modifiableUntilText
            if (priceChangeCartViewModel.isPresent && priceChangeCartViewModel.get()
                    .shouldDisplay()
            ) {
                priceChangeAlert.visibility = View.VISIBLE
                priceChangeTitle.text = priceChangeCartViewModel.get()
                    .title
                priceChangeSubtitle.text = priceChangeCartViewModel.get()
                    .subtitle
            } else {
                priceChangeAlert.visibility = View.GONE
            }
        }

        init {
            // The views are looked up once when the holder is created, so bind only assigns text
            // and visibility.
            mModifiableUntil = itemView.findViewById(R.id.modifiable_until_text)
            priceChangeAlert = itemView.findViewById<CardView>(R.id.price_change_alert_container)
            priceChangeTitle = itemView.findViewById(R.id.text_price_changed_title)
            priceChangeSubtitle = itemView.findViewById(R.id.text_price_changed_subtitle)
        }
    }

    fun updatePriceChangeInfo(priceChangeCartViewModel: Optional<PriceChangeCartViewModel> ) {
        // The adapter only rebinds when the new Optional is not equal to the current one, so an
        // unchanged update does not redraw every row and the header.
        if (this.priceChangeCartViewModel != priceChangeCartViewModel ) {
            this.priceChangeCartViewModel = priceChangeCartViewModel
            notifyDataSetChanged()
        }
    }

    protected override fun getReviewRow(parent: ViewGroup): RecyclerView.ViewHolder {
        // With the toggle on, rows get a stepper that reports to onItemAction; with it off, they
        // only show the quantity as text.
        return if (ConfigurationClient.isFeatureToggleEnabled(
                taltelinContext,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_MODIFY_ORDER_STEPPER
            )
        ) {
            getBasketReviewViewHolderWithStepper(parent)
        } else {
            getBasketReviewViewHolderWithQuantityText(parent)
        }
    }

    private fun getBasketReviewViewHolderWithQuantityText(viewGroup: ViewGroup): BasketReviewViewHolder {
        return getBasketReviewViewHolderBuilder(viewGroup)
            .withQuantityText()
            .create()
    }

    private fun getBasketReviewViewHolderWithStepper(viewGroup: ViewGroup): BasketReviewViewHolder {
        return getBasketReviewViewHolderBuilder(viewGroup)
            .withItemActionListener(this)
            .create()
    }

    /**
     * This holds the builder setup that both row kinds share. The cast narrows what
     * withAisleHidden returns back to BasketReviewViewHolder.Builder, so that callers can chain
     * the builder's own methods.
     */
    private fun getBasketReviewViewHolderBuilder(viewGroup: ViewGroup): BasketReviewViewHolder.Builder {
        return BasketReviewViewHolder
            .Builder(taltelinContext, viewGroup)
            .withItemPressListener(this)
            .fromModifyOrderFlow()
            .withFulfillmentType(fulfillmentType)
            .withItemPreferenceListener(this)
            .withAisleHidden() as BasketReviewViewHolder.Builder
    }

    override fun onItemAction(
        position: Int,
        itemAction: ProductManager.ItemAction
    ) {
        // The adapter position counts header rows as well. The converted index is used both to
        // look up the cart item and as the position that is passed to the host.
        val itemPositionExcludingHeaders =
            getItemPositionExcludingHeaders(position)
        host.onItemAction(
            cartItemList[itemPositionExcludingHeaders], itemPositionExcludingHeaders, itemAction
        )
    }

    /**
     * This must be called before the first row is created, because
     * getBasketReviewViewHolderBuilder reads the lateinit field.
     */
    fun setFulfillmentType(fulfillmentType: FulfillmentType) {
        this.fulfillmentType = fulfillmentType
    }

    /**
     * Callback to communicate CartItem action to host
     */
    interface Host {
        /**
         * An action was taken on an item in the cart
         */
        fun onItemAction(
            cartItem: CartItem, position: Int,
            itemAction: ProductManager.ItemAction
        )
    }
}
