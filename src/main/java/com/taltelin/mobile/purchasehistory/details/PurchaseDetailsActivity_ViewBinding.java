/*
 * Looks up each view field of a PurchaseDetailsActivity in a layout tree and assigns it, then
 * clears those same fields on unbind. The one-argument constructor passes the window's decor view
 * as the search root to the two-argument one. A binding can be released only once.
 */
package com.taltelin.mobile.purchasehistory.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;
import com.taltelin.mobile.components.bottom_bar.BottomBar;

/**
 * Activity's view binding.
 *
 */
public class PurchaseDetailsActivity_ViewBinding implements Unbinder {
  private PurchaseDetailsActivity target;

  /**
   * Activity view binding with default decor view.
   *
   * @param target the target activity.
   */
  @UiThread
  public PurchaseDetailsActivity_ViewBinding(PurchaseDetailsActivity target) {
    // Searching from the decor view covers the whole window content, so the activity's layout must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Activity view binding with view for injection.
   *
   * @param target the target activity.
   * @param source the view to be injected.
   */
  @UiThread
  public PurchaseDetailsActivity_ViewBinding(PurchaseDetailsActivity target, View source) {
    // Keeping the target lets unbind clear the same fields later, and a non-null target marks the
    // binding as still live.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name appears in that error message.
    target.progressBar = Utils.findRequiredViewAsType(source,
        R.id.purchase_details_spinner, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar,
        "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    target.modifyOrderButton = Utils.findRequiredViewAsType(source,
        com.taltelin.mobile.R.id.purchase_details_modify_order, "field 'modifyOrderButton'", Button.class);
    target.bottomBar = Utils.findRequiredViewAsType(source,
        com.taltelin.mobile.R.id.purchase_details_bottom_bar, "field 'bottomBar'", BottomBar.class);
    target.responseError = Utils.findRequiredViewAsType(source, R.id.response_error,
        "field 'responseError'", TextView.class);
    target.restrictModifyMessage = Utils.findRequiredViewAsType(source,
        com.taltelin.mobile.R.id.restrict_Modify_Message, "field 'restrictModifyMessage'", TextView.class);
  }

  /**
   * Unbind the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping these references lets the views be released; the activity must not use these fields
    // after unbind.
    target.progressBar = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.modifyOrderButton = null;
    target.bottomBar = null;
    target.responseError = null;
    target.restrictModifyMessage = null;
  }
}
