/*
 * Binds the adapter's productViewCell field to the RelativeLayout with id product_view_cell inside
 * a given view, and clears the field again on unbind.
 */
package com.taltelin.mobile.weeklyitems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;

public class WeeklyCollectionSuggestedItemAdapter_ViewBinding implements Unbinder {
  private WeeklyCollectionSuggestedItemAdapter target;

  @UiThread
  public WeeklyCollectionSuggestedItemAdapter_ViewBinding(WeeklyCollectionSuggestedItemAdapter target,
      View source) {
    this.target = target;

    // Throws if the view is absent or is not a RelativeLayout; the description string names the
    // field in that error.
    target.productViewCell = Utils.findRequiredViewAsType(source, R.id.product_view_cell, "field 'productViewCell'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyCollectionSuggestedItemAdapter target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productViewCell = null;
  }
}
