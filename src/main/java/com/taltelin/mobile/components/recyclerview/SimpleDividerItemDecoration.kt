/*
 * Reserves a thin gap below selected RecyclerView rows and paints a tinted divider drawable into
 * that gap. The dividerDecider callback picks the rows. getItemOffsets asks it by the holder's
 * adapter position, and onDraw asks it by the child's adapter position, so both use the same rule.
 * The gap height comes from 1.toPx(context) and is fixed at construction. Padding only shrinks the
 * painted area inside that gap and never changes the space that is reserved.
 */
package com.taltelin.mobile.components.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.Px
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

import com.taltelin.mobile.R
import com.taltelin.mobile.util.app.toPx

class SimpleDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val mDivider: Drawable
    private val dividerHeight: Int
    /**
     * The default returns true, so every row gets a divider. During layout changes the
     * RecyclerView can report RecyclerView.NO_POSITION (-1), which is then passed in as the
     * position.
     */
    var dividerDecider: (position: Int) -> Boolean = { true }

    @ColorInt
    var color: Int

    private var paddingTop: Int = 0
    private var paddingEnd: Int = 0
    private var paddingBottom: Int = 0
    private var paddingStart: Int = 0

    init {
        color = ContextCompat.getColor(context, R.color.commonDivider)
        mDivider = context.getDrawable(R.drawable.divider_line)
        dividerHeight = 1.toPx(context)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // outRect is reused across calls, so it is cleared first so that rows without a divider
        // get no offset.
        outRect.setEmpty()
        val parentViewHolder = parent.findContainingViewHolder(view)
        if (parentViewHolder != null) {
            if (dividerDecider(parentViewHolder.adapterPosition)) {
                outRect.bottom = dividerHeight
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            if (dividerDecider(parent.getChildAdapterPosition(view))) {
                val params = view.layoutParams as RecyclerView.LayoutParams
                val top = view.bottom + params.bottomMargin
                val bottom = view.bottom + params.bottomMargin + dividerHeight

                // Top and bottom padding eat into the dividerHeight band. With a 1 px band and
                // paddingTop of 1, the bounds have zero height and nothing visible is drawn.
                mDivider.setBounds(paddingStart, top + paddingTop, c.width - paddingEnd, bottom - paddingBottom)
                mDivider.setTint(color)
                mDivider.draw(c)
            }
        }
    }

    /**
     * Any side left out resets to 0, and a later call replaces all four values.
     */
    fun setPadding(@Px top: Int = 0, @Px end: Int = 0, @Px bottom: Int = 0, @Px start: Int = 0) {
        paddingTop = top
        paddingEnd = end
        paddingBottom = bottom
        paddingStart = start
    }
}
