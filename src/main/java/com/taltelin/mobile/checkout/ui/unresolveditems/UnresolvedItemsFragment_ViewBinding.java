/*
 * Connects the fragment's list and refresh layout to views in the inflated layout when
 * constructed, and clears both fields on unbind.
 */
package com.taltelin.mobile.checkout.ui.unresolveditems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class UnresolvedItemsFragment_ViewBinding implements Unbinder {
  private UnresolvedItemsFragment target;

  @UiThread
  public UnresolvedItemsFragment_ViewBinding(UnresolvedItemsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has another type, and the quoted field
    // name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.clicklist_store_results_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnresolvedItemsFragment target = this.target;
    // Clearing the target makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefresh = null;
  }
}
