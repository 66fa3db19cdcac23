package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltelin.mobile.R;

/**
 * Draws a one line divider under every list item: the rows that the {@link DecorationAdapter}
 * marks as unique (such as a header, a footer or the last row) get it inset by one padding, the
 * others by another.
 */
public class UniqueFirstAndLastRowDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final DecorationAdapter decorationAdapter;
    private final int uniqueRowStartPadding;
    private final int rowStartPadding;

    /**
     * @param decorationAdapter          Tells which rows are unique.
     * @param uniqueRowStartPaddingDimen The start padding of the unique rows' divider.
     * @param rowStartPaddingDimen       The start padding of the other rows' divider.
     */
    public UniqueFirstAndLastRowDecoration(Context context, DecorationAdapter decorationAdapter,
                                           @DimenRes int uniqueRowStartPaddingDimen,
                                           @DimenRes int rowStartPaddingDimen) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.decorationAdapter = decorationAdapter;
        this.uniqueRowStartPadding = context.getResources().getDimensionPixelSize(uniqueRowStartPaddingDimen);
        this.rowStartPadding = context.getResources().getDimensionPixelSize(rowStartPaddingDimen);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter == null) {
                continue;
            }
            boolean unique = decorationAdapter.shouldShowDecoration(adapter.getItemViewType(position), position);
            int left = parent.getPaddingLeft() + (unique ? uniqueRowStartPadding : rowStartPadding);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    /**
     * Decides which rows of a list are unique.
     */
    public interface DecorationAdapter {
        /**
         * @param itemViewType The row's view type.
         * @param position     The row's adapter position.
         * @return Whether the row is unique.
         */
        boolean shouldShowDecoration(int itemViewType, int position);
    }
}
