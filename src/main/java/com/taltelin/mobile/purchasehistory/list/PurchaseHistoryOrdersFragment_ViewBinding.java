/*
 * Connects the fragment's three view fields to views from an inflated layout and clears them
 * again. The constructor looks each one up by id and type, and unbind nulls them so the fragment
 * no longer refers to those views. unbind can run only once per binding.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PurchaseHistoryOrdersFragment_ViewBinding implements Unbinder {
  private PurchaseHistoryOrdersFragment target;

  @UiThread
  public PurchaseHistoryOrdersFragment_ViewBinding(PurchaseHistoryOrdersFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and it names the field in the message.
    target.purchaseHistoryMessage = Utils.findRequiredViewAsType(source, R.id.purchase_history_text, "field 'purchaseHistoryMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.purchase_history_spinner, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.purchase_history_orders_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseHistoryOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseHistoryMessage = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
