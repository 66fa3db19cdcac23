package com.taltelin.mobile.components.recyclerview;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * An enriched product row that can be swiped away: the product moves with the swipe and uncovers
 * the leave-behind under it.
 */
public class SwipeProductViewHolder extends EnrichedProductViewHolder implements SwipeProductVH {

    // Bound by SwipeProductViewHolder_ViewBinding.
    protected LinearLayout leaveBehind;
    protected ImageView leaveBehindImage;
    protected View foreground;
    protected int backgroundColor;

    protected SwipeProductViewHolder(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    public void showStartLeaveBehind(int backgroundColor, @Nullable Drawable icon) {
        showLeaveBehind(Gravity.START, backgroundColor, icon);
    }

    @Override
    public void showEndLeaveBehind(int backgroundColor, @Nullable Drawable icon) {
        showLeaveBehind(Gravity.END, backgroundColor, icon);
    }

    private void showLeaveBehind(int gravity, int color, @Nullable Drawable icon) {
        leaveBehind.setVisibility(View.VISIBLE);
        leaveBehind.setGravity(gravity | Gravity.CENTER_VERTICAL);
        leaveBehind.setBackgroundColor(color);
        leaveBehindImage.setImageDrawable(icon);
    }

    @Override
    public View getForegroundView() {
        return foreground;
    }

    @Override
    public void reset() {
        leaveBehind.setVisibility(View.GONE);
        foreground.setTranslationX(0);
        foreground.setBackgroundColor(backgroundColor);
    }

    public static class Builder extends EnrichedProductViewHolder.Builder<Builder> {

        public Builder(@NonNull TaltelinContext taltelinContext, @NonNull ViewGroup parent) {
            super(taltelinContext, parent);
        }

        @Override
        protected int getLayoutId() {
            // Every swipeable row has the leave-behind of this layout under its product.
            return layout != 0 ? layout : R.layout.swipe_product_view;
        }

        @NonNull
        @Override
        public SwipeProductViewHolder create() {
            return new SwipeProductViewHolder(this);
        }
    }
}
