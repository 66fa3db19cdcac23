package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltelin.mobile.R;

/**
 * Draws a one line divider under list items, inset from the start by a padding. An optional
 * {@link DecorationAdapter} (usually the list's adapter) decides, by view type and adapter
 * position, which items get one; without it every item does.
 */
public class PaddedDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    @Nullable
    private final DecorationAdapter decorationAdapter;
    private final int startPadding;

    public PaddedDividerItemDecoration(Context context) {
        this(context, null);
    }

    public PaddedDividerItemDecoration(Context context, @Nullable DecorationAdapter decorationAdapter) {
        this(context, decorationAdapter, R.dimen.padded_divider_start_padding);
    }

    public PaddedDividerItemDecoration(Context context, @Nullable DecorationAdapter decorationAdapter,
                                       @DimenRes int startPaddingDimen) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.decorationAdapter = decorationAdapter;
        this.startPadding = context.getResources().getDimensionPixelSize(startPaddingDimen);
    }

    private boolean showsDecoration(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (decorationAdapter == null) {
            return true;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int viewType = adapter == null ? 0 : adapter.getItemViewType(position);
        return decorationAdapter.shouldShowDecoration(viewType, position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
        if (showsDecoration(view, parent)) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();
        int left = parent.getPaddingLeft() + startPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (showsDecoration(child, parent)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(canvas);
            }
        }
    }

    /**
     * Decides which items of a list get a divider.
     */
    public interface DecorationAdapter {
        /**
         * @param viewType        the item's view type
         * @param adapterPosition the item's adapter position
         * @return whether a divider is drawn under the item
         */
        boolean shouldShowDecoration(int viewType, int adapterPosition);
    }
}
