/*
 * Binds two views from the fragment's layout into its fields with Butter Knife and clears them
 * again on unbind. The constructor looks up both views by id in source and fails if either is
 * absent or of the wrong type. unbind may run only once, after which this binding no longer refers
 * to the fragment.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class CouponDetailFragment_ViewBinding implements Unbinder {
  private CouponDetailFragment target;

  @UiThread
  public CouponDetailFragment_ViewBinding(CouponDetailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_details_recycler, "field 'recyclerView'", RecyclerView.class);
    target.couponsErrorTextView = Utils.findRequiredViewAsType(source, R.id.coupons_error_message, "field 'couponsErrorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.couponsErrorTextView = null;
  }
}
