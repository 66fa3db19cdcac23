/*
 * Binds the fragment's three view fields by id from the inflated layout and clears them again on
 * unbind. The constructor throws if any view is missing or of the wrong type. unbind may run once
 * per binding; a second call throws IllegalStateException.
 */
package com.taltelin.mobile.searchhistory.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PredictiveTextOptionsFragment_ViewBinding implements Unbinder {
  private PredictiveTextOptionsFragment target;

  @UiThread
  public PredictiveTextOptionsFragment_ViewBinding(PredictiveTextOptionsFragment target, View source) {
    this.target = target;

    target.previousSearchesRecycler = Utils.findRequiredViewAsType(source, R.id.home_search_previous_searches_recycler, "field 'previousSearchesRecycler'", RecyclerView.class);
    target.predictiveOptionsListView = Utils.findRequiredViewAsType(source, R.id.predictive_options, "field 'predictiveOptionsListView'", RecyclerView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredictiveTextOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are nulled.
    this.target = null;

    target.previousSearchesRecycler = null;
    target.predictiveOptionsListView = null;
    target.categoryLayout = null;
  }
}
