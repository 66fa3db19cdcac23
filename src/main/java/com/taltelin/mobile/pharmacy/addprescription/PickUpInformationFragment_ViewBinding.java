/*
 * Wires the views of a PickUpInformationFragment layout into its fields and later clears them. The
 * constructor looks up three lists, a no-card message and two next buttons in the given root view
 * and assigns them to the fragment. unbind then sets every one of those fields back to null, and a
 * binding can be unbound only once.
 */
package com.taltelin.mobile.pharmacy.addprescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PickUpInformationFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  private PickUpInformationFragment target;

  @UiThread
  public PickUpInformationFragment_ViewBinding(PickUpInformationFragment target, View source) {
    this.target = target;

    // An id missing from the layout leaves its field null instead of throwing, so the fragment
    // must check these fields before use; the quoted name only labels the error raised when a view
    // has the wrong type.
    target.addressList = Utils.findOptionalViewAsType(source, R.id.add_prescription_address_list, "field 'addressList'", RecyclerView.class);
    target.billingList = Utils.findOptionalViewAsType(source, R.id.add_prescription_billing_list, "field 'billingList'", RecyclerView.class);
    target.transferPrescriptionsList = Utils.findOptionalViewAsType(source, R.id.transfer_prescriptions_list, "field 'transferPrescriptionsList'", RecyclerView.class);
    target.noCardExists = Utils.findOptionalViewAsType(source, R.id.add_prescription_no_card_exists, "field 'noCardExists'", TextView.class);
    target.pickUpInfoNextButton = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_pickup_info_next_button, "field 'pickUpInfoNextButton'", Button.class);
    target.reviewRequestNextButton = Utils.findOptionalViewAsType(source, R.id.pharmacy_add_prescription_next_button, "field 'reviewRequestNextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickUpInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.addressList = null;
    target.billingList = null;
    target.transferPrescriptionsList = null;
    target.noCardExists = null;
    target.pickUpInfoNextButton = null;
    target.reviewRequestNextButton = null;
  }
}
