/*
 * Finds the footer's button in an inflated row and stores it in the holder; unbind sets it back to
 * null. The lookup fails with an error naming the field if the id is missing or the view is not a
 * Button.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class TaltelinStoreViewHolderFooter_ViewBinding implements Unbinder {
  private TaltelinStoreViewHolderFooter target;

  @UiThread
  public TaltelinStoreViewHolderFooter_ViewBinding(TaltelinStoreViewHolderFooter target, View source) {
    this.target = target;

    target.findMoreStores = Utils.findRequiredViewAsType(source, R.id.find_more_stores, "field 'findMoreStores'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaltelinStoreViewHolderFooter target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findMoreStores = null;
  }
}
