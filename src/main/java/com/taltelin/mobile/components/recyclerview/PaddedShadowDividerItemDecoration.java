package com.taltelin.mobile.components.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The padded divider of {@link PaddedDividerItemDecoration} with a soft shadow under it, for lists
 * of cards: the items its {@link DecorationAdapter} picks get the divider and, below it, a shadow
 * that fades from grey to transparent.
 */
public class PaddedShadowDividerItemDecoration extends PaddedDividerItemDecoration {

    private static final int SHADOW_HEIGHT_DP = 4;
    private static final int SHADOW_START_COLOR = 0x33000000;

    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{SHADOW_START_COLOR, 0x00000000});
    private final int shadowHeight;
    @Nullable
    private final DecorationAdapter decorationAdapter;

    public PaddedShadowDividerItemDecoration(Context context, @Nullable DecorationAdapter decorationAdapter) {
        super(context, decorationAdapter);
        this.decorationAdapter = decorationAdapter;
        this.shadowHeight = Math.round(SHADOW_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    private boolean showsShadow(View view, RecyclerView parent) {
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
        super.getItemOffsets(outRect, view, parent, state);
        if (showsShadow(view, parent)) {
            outRect.bottom += shadowHeight;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (showsShadow(child, parent)) {
                super.getItemOffsets(offsets, child, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin + offsets.bottom;
                shadow.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + shadowHeight);
                shadow.draw(canvas);
            }
        }
    }

    /**
     * Decides which items of a list get the divider and its shadow.
     */
    public interface DecorationAdapter extends PaddedDividerItemDecoration.DecorationAdapter {
    }
}
