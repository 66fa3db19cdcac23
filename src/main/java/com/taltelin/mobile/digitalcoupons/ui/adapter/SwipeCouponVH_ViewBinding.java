/*
 * Fills and clears the three ButterKnife-bound views of SwipeCouponVH from a row view. The
 * constructor looks up each id and fails if a view is missing or of another type. unbind nulls the
 * views once and throws if called again.
 */
package com.taltelin.mobile.digitalcoupons.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class SwipeCouponVH_ViewBinding implements Unbinder {
  private SwipeCouponVH target;

  @UiThread
  public SwipeCouponVH_ViewBinding(SwipeCouponVH target, View source) {
    this.target = target;

    target.leaveBehindImage = Utils.findRequiredViewAsType(source, R.id.coupon_leave_behind_image, "field 'leaveBehindImage'", ImageView.class);
    target.leaveBehind = Utils.findRequiredViewAsType(source, R.id.coupon_leave_behind, "field 'leaveBehind'", LinearLayout.class);
    target.foreground = Utils.findRequiredViewAsType(source, R.id.coupon_view_cell, "field 'foreground'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeCouponVH target = this.target;
    // A second unbind finds the target already null and throws, so each binding is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaveBehindImage = null;
    target.leaveBehind = null;
    target.foreground = null;
  }
}
