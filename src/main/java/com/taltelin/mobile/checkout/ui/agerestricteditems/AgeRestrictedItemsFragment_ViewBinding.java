/*
 * Binds AgeRestrictedItemsFragment's two @BindView fields to views in the inflated layout and
 * clears them on unbind. The constructor fails at once, with a message naming the field, if either
 * id is missing or has the wrong view type.
 */
package com.taltelin.mobile.checkout.ui.agerestricteditems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class AgeRestrictedItemsFragment_ViewBinding implements Unbinder {
  private AgeRestrictedItemsFragment target;

  @UiThread
  public AgeRestrictedItemsFragment_ViewBinding(AgeRestrictedItemsFragment target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.clicklist_store_results_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeRestrictedItemsFragment target = this.target;
    // unbind may run only once: the first call nulls target, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.recyclerView = null;
  }
}
