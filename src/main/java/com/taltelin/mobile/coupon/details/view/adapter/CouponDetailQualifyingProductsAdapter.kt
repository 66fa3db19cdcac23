/*
 * Builds the coupon detail list of qualifying products entirely from the coupon property. Its
 * qualifyingProductState decides row count, view type, stable id and bound data: loading and
 * not-loaded states show one loading row, Error shows none, NoUpcs shows one message row, and
 * Expanded shows a header at position 0 followed by one row per product. Product view holders
 * report taps and cart actions by adapter position. Each is mapped to a product through getProduct
 * and forwarded to the CouponActionListener.
 */
package com.taltelin.mobile.coupon.details.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.mobile.R
import com.taltelin.mobile.commons.coupon.domains.QualifyingProductsState
import com.taltelin.mobile.commons.domains.CartProduct
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.coupon.analytics.util.toZeroBasedPosition
import com.taltelin.mobile.coupon.common.model.CouponState
import com.taltelin.mobile.coupon.details.view.viewholder.CouponQualifyingProductViewHolder
import com.taltelin.mobile.coupon.details.view.viewholder.QualifyingProductHeaderViewHolder
import com.taltelin.mobile.coupon.details.view.viewholder.QualifyingProductLoadingViewHolder
import com.taltelin.mobile.coupon.details.view.viewholder.QualifyingProductNoUpcsViewHolder
import com.taltelin.mobile.coupon.list.model.QualifyingProductSupport
import com.taltelin.mobile.coupon.list.view.adapter.CouponEspotAdapter
import com.taltelin.mobile.coupon.list.view.viewholder.LoadingViewHolder
import com.taltelin.mobile.digitalcoupons.model.state.StatefulCoupon
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction

/**
 * Recycler view adapter for the Coupon Detail screen which lists the coupon's qualifying products
 */
internal class CouponDetailQualifyingProductsAdapter(
    private val taltelinContext: TaltelinContext,
    private val qualifyingProductSupport: QualifyingProductSupport,
    private val actionListener: CouponEspotAdapter.CouponActionListener,
    private val hideStoreBasedFeatures: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CouponQualifyingProductViewHolder.CouponQualifyingProductActionListener {

    /**
     * Assigning this does not notify the adapter. A null coupon is counted and identified as
     * Loading.
     */
    var coupon: StatefulCoupon? = null

    /**
     * Expanded with three products gives 1 + 3 = 4 rows; an empty Expanded list still gives the
     * single header count.
     */
    override fun getItemCount(): Int =
        when (val qfpState = coupon?.qualifyingProductState ?: QualifyingProductsState.Loading) {
            is QualifyingProductsState.Loading -> COUNT_QFP_LOADING
            is QualifyingProductsState.Error -> COUNT_QFP_ERROR
            is QualifyingProductsState.Closed.NotLoaded -> COUNT_QFP_LOADING
            is QualifyingProductsState.Closed.NoUpcs -> COUNT_NO_UPCS
            is QualifyingProductsState.Expanded -> {
                // Header represents the first item on the list. Products follow after that count.
                COUNT_QFP_HEADER + qfpState.qualifyingProducts.size
            }
        }

    override fun getItemViewType(position: Int): Int {
        // With no coupon this returns RecyclerView's default type 0, which onCreateViewHolder
        // turns into a plain header.
        val statefulCoupon = coupon ?: return super.getItemViewType(position)
        // A redeemed coupon maps every row to the already-added header, whatever the product state
        // is.
        if (statefulCoupon.state == CouponState.Redeemed) {
            return VIEW_TYPE_HIDE_QUALIFYING_PRODUCTS
        }

        return when (statefulCoupon.qualifyingProductState) {
            is QualifyingProductsState.Loading,
            is QualifyingProductsState.Closed.NotLoaded -> VIEW_TYPE_QFP_LOADING
            is QualifyingProductsState.Closed.NoUpcs -> VIEW_TYPE_NO_UPCS
            is QualifyingProductsState.Expanded -> {
                // An empty product list is shown as a no-UPC message row, using the one row
                // getItemCount allots to the header.
                when ((statefulCoupon.qualifyingProductState as QualifyingProductsState.Expanded).qualifyingProducts.isEmpty()) {
                    true -> VIEW_TYPE_NO_UPCS
                    // Position 0 maps to product index -1, so getProduct returns null and the row
                    // is the header. Position 3 maps to the product at index 2.
                    false -> getProduct(position)?.let { VIEW_TYPE_PRODUCT } ?: VIEW_TYPE_QFP_HEADER
                }
            }
            is QualifyingProductsState.Error -> VIEW_TYPE_NO_LAYOUT
        }
    }

    /**
     * Product rows use the hash of their upc as id and other rows use the fixed negative ids. A
     * product whose upc is null falls back to the header id.
     */
    override fun getItemId(position: Int): Long =
        when (val qfpState = (coupon?.qualifyingProductState ?: QualifyingProductsState.Loading)) {
            is QualifyingProductsState.Loading,
            is QualifyingProductsState.Closed.NotLoaded -> ID_QFP_LOADING
            is QualifyingProductsState.Closed.NoUpcs -> ID_NO_UPCS
            is QualifyingProductsState.Error -> ID_NO_LAYOUT
            is QualifyingProductsState.Expanded -> {
                when (qfpState.qualifyingProducts.isEmpty()) {
                    true -> ID_NO_UPCS
                    else -> getProduct(position)?.upc?.hashCode()?.toLong() ?: ID_QFP_HEADER
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_QFP_LOADING -> QualifyingProductLoadingViewHolder(parent)
            VIEW_TYPE_QFP_HEADER -> QualifyingProductHeaderViewHolder(
                parent,
                R.layout.coupon_detail_qfp_header,
                hasAlreadyAdded = false
            )
            // The in-store preference is read when a holder is created, so existing holders keep
            // the value they were built with.
            VIEW_TYPE_PRODUCT -> CouponQualifyingProductViewHolder(
                this,
                taltelinContext,
                parent,
                isInStore = isFromInStore(),
                hideStoreBasedFeatures
            )
            VIEW_TYPE_NO_UPCS -> QualifyingProductNoUpcsViewHolder(parent)
            VIEW_TYPE_HIDE_QUALIFYING_PRODUCTS -> QualifyingProductHeaderViewHolder(
                parent,
                R.layout.coupon_detail_qfp_header,
                hasAlreadyAdded = true
            )
            else -> QualifyingProductHeaderViewHolder(
                parent,
                R.layout.coupon_detail_qfp_header,
                hasAlreadyAdded = false
            )
        }

    /**
     * Product rows bind only when getProduct finds a product at that position; otherwise the
     * holder keeps its previous content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadingViewHolder -> holder.bind(R.string.coupon_title_details)
            is CouponQualifyingProductViewHolder -> getProduct(position)?.let {
                holder.bind(
                    item = it,
                    hasAlreadyAdded = false,
                    activeModalityType = qualifyingProductSupport.activeModalityType,
                    hideStoreBasedFeatures = hideStoreBasedFeatures
                )
            }
            is QualifyingProductHeaderViewHolder -> holder.bind()
            is QualifyingProductLoadingViewHolder -> holder.bind()
            is QualifyingProductNoUpcsViewHolder -> coupon?.qualifyingProductState?.emptyText?.let {
                // Uses the state's emptyText when it has one; otherwise the holder binds its own
                // default text.
                holder.bind(
                    text = it
                )
            }
                ?: holder.bind()
            else -> {
                // Any holder type not handled here fails immediately rather than showing an
                // unbound row.
                throw IllegalStateException(
                    "Attempt to bind unknown viewHolder: ${holder::class.simpleName}"
                )
            }
        }
    }

    /**
     * Returns the Product (CartProduct) at the passed in [position]
     */
    private fun getProduct(position: Int): CartProduct? {
        // Subtracts the header count, so adapter position 1 is the first product. The header
        // position, positions past the end and any state other than Expanded all yield null.
        return (
            (coupon?.qualifyingProductState as? QualifyingProductsState.Expanded)
                ?.qualifyingProducts
                ?: emptyList()
            ).getOrNull(index = position - COUNT_QFP_HEADER)
    }

    /**
     * A press and a tap on the total cart quantity both report a plain product click; only view
     * options sets the flag.
     */
    override fun onItemPressed(position: Int) {
        couponQualifyingProductClick(position)
    }

    override fun onViewOptionsPressed(position: Int) {
        couponQualifyingProductClick(position, true)
    }

    override fun onTotalCartQuantityPressed(position: Int) {
        couponQualifyingProductClick(position)
    }

    private fun couponQualifyingProductClick(
        position: Int,
        isViewOptions: Boolean = false
    ) {
        // The coupon is always reported at position 0. The product is reported with its adapter
        // position, which counts the header, so the first product goes out as 1.
        getProduct(position)?.let { product ->
            coupon?.let { statefulCoupon ->
                actionListener.onCouponQualifyingProductClick(
                    statefulCoupon.coupon,
                    0.toZeroBasedPosition(),
                    product,
                    position.toZeroBasedPosition(),
                    isViewOptions
                )
            }
        }
    }

    override fun onItemAction(
        cartQty: Int,
        position: Int,
        itemAction: ItemAction
    ) {
        // Actions on positions that hold no product are dropped.
        getProduct(position)?.let { product ->
            if (itemAction == ItemAction.LIST_INCREMENT) {
                // Only LIST_INCREMENT redraws the row here; other actions do not refresh it in
                // this method.
                notifyItemChanged(position)
            }

            coupon?.coupon?.let {
                actionListener.onCouponQualifyingProductAction(
                    it,
                    0.toZeroBasedPosition(),
                    product,
                    position.toZeroBasedPosition(),
                    itemAction,
                    cartQty
                )
            }
        }
    }

    /**
     * Reaching the maximum quantity triggers nothing in this adapter.
     */
    override fun onMaxQuantityReached() {}

    /**
     * Whether the in-store mode preference is active
     */
    private fun isFromInStore(): Boolean {
        // Defaults to false when the preference has never been written.
        return taltelinContext.preferencesManager.getBoolean("IN_STORE_ACTIVE", false)
    }

    companion object {
        /**
         * Error shows no rows, and every other state without products shows exactly one.
         */
        private const val COUNT_QFP_ERROR = 0
        private const val COUNT_QFP_LOADING = 1
        private const val COUNT_QFP_HEADER = 1
        private const val COUNT_NO_UPCS: Int = 1

        /**
         * View type values only need to be distinct from each other; they do not follow row order.
         */
        private const val VIEW_TYPE_QFP_HEADER = 200
        private const val VIEW_TYPE_QFP_LOADING = 201
        private const val VIEW_TYPE_PRODUCT = 204
        private const val VIEW_TYPE_NO_LAYOUT = 203
        private const val VIEW_TYPE_NO_UPCS = 202
        private const val VIEW_TYPE_HIDE_QUALIFYING_PRODUCTS = 205

        // Fixed negative IDs for rows that are not products
        private const val ID_QFP_HEADER = -2000L
        private const val ID_QFP_LOADING = -2001L
        private const val ID_NO_UPCS = -2002L
        private const val ID_NO_LAYOUT = -2003L
    }
}
