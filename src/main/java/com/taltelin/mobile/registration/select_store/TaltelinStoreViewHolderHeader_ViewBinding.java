/*
 * Finds the header's address text and edit button in an inflated row and stores them in the
 * holder; unbind sets both back to null. Each lookup fails with an error naming the field if the
 * id is missing or the view has the wrong type.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class TaltelinStoreViewHolderHeader_ViewBinding implements Unbinder {
  private TaltelinStoreViewHolderHeader target;

  @UiThread
  public TaltelinStoreViewHolderHeader_ViewBinding(TaltelinStoreViewHolderHeader target, View source) {
    this.target = target;

    target.currentAddressText = Utils.findRequiredViewAsType(source, R.id.currentAddressText, "field 'currentAddressText'", TextView.class);
    target.editAddressButton = Utils.findRequiredViewAsType(source, R.id.registration_edit_address_button, "field 'editAddressButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaltelinStoreViewHolderHeader target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentAddressText = null;
    target.editAddressButton = null;
  }
}
