/*
 * Coupon row that can be swiped: the card is the foreground that moves, and a leave-behind strip
 * with an icon shows beneath it at the start or end side. It reuses CouponViewHolder for binding,
 * gives it qualifying-product callbacks that do nothing, and binds its three extra views with
 * ButterKnife in the constructor. reset hides the strip again.
 */
package com.taltelin.mobile.digitalcoupons.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.recyclerview.SwipeProductVH;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.adapters.QualifyingProductAdapter;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.ui.viewholders.CouponViewHolder;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SwipeCouponVH extends CouponViewHolder implements SwipeProductVH {

    @BindView(R.id.coupon_view_cell)
    CardView foreground;
    @BindView(R.id.coupon_leave_behind)
    LinearLayout leaveBehind;
    @BindView(R.id.coupon_leave_behind_image)
    ImageView leaveBehindImage;

    public SwipeCouponVH(View view, TaltelinContext taltelinContext, CouponViewHolder.CouponActionListener listener) {
        // Increment and decrement taps on this row's qualifying products are ignored.
        super(view, taltelinContext, listener, new QualifyingProductAdapter.ItemActionListener() {
            @Override
            public void onItemIncrement(@NotNull Coupon coupon, int position,
                    @Nullable CouponAnalytics analytics) {

            }

            @Override
            public void onItemDecrement(@NotNull Coupon coupon, int position,
                    @Nullable CouponAnalytics analytics) {

            }
        });
        // Binds foreground, leaveBehind and leaveBehindImage from the row view; the swipe methods
        // below need these set.
        ButterKnife.bind(this, view);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(layoutParams.getMarginStart() + 2);
        layoutParams.setMarginEnd(layoutParams.getMarginEnd() + 2);    }

    @Override
    public void showStartLeaveBehind(int backgroundColor, @Nullable Drawable drawable) {
        leaveBehind.setVisibility(View.VISIBLE);
        leaveBehind.setGravity(Gravity.START);
        leaveBehind.setBackgroundColor(backgroundColor);
        leaveBehindImage.setImageDrawable(drawable);
    }

    @Override
    public void showEndLeaveBehind(int backgroundColor, Drawable drawable) {
        leaveBehind.setVisibility(View.VISIBLE);
        leaveBehind.setGravity(Gravity.END);
        leaveBehind.setBackgroundColor(backgroundColor);
        leaveBehindImage.setImageDrawable(drawable);
    }

    @Override
    public View getForegroundView() {
        return foreground;
    }

    @Override
    public void reset() {
        // GONE hides the strip and also takes it out of the layout.
        leaveBehind.setVisibility(View.GONE);
    }
}
