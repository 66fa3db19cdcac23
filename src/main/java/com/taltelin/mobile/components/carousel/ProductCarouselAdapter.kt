/*
 * Drives a horizontal product carousel in a RecyclerView, interleaving espot promo cells (tracked
 * by the base adapter's displayEspotMap) with product cells and an optional empty-state cell. For
 * each adapter position it first checks the espot map. Otherwise it converts the position to a
 * product index by subtracting the espots placed before it, and asks ProductCarouselAdapterModel
 * for the view type, id, count or cell view model. Clicks and quantity actions from product cells
 * come back through the view holder listener, are resolved to the product at that index, and are
 * passed on to ProductCarouselActionListener.
 */
package com.taltelin.mobile.components.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.util.toPx
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.commons.domains.ProductQuantity
import com.taltelin.mobile.enrichedproductcatalog.R
import com.taltelin.mobile.espot.AbstractEspotAdapter
import com.taltelin.mobile.espot.model.Espot
import com.taltelin.mobile.espot.view.viewholder.AbstractEspotViewHolder
import com.taltelin.mobile.espot.view.viewholder.EspotCarouselItemViewHolder
import com.taltelin.mobile.espot.view.viewholder.EspotViewHolder
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction
import com.taltelin.mobile.ui.TaltelinAdapter
import com.taltelin.mobile.ui.extensions.inflate
import com.taltelin.mobile.ui.recyclerview.viewholder.CarouselEmptyViewHolder

class ProductCarouselAdapter<T>
@JvmOverloads
constructor(
    private var model: ProductCarouselAdapterModel<T>,
    private val carouselActionListener: ProductCarouselActionListener<T>,
    private var emptyViewHolderDrawable: Int? = null,
    private var emptyViewHolderMessage: String? = null,
    private var hideStoreBasedFeatures: Boolean = false
) : AbstractEspotAdapter<AbstractEspotAdapter.EspotActionListener>(carouselActionListener),
    TaltelinAdapter,
    ProductCarouselViewHolder.ProductCarouselViewHolderActionListener where T : EnrichedProduct, T : ProductQuantity {

    /**
     * Everything except onItemAction has an empty default body, so a listener only overrides the
     * callbacks it needs, the espot ones included.
     */
    interface ProductCarouselActionListener<T> : AbstractEspotAdapter.EspotActionListener {
        fun onItemAction(
            position: Int,
            product: T,
            itemAction: ItemAction,
            qty: Int = 0
        )

        fun onProductClick(
            position: Int,
            product: T,
            fromWaysToBuy: Boolean = false
        ) {
        }

        fun onMaxQuantityReached() {}

        override fun onEspotClicked(espot: Espot, position: Int) {}

        override fun onEspotVisible(espot: Espot, position: Int) {}

        override fun onEspotGone(espot: Espot, position: Int) {}
    }

    companion object {
        /**
         * The layout inflated for every product cell (view type 1002).
         */
        private val PRODUCT_CAROUSEL_CELL_LAYOUT_ID =
            R.layout.product_carousel_view_cell
    }

    init {
        // With stable ids, getItemId must return the same value for the same item across the full
        // refreshes done by updateViewModel and setItems.
        setHasStableIds(true)
    }

    /**
     * Espot positions always report type 1. Every other position takes its type from the model,
     * which is expected to return 1002 for a product or 1001 for the empty state.
     */
    override fun getItemViewType(position: Int): Int =
        if (displayEspotMap[position] != null) {
            // espot cell
            1
        } else {
            getNonEspotItemPosition(position).run {
                model.getItemViewType(this)
            }
        }

    /**
     * An espot's id is the hash of its impressionId. For a product, sumBefore counts the espots
     * ahead of this position: if it returns 1 at position 3, the model is asked for the id of item
     * 2.
     */
    override fun getItemId(position: Int): Long {
        val espot: Espot? = displayEspotMap[position]

        // An espot with a null impressionId falls through and is treated like a non-espot
        // position.
        if (espot != null && espot.impressionId != null) {
            return espot.impressionId.hashCode().toLong()
        }

        val nonEspotItemsBeforeAdapterPosition = sumBefore(displayEspotMap, position)
        val nonEspotPosition = position - nonEspotItemsBeforeAdapterPosition

        // If the model has no id for that index, NO_ID is returned.
        return model.getItemId(nonEspotPosition)
            ?: RecyclerView.NO_ID
    }

    fun updateViewModel(model: ProductCarouselAdapterModel<T>) {
        this.model = model
        notifyDataSetChanged()
    }

    /**
     * Espots are offered only while the model has products, so an empty carousel shows no promos.
     */
    override fun getDisplayEspots(): Boolean = model.hasProducts

    override fun onCreateEspotViewHolder(parent: ViewGroup): AbstractEspotViewHolder =
        EspotCarouselItemViewHolder(parent.inflate(EspotCarouselItemViewHolder.LAYOUT_ID))

    /**
     * Types other than 1002 and 1001, such as espot type 1, go to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // product cell
            1002 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(PRODUCT_CAROUSEL_CELL_LAYOUT_ID, parent, false)
                ProductCarouselViewHolder(view, this)
            }
            // empty state cell
            1001 -> CarouselEmptyViewHolder(
                parent.inflate(CarouselEmptyViewHolder.LAYOUT_ID)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * An espot holder whose position has no map entry is hidden rather than left showing stale
     * content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EspotViewHolder -> displayEspotMap[position]?.let {
                holder.bind(it, position, actionListener)
            } ?: holder.hide()
            else -> {
                val nonEspotPosition = position - sumBefore(displayEspotMap, position)
                when (holder) {
                    is ProductCarouselViewHolder -> {
                        // the first cell gets a left margin; a recycled holder loses it again
                        with(holder.itemView) {
                            layoutParams = (layoutParams as? RecyclerView.LayoutParams)?.apply {
                                leftMargin = if (position == 0) toPx(8, context) else 0
                            }
                        }
                        // A null cell view model leaves the holder unbound.
                        model.getCarouselItemViewModel(nonEspotPosition)?.apply {
                            holder.bind(this, position, hideStoreBasedFeatures)
                        }
                    }
                    is CarouselEmptyViewHolder -> {
                        // The empty state is bound only when both the drawable and the message
                        // were supplied.
                        emptyViewHolderDrawable?.let { drawable ->
                            emptyViewHolderMessage?.let { message ->
                                holder.bindEmptyState(drawable, message)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The base adapter's count is handed to the model, which returns the final total.
     */
    override fun getItemCount(): Int = model.getItemsCount(super.getItemCount())

    /**
     * Each callback drops the event if no product is found at the converted index.
     */
    override fun onItemAction(position: Int, itemAction: ItemAction, qty: Int) {
        getItemForPosition(position)?.let {
            carouselActionListener.onItemAction(position, it, itemAction, qty)
        }
    }

    // region ProductCarouselViewHolderActionListener
    override fun onProductClick(position: Int, waysToBuy: Boolean) {
        getItemForPosition(position)?.let {
            carouselActionListener.onProductClick(position, it, waysToBuy)
        }
    }

    /**
     * A tap on the cart quantity is reported as an ordinary product click, with fromWaysToBuy left
     * false.
     */
    override fun onTotalCartQtyClick(position: Int) {
        getItemForPosition(position)?.let {
            carouselActionListener.onProductClick(position, it)
        }
    }

    override fun onMaxQuantityReached() {
        carouselActionListener.onMaxQuantityReached()
    }
    // endregion

    override fun getItemPositionExcludingHeaders(adapterPosition: Int): Int = adapterPosition

    /**
     * Replaces the product list in place and refreshes every cell.
     */
    fun setItems(items: List<T>) {
        model.products = items
        notifyDataSetChanged()
    }

    /**
     * Indexes the products with the espot-adjusted position, not the raw adapter position.
     */
    private fun getItemForPosition(adapterPosition: Int): T? =
        model.products[getNonEspotItemPosition(adapterPosition)]

    /**
     * No notify call is made here, so this call does not rebind any cell.
     */
    fun setModalityType(modalityType: ModalityType) {
        model.modalityType = modalityType
    }
}
