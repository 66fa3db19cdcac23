/*
 * Finds the fragment's store list, refresh layout and empty view in an inflated layout and stores
 * them in the fragment's fields; unbind sets them back to null. Each lookup fails with an error
 * naming the field when the id is missing or the view has the wrong type.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class FindMoreStoresFragment_ViewBinding implements Unbinder {
  private FindMoreStoresFragment target;

  @UiThread
  public FindMoreStoresFragment_ViewBinding(FindMoreStoresFragment target, View source) {
    this.target = target;

    target.storesList = Utils.findRequiredViewAsType(source, R.id.storeList, "field 'storesList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMoreStoresFragment target = this.target;
    // Unbinding is allowed only once, because the target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storesList = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}
