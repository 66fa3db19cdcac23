/*
 * Shows a weekly-ad deal in a RecyclerView as a header row at position 0, followed by rows for the
 * cart products that qualify for it. The rows after the header are a loading row, an empty-state
 * row or one row per cart product. Which one is chosen depends on isLoading,
 * isQualifyingProductsEnabled and whether cartProducts is empty. getItemCount, getItemViewType and
 * onBindViewHolder must agree on this layout, and product rows read cartProducts at position - 1.
 * Stepper, sign-in, press and quantity actions from every row are forwarded to the one listener.
 */
package com.taltelin.mobile.circular.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.components.KdsStepper
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible
import com.taltelin.mobile.R
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.components.recyclerview.EmptyViewHolder
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction
import com.taltelin.mobile.ui.extensions.loadImageWithGlideApp
import com.taltelin.mobile.ui.extensions.visibleIf
import com.taltelin.mobile.ui.util.setSafeOnClickListener
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.util.time.DateTimeUtil
import com.taltelin.mobile.weeklyads.circular.model.ShoppingListWeeklyAdItem
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem
import kotlin.collections.getOrNull

/**
 * Assigning isLoading or shoppingListWeeklyAdItem sends no notification by itself, so the row
 * count, view types and header content change only when the adapter is next notified or rebound.
 */
class WAItemQualifyingProductAdapter(
    var shoppingListWeeklyAdItem: ShoppingListWeeklyAdItem?,
    cartProducts: List<CartProduct>,
    val listener: WAItemQualifyingProductActionListener,
    val modalityType: ModalityType,
    val userManagerComponent: TaltelinUserManagerComponent,
    val configurationComponent: ConfigurationComponent,
    var isLoading: Boolean = true,
    isAuthenticated: Boolean = true,
    private val isShipSelected: Boolean = false,
    private val isQualifyingProductsEnabled: Boolean = false,
    private val activeModalityType: ModalityType?,
    private val isOcadoMarketOnly: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ProductViewHolder.ItemActionListener,
    ProductViewHolder.ItemPressListener {

    var cartProducts: List<CartProduct> = cartProducts
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The setter rebinds only the header, which uses this flag to show either the stepper or the
     * sign-in button and to show or hide the qualifying-products heading.
     */
    var isAuthenticated: Boolean = isAuthenticated
        set(value) {
            field = value
            // The header is always at position 0
            notifyItemChanged(0)
        }

    init {
        // Ids come from getItemId: the header has none and product rows are keyed by their
        // product's hash.
        setHasStableIds(true)
    }

    /**
     * The positions passed here are adapter positions that count the header, so a product at
     * position p is cartProducts[p - 1].
     */
    interface WAItemQualifyingProductActionListener {
        fun onSignInClick()
        fun onWeeklyAdItemAction(position: Int, weeklyAdItem: WeeklyAdItem, action: KdsStepper.StepperAction, quantity: Int)
        fun onProductClick(position: Int)
        fun onItemAction(cartQuantity: Int, position: Int, itemAction: ItemAction)
    }

    /**
     * Finds every header view once per holder, so bind only assigns content and visibility.
     */
    internal class DealHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val weeklyAdItemThumbnail = itemView.findViewById<ImageView>(com.dranotia.mobile.R.id.weekly_ad_item_thumbnail)
        private val weeklyAdItemPrice = itemView.findViewById<TextView>(com.dranotia.mobile.R.id.weekly_ad_item_price)
        private val weeklyAdItemTitle = itemView.findViewById<TextView>(com.dranotia.mobile.R.id.weekly_ad_item_title)
        private val weeklyAdItemDescription = itemView.findViewById<TextView>(com.dranotia.mobile.R.id.weekly_ad_item_description)
        private val weeklyAdItemDateRange = itemView.findViewById<TextView>(com.dranotia.mobile.R.id.weekly_ad_item_date_range)
        private val weeklyAdItemAvailability = itemView.findViewById<TextView>(com.dranotia.mobile.R.id.weekly_ad_item_availability)
        private val addToListGroup = itemView.findViewById<View>(R.id.add_to_list_group)
        private val addToList = itemView.findViewById<KdsStepper>(com.dranotia.mobile.R.id.add_to_list_stepper)
        private val signIn = itemView.findViewById<Button>(com.dranotia.mobile.R.id.weekly_ad_item_sign_in_button)
        private val weeklyAdQpHeader = itemView.findViewById<AppCompatTextView>(R.id.weekly_ad_qp)

        /**
         * A null item is treated as still loading: the price is empty, the title shows the loading
         * template, and the date range and add-to-list group are hidden.
         */
        fun bind(shoppingListWeeklyAdItem: ShoppingListWeeklyAdItem?, isAuthenticated: Boolean, isShipSelected: Boolean, isQualifyingProductsEnabled: Boolean, actionListener: WAItemQualifyingProductActionListener) {
            weeklyAdItemThumbnail.loadImageWithGlideApp(shoppingListWeeklyAdItem?.weeklyAdItem?.thumbnailFile)
            weeklyAdItemPrice.text = shoppingListWeeklyAdItem?.weeklyAdItem?.priceString
                ?: ""
            weeklyAdItemTitle.text = shoppingListWeeklyAdItem?.weeklyAdItem?.title ?: itemView.context.getString(R.string.common_loading_template,
                itemView.context.getString(R.string.circular_item_details_title))
            if (shoppingListWeeklyAdItem != null) {
                weeklyAdItemDateRange.visible()
                weeklyAdItemDateRange.text = DateTimeUtil.formatDateRange(
                    shoppingListWeeklyAdItem.weeklyAdItem.startDate,
                    shoppingListWeeklyAdItem.weeklyAdItem.endDate
                )
            } else {
                weeklyAdItemDateRange.gone()
            }
            weeklyAdItemDescription.text = shoppingListWeeklyAdItem?.weeklyAdItem?.description
            // The availability text is set only for ship. Otherwise the view keeps whatever text
            // the layout or an earlier bind gave it.
            if (isShipSelected) {
                weeklyAdItemAvailability.setText(R.string.offer_unavailable_ship)
            }

            if (shoppingListWeeklyAdItem != null) {
                // The stepper quantity is set from the shopping-list count before the listener is
                // registered, so the stepper starts at the saved count.
                addToList.setQuantity(shoppingListWeeklyAdItem.shoppingListCount)
                addToListGroup.visible()
                addToList.visibleIf(isAuthenticated)
                signIn.visibleIf(isAuthenticated.not())
                signIn.setSafeOnClickListener {
                    actionListener.onSignInClick()
                }
                // The callback captures this item, but adapterPosition is read when the stepper
                // fires, which for the header is 0.
                addToList.registerListener { action, quantity ->
                    actionListener.onWeeklyAdItemAction(adapterPosition, shoppingListWeeklyAdItem.weeklyAdItem, action, quantity)
                }
            } else {
                addToListGroup.gone()
            }
            weeklyAdQpHeader.visibleIf(isAuthenticated && isQualifyingProductsEnabled)
        }
    }

    private class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * View types are layout resource ids, except for the product row, which uses
     * ProductViewHolder's constant. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.weekly_ad_detail_header -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.weekly_ad_detail_header,
                        parent,
                        false)
                DealHeaderViewHolder(view)
            }
            R.layout.weekly_ad_products_loading -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.weekly_ad_products_loading,
                        parent,
                        false)
                LoadingViewHolder(view)
            }
            ProductViewHolder.ITEM_VIEW_TYPE_PRODUCT -> {
                // This adapter is both the press listener and the action listener, so row events
                // pass through onItemPressed and onItemAction before reaching the listener.
                WAItemQualifyingProductViewHolder.Builder(
                    userManagerComponent,
                    configurationComponent,
                    parent, isOcadoMarketOnly
                ).withItemPressListener(this)
                    .withItemActionListener(this)
                    .excludeMostRelevantCoupons()
                    .create()
            }
            R.layout.coupon_detail_qfp_zero_state -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.coupon_detail_qfp_zero_state, parent, false)
                EmptyViewHolder(view)
            }
            else -> throw java.lang.IllegalArgumentException("Unrecognized view type: $viewType")
        }
    }

    /**
     * While loading, a signed-in user with qualifying products enabled gets 2 rows (header plus
     * loading row), and anyone else gets only the header. Once loaded with the feature on, 3 cart
     * products give 4 rows and none gives 2 (header plus empty-state row). With the feature off,
     * only the header shows.
     */
    override fun getItemCount(): Int {
        return if (isLoading) {
            if (isAuthenticated && isQualifyingProductsEnabled) {
                2
            } else {
                1
            }
        } else {
            if (isQualifyingProductsEnabled) 1 + cartProducts.size.coerceAtLeast(1) else 1
        }
    }

    /**
     * Position 0 is the header. Other rows use the hash of the product at position - 1. When the
     * list is empty, the base adapter's id is used instead, which is NO_ID.
     */
    override fun getItemId(position: Int): Long = when (position) {
        0 -> RecyclerView.NO_ID
        else -> cartProducts?.takeIf { it.isNotEmpty() }
            ?.let { cartProducts[position - 1].hashCode().toLong() }
            ?: super.getItemId(position)
    }

    /**
     * Loading and empty-state rows have fixed layouts and need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadingViewHolder -> return
            is EmptyViewHolder -> return
            is WAItemQualifyingProductViewHolder -> cartProducts.getOrNull(position - 1)
                ?.let { product ->
                    holder.bind(
                        product,
                        activeModalityType ?: ModalityType.defaultModalityType,
                        isOcadoMarketOnly
                    )
                }
            is DealHeaderViewHolder -> holder.bind(
                shoppingListWeeklyAdItem,
                isAuthenticated,
                isShipSelected,
                isQualifyingProductsEnabled,
                listener
            )
        }
    }

    /**
     * The order of checks matters: the header wins at 0, loading wins over the empty check, and
     * product rows appear only once loading is off and the list is not empty.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.weekly_ad_detail_header
        } else if (isLoading && isQualifyingProductsEnabled) {
            R.layout.weekly_ad_products_loading
        } else if (cartProducts.isEmpty()) {
            R.layout.coupon_detail_qfp_zero_state
        } else {
            ProductViewHolder.ITEM_VIEW_TYPE_PRODUCT
        }
    }

    override fun onItemPressed(position: Int) {
        // The position is passed on unchanged, still including the header offset.
        listener.onProductClick(position)
    }

    override fun onItemAction(cartQty: Int, position: Int, itemAction: ItemAction) {
        // The row is rebound first so its stepper shows fresh data, and then the listener is told
        // of the action.
        notifyItemChanged(position)
        listener.onItemAction(cartQty, position, itemAction)
    }

    /**
     * Reaching the maximum quantity is ignored here, so nothing is shown or forwarded.
     */
    override fun onMaxQuantityReached() { }
}
