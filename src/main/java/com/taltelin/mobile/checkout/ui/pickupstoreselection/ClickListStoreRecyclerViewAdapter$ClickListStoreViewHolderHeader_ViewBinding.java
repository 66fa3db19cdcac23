/*
 * Binds the header holder's title text, detail text and divider by view id when constructed.
 * Calling unbind nulls those same three fields and drops the holder reference, so the holder stops
 * pointing at the views. Each instance serves one holder and can be cleared only once.
 */
package com.taltelin.mobile.checkout.ui.pickupstoreselection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class ClickListStoreRecyclerViewAdapter$ClickListStoreViewHolderHeader_ViewBinding implements Unbinder {
  private ClickListStoreRecyclerViewAdapter.ClickListStoreViewHolderHeader target;

  @UiThread
  public ClickListStoreRecyclerViewAdapter$ClickListStoreViewHolderHeader_ViewBinding(
      ClickListStoreRecyclerViewAdapter.ClickListStoreViewHolderHeader target, View source) {
    this.target = target;

    // Each required lookup throws if the inflated header layout lacks that id, so the layout must
    // contain all three views.
    target.clickListHeader = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'clickListHeader'", TextView.class);
    target.nonClickListHeaderText = Utils.findRequiredViewAsType(source, R.id.detailView, "field 'nonClickListHeaderText'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickListStoreRecyclerViewAdapter.ClickListStoreViewHolderHeader target = this.target;
    // A second unbind finds the target already nulled and throws, so a binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickListHeader = null;
    target.nonClickListHeaderText = null;
    target.viewDivider = null;
  }
}
