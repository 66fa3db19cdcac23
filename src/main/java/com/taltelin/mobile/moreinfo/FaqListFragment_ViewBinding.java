/*
 * Fills the fragment's RecyclerView field from the inflated view and clears that field again on
 * unbind.
 */
package com.taltelin.mobile.moreinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class FaqListFragment_ViewBinding implements Unbinder {
  private FaqListFragment target;

  @UiThread
  public FaqListFragment_ViewBinding(FaqListFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is missing or the view has another type, so the
    // layout must contain a RecyclerView with this id.
    target.faqListView = Utils.findRequiredViewAsType(source, R.id.faqListView, "field 'faqListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind throw rather than run again.
    this.target = null;

    target.faqListView = null;
  }
}
