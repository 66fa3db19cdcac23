/*
 * Binds the eight view fields of StoresListFragment to views in the fragment's layout and nulls
 * them again on unbind. The constructor finds each child of source by resource id and checks its
 * type, throwing an exception that names the field if a view is missing or has another type. After
 * unbind the fragment's fields are null, and StoresListFragment's null checks on these fields
 * cover that state. A second unbind throws IllegalStateException.
 */
package com.taltelin.mobile.storelocator.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class StoresListFragment_ViewBinding implements Unbinder {
  private StoresListFragment target;

  @UiThread
  public StoresListFragment_ViewBinding(StoresListFragment target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.stores_list_view, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.stores_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyViewWrapper = Utils.findRequiredViewAsType(source, R.id.stores_list_empty_view_wrapper, "field 'emptyViewWrapper'", LinearLayout.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.store_locator_filter, "field 'filterButton'", TextView.class);
    target.storeTypeNearYou = Utils.findRequiredViewAsType(source, R.id.top_bar_stores_near_you, "field 'storeTypeNearYou'", TextView.class);
    target.listCount = Utils.findRequiredViewAsType(source, R.id.top_bar_list_count, "field 'listCount'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.topBarAndEmptyList = Utils.findRequiredViewAsType(source, R.id.top_bar_and_empty_list, "field 'topBarAndEmptyList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used up, so a repeated unbind fails
    // at the check above.
    this.target = null;

    target.linearLayout = null;
    target.recyclerView = null;
    target.emptyViewWrapper = null;
    target.filterButton = null;
    target.storeTypeNearYou = null;
    target.listCount = null;
    target.topBar = null;
    target.topBarAndEmptyList = null;
  }
}
