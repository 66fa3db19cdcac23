/*
 * Finds the required view_more_items child of an item view and stores it in the holder's
 * viewMoreButton field. On unbind it clears that field and its own target, so a second unbind
 * throws IllegalStateException.
 */
package com.taltelin.mobile.home.search.products.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class SeeMoreItemsViewHolder_ViewBinding implements Unbinder {
  private SeeMoreItemsViewHolder target;

  @UiThread
  public SeeMoreItemsViewHolder_ViewBinding(SeeMoreItemsViewHolder target, View source) {
    this.target = target;

    target.viewMoreButton = Utils.findRequiredView(source, R.id.view_more_items, "field 'viewMoreButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMoreItemsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMoreButton = null;
  }
}
