/*
 * Lets a coupon group screen reuse the coupon espot adapter while showing a single error row or
 * zero-state row instead of coupons, chosen from couponGroupState and the inherited couponList.
 * getItemViewType and getItemId check the same conditions in the same order (error first, then a
 * finished but empty list), so a row's view type and stable id always agree; every other case goes
 * to the base class. onCreateViewHolder inflates one layout per group view type, and
 * onBindViewHolder binds the group holders without using the position.
 */
package com.taltelin.mobile.coupon.list.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.extensions.inflate
import com.taltelin.mobile.R
import com.taltelin.mobile.coupon.list.model.CouponGroupState
import com.taltelin.mobile.coupon.list.model.QualifyingProductSupport
import com.taltelin.mobile.coupon.list.view.viewholder.CouponGroupErrorStateViewHolder
import com.taltelin.mobile.coupon.list.view.viewholder.CouponGroupViewHolder
import com.taltelin.mobile.coupon.list.view.viewholder.CouponGroupZeroStateViewHolder
import com.taltelin.mobile.digitalcoupons.model.state.CouponList
import com.taltelin.mobile.savings.common.view.viewholder.SavingsErrorViewHolder

internal class CouponGroupEspotAdapter(
    actionListener: CouponGroupActionListener,
    qualifyingProductSupport: QualifyingProductSupport
) : CouponEspotAdapter<CouponGroupEspotAdapter.CouponGroupActionListener>(
    actionListener, qualifyingProductSupport
) {

    /**
     * One listener object has to handle both the base adapter's coupon callbacks and the savings
     * error view's callbacks, so this interface joins the two.
     */
    interface CouponGroupActionListener :
        CouponEspotAdapter.CouponActionListener,
        SavingsErrorViewHolder.SavingsErrorActionListener

    /**
     * Starts as Loading, and the setter is the default one, so assigning a new state does not
     * notify the adapter; the new value is only read the next time types or ids are queried.
     */
    var couponGroupState: CouponGroupState = CouponGroupState.Loading

    override fun getItemViewType(position: Int): Int {
        // A local copy gives one read of couponList, so the Loading check and isEmpty() see the
        // same object.
        val list = couponList
        return when {
            couponGroupState is CouponGroupState.Error -> VIEW_TYPE_COUPON_GROUP_ERROR_STATE
            // The Loading check means an empty list that is still loading is not treated as empty;
            // for example, state Loaded with a finished empty list gives type 201, while Error
            // gives 202 whatever the list holds.
            list !is CouponList.Loading && list.isEmpty() -> VIEW_TYPE_COUPON_GROUP_ZERO_STATE
            else -> super.getItemViewType(position)
        }
    }

    override fun getItemId(position: Int): Long {
        val list = couponList
        val state = couponGroupState

        return when {
            state is CouponGroupState.Error -> ID_COUPON_GROUP_ERROR_STATE
            list !is CouponList.Loading && list.isEmpty() -> ID_COUPON_GROUP_ZERO_STATE
            // When the state is Loaded and the list is not empty, every position reports the same
            // id, -2000.
            state is CouponGroupState.Loaded -> ID_COUPON_GROUP
            else ->  super.getItemId(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type not matched here, including the base class's own types, is created by
            // super.
            VIEW_TYPE_COUPON_GROUP_CONTENT ->
                CouponGroupViewHolder(
                    parent.inflate(R.layout.coupon_group_view_holder)
                )
            VIEW_TYPE_COUPON_GROUP_ZERO_STATE ->
                CouponGroupZeroStateViewHolder(
                    parent.inflate(R.layout.coupon_zero_state)
                )
            VIEW_TYPE_COUPON_GROUP_ERROR_STATE ->
                CouponGroupErrorStateViewHolder(
                    parent.inflate(R.layout.coupon_refresh_error)
                )
            else -> super.onCreateViewHolder(parent, viewType)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CouponGroupViewHolder -> holder.bind()
            is CouponGroupZeroStateViewHolder -> holder.bind()
            else -> super.onBindViewHolder(holder, position)
        }
    }

    companion object {
        /**
         * Private view types; a value this adapter does not create falls through to the base
         * class.
         */
        private const val VIEW_TYPE_COUPON_GROUP_CONTENT = 200
        private const val VIEW_TYPE_COUPON_GROUP_ZERO_STATE = 201
        private const val VIEW_TYPE_COUPON_GROUP_ERROR_STATE = 202

        /**
         * Negative stable ids, one per group row kind, matched with the view types above.
         */
        private const val ID_COUPON_GROUP: Long = -2000L
        private const val ID_COUPON_GROUP_ZERO_STATE: Long = -2001L
        private const val ID_COUPON_GROUP_ERROR_STATE: Long = -2002L
    }
}
