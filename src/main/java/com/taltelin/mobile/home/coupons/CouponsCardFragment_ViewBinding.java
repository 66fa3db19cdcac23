/*
 * Binds CouponsCardFragment's four @BindView fields to views found by id in the inflated card
 * layout, and clears them in unbind. The required-view lookups fail if an id is missing or has the
 * wrong type, naming the field in the message, so layout changes must keep these four ids.
 */
package com.taltelin.mobile.home.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class CouponsCardFragment_ViewBinding implements Unbinder {
  private CouponsCardFragment target;

  @UiThread
  public CouponsCardFragment_ViewBinding(CouponsCardFragment target, View source) {
    this.target = target;

    target.couponsNoText = Utils.findRequiredViewAsType(source, R.id.home_coupons_no_text, "field 'couponsNoText'", LinearLayout.class);
    target.couponListRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponListRecyclerView'", RecyclerView.class);
    // The View All button is bound as a plain View, so any view type with this id fits.
    target.viewAllCoupons = Utils.findRequiredView(source, R.id.home_coupons_view_all, "field 'viewAllCoupons'");
    target.ribbonText = Utils.findRequiredViewAsType(source, R.id.home_coupon_pager_title, "field 'ribbonText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsCardFragment target = this.target;
    // The target is cleared right after this check, so each binding can be unbound only once and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what hideOrShowViews in the fragment relies on to skip visibility
    // changes after the view is destroyed.
    target.couponsNoText = null;
    target.couponListRecyclerView = null;
    target.viewAllCoupons = null;
    target.ribbonText = null;
  }
}
