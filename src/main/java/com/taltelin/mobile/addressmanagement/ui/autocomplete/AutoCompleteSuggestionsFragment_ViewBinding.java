/*
 * Binds the suggestions fragment's recycler view and swipe-refresh layout from an inflated root
 * view using Butter Knife helpers, and sets both fields back to null on unbind. Build one instance
 * per view; unbind works once and a second call throws.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * ViewBinding for the presentation layer.
 */
public class AutoCompleteSuggestionsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null afterwards marks the bindings as cleared.
   */
  private AutoCompleteSuggestionsFragment target;

  /**
   * Constuctor.
   * @param target the fragment whose fields are bound
   * @param source the root view to look the bound views up in
   */
  @UiThread
  public AutoCompleteSuggestionsFragment_ViewBinding(AutoCompleteSuggestionsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.autocomplete_places, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dranotia.mobile.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoCompleteSuggestionsFragment target = this.target;
    // Because target is nulled before the views, a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
