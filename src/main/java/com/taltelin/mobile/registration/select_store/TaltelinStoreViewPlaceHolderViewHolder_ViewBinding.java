/*
 * ButterKnife binding for TaltelinStoreViewPlaceHolderViewHolder. The constructor finds the
 * placeholder_no_items_text TextView in the row view and stores it in the holder's noItemsText
 * field. unbind nulls that field and drops the holder.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

/**
 * ViewBinding.
 */
public class TaltelinStoreViewPlaceHolderViewHolder_ViewBinding implements Unbinder {
  private TaltelinStoreViewPlaceHolderViewHolder target;

  @UiThread
  public TaltelinStoreViewPlaceHolderViewHolder_ViewBinding(TaltelinStoreViewPlaceHolderViewHolder target, View source) {
    this.target = target;

    target.noItemsText = Utils.findRequiredViewAsType(source, R.id.placeholder_no_items_text, "field 'noItemsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaltelinStoreViewPlaceHolderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noItemsText = null;
  }
}
