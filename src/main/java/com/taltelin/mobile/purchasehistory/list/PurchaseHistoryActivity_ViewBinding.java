/*
 * Binds the five view fields of PurchaseHistoryActivity by id and clears them again. The
 * one-argument constructor looks views up under the window's decor view. Each lookup is required,
 * so a missing id or a wrong view type throws rather than leaving a field null. unbind may run
 * only once, because it nulls the target reference and a second call throws.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PurchaseHistoryActivity_ViewBinding implements Unbinder {
  private PurchaseHistoryActivity target;

  @UiThread
  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target, View source) {
    this.target = target;

    target.noPurchaseText =
        Utils.findRequiredViewAsType(
            source, R.id.purchase_history_text, "field 'noPurchaseText'", TextView.class);
    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar =
        Utils.findRequiredViewAsType(
            source, R.id.purchase_history_spinner, "field 'progressBar'", ProgressBar.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(
            source, R.id.purchase_history_orders_list, "field 'recyclerView'", RecyclerView.class);
    target.pendingHeader =
        Utils.findRequiredViewAsType(
            source, R.id.purchase_history_pending_header, "field 'pendingHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseHistoryActivity target = this.target;
    // A second unbind sees target as null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.noPurchaseText = null;
    target.toolbar = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.pendingHeader = null;
  }
}
