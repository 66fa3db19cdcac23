/*
 * Finds the ten views of a store row in an inflated layout and stores them in the holder's fields;
 * unbind sets every one back to null. Each field has a matching null assignment, so adding a view
 * means adding both a lookup and a reset.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotia.mobile.R;
import com.taltelin.mobile.components.AdvancedCheckBox;

public class TaltelinStoreViewHolder_ViewBinding implements Unbinder {
  private TaltelinStoreViewHolder target;

  @UiThread
  public TaltelinStoreViewHolder_ViewBinding(TaltelinStoreViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong type, fails with an error
    // naming the field instead of leaving it null.
    target.checkStore = Utils.findRequiredViewAsType(source, R.id.check_store, "field 'checkStore'", AdvancedCheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, com.elvetro.sdk.R.id.title, "field 'title'", TextView.class);
    target.bigTitle = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.bigTitle, "field 'bigTitle'", TextView.class);
    target.addressLineOne = Utils.findRequiredViewAsType(source, R.id.address_line_one, "field 'addressLineOne'", TextView.class);
    target.addressLineTwo = Utils.findRequiredViewAsType(source, R.id.address_line_two, "field 'addressLineTwo'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.phone, "field 'phone'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.pickup = Utils.findRequiredViewAsType(source, R.id.pickup, "field 'pickup'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.delivery, "field 'delivery'", TextView.class);
    target.fulfillmentContainer = Utils.findRequiredView(source, com.taltelin.mobile.R.id.fulfillment_container, "field 'fulfillmentContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaltelinStoreViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkStore = null;
    target.title = null;
    target.bigTitle = null;
    target.addressLineOne = null;
    target.addressLineTwo = null;
    target.phone = null;
    target.distance = null;
    target.pickup = null;
    target.delivery = null;
    target.fulfillmentContainer = null;
  }
}
