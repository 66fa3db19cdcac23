package com.taltelin.mobile.cart.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.taltelin.mobile.R
import com.taltelin.mobile.components.recyclerview.SwipeProductVH

/**
 * Swipe to delete for the cart's rows: a row swiped either way is reported to the listener, and
 * while it moves its leave-behind shows the delete colour and icon on the uncovered side.
 */
class CartSwipeTouchCallback(private val listener: Listener) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {

    /**
     * Told of the row swiped away; the list's pull to refresh is off while a row is swiped.
     */
    interface Listener {
        fun onItemDeleted(adapterPosition: Int)

        fun setRefreshEnabled(enable: Boolean)
    }

    private var deleteDrawable: Drawable? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    /**
     * Only the cart's item rows can be swiped.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if (viewHolder is SwipeProductVH) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        listener.setRefreshEnabled(actionState != ItemTouchHelper.ACTION_STATE_SWIPE)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onItemDeleted(viewHolder.adapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder !is SwipeProductVH) return
        val context = recyclerView.context
        val color = ContextCompat.getColor(context, R.color.cart_swipe_delete_background)
        when {
            dX < 0 -> viewHolder.showEndLeaveBehind(color, getDeleteDrawable(context))
            dX > 0 -> viewHolder.showStartLeaveBehind(color, getDeleteDrawable(context))
            else -> viewHolder.reset()
        }
        // Only the foreground moves; the leave-behind stays under it.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
            c, recyclerView, viewHolder.getForegroundView(), dX, dY, actionState, isCurrentlyActive
        )
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is SwipeProductVH) {
            viewHolder.getForegroundView().translationX = 0f
            viewHolder.reset()
        }
    }

    private fun getDeleteDrawable(context: Context): Drawable? {
        if (deleteDrawable == null) {
            deleteDrawable = ContextCompat.getDrawable(context, R.drawable.cart_swipe_delete_icon)
        }
        return deleteDrawable
    }
}
