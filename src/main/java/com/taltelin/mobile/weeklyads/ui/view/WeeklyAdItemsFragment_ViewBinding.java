/*
 * Binds the fragment's three view fields to views in its inflated layout and clears them again.
 * The constructor looks up each ID through ButterKnife's required-view helpers, which fail when a
 * view is missing or of the wrong type. unbind nulls every field and may run only once per
 * binding.
 */
package com.taltelin.mobile.weeklyads.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class WeeklyAdItemsFragment_ViewBinding implements Unbinder {
  private WeeklyAdItemsFragment target;

  @UiThread
  public WeeklyAdItemsFragment_ViewBinding(WeeklyAdItemsFragment target, View source) {
    this.target = target;

    target.noItemsFound = Utils.findRequiredView(source, R.id.emptyView, "field 'noItemsFound'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.itemsListView = Utils.findRequiredViewAsType(source, R.id.itemsListView, "field 'itemsListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyAdItemsFragment target = this.target;
    // target is nulled below, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noItemsFound = null;
    target.swipeRefreshLayout = null;
    target.itemsListView = null;
  }
}
