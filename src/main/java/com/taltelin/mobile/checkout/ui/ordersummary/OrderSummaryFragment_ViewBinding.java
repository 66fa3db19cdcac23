/*
 * Links the fragment's RecyclerView field to the inflated layout and clears it again. The
 * constructor looks the view up by id, and unbind drops both the target and the field.
 */
package com.taltelin.mobile.checkout.ui.ordersummary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class OrderSummaryFragment_ViewBinding implements Unbinder {
  private OrderSummaryFragment target;

  @UiThread
  public OrderSummaryFragment_ViewBinding(OrderSummaryFragment target, View source) {
    this.target = target;

    // The view with this id is required and must be a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_summary_items, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSummaryFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
