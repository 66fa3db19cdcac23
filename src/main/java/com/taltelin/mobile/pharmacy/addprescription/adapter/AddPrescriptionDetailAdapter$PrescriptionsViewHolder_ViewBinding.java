/*
 * Connects a prescription row's view holder to the text views in its row layout, and later
 * detaches them. The constructor looks up six views by id inside the row's root view and stores
 * each one in the matching holder field. unbind clears the same six fields. A binding must exist
 * before unbind is called, and unbind may run only once for each binding.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class AddPrescriptionDetailAdapter$PrescriptionsViewHolder_ViewBinding implements Unbinder {
  private AddPrescriptionDetailAdapter.PrescriptionsViewHolder target;

  @UiThread
  public AddPrescriptionDetailAdapter$PrescriptionsViewHolder_ViewBinding(
      AddPrescriptionDetailAdapter.PrescriptionsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not a TextView, so the row layout must contain all six ids.
    target.addPrescriptionSelectionType = Utils.findRequiredViewAsType(source, R.id.transfer_prescription_text, "field 'addPrescriptionSelectionType'", TextView.class);
    target.transferFillLater = Utils.findRequiredViewAsType(source, R.id.transfer_prescription_fill_later, "field 'transferFillLater'", TextView.class);
    target.addPrescriptionMedicationName = Utils.findRequiredViewAsType(source, R.id.transfer_prescription_medication_name, "field 'addPrescriptionMedicationName'", TextView.class);
    target.transferPrescriptionNumber = Utils.findRequiredViewAsType(source, R.id.transfer_prescription_medication_number, "field 'transferPrescriptionNumber'", TextView.class);
    target.addPrescriptionContactName = Utils.findRequiredViewAsType(source, R.id.transfer_prescription_pharmacy_name, "field 'addPrescriptionContactName'", TextView.class);
    target.addPrescriptionContactNumber = Utils.findRequiredViewAsType(source, R.id.transfer_prescription_pharmacy_number, "field 'addPrescriptionContactNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPrescriptionDetailAdapter.PrescriptionsViewHolder target = this.target;
    // A second unbind call throws because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPrescriptionSelectionType = null;
    target.transferFillLater = null;
    target.addPrescriptionMedicationName = null;
    target.transferPrescriptionNumber = null;
    target.addPrescriptionContactName = null;
    target.addPrescriptionContactNumber = null;
  }
}
