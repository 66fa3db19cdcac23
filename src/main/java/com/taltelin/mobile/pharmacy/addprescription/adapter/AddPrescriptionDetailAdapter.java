/*
 * Shows a review list of prescription requests, one row per AddPrescriptionDetail, and fills each
 * row's text views according to the request's action. Every row is inflated from one layout.
 * ButterKnife fills the holder's view fields when the holder is built, so onBindViewHolder can
 * write straight into them. Two actions are recognized, a transfer from another pharmacy and a
 * request to call the doctor, and each decides which detail fields feed the shared set of text
 * views.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionDetail;
import com.taltelin.mobile.pharmacy.util.CommonUtil;

import java.util.List;

public class AddPrescriptionDetailAdapter extends RecyclerView.Adapter<AddPrescriptionDetailAdapter.PrescriptionsViewHolder> {

    /**
     * Held by reference, not copied, and a null list counts as empty in getItemCount.
     */
    private List<AddPrescriptionDetail> prescriptions;

    public AddPrescriptionDetailAdapter(List<AddPrescriptionDetail> prescriptions) {
        this.prescriptions = prescriptions;
    }

    @NonNull
    @Override
    public PrescriptionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pharmacy_add_prescription_step_three_review_med_item, parent, false);
        return new PrescriptionsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return prescriptions != null ? prescriptions.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PrescriptionsViewHolder holder, int position) {
        Resources resources = holder.itemView.getContext().getResources();

        AddPrescriptionDetail prescriptionDetail = prescriptions.get(position);

        // The action is matched case-insensitively against fixed display labels, so a label in any
        // letter case selects the same branch.
        if (prescriptionDetail.getAction().equalsIgnoreCase("Transfer from Another Pharmacy (Existing)")) {
            holder.addPrescriptionSelectionType.setText(R.string.pharmacy_add_prescription_step_three_transfer_txt);

            // The fill-later note appears only when the transfer does not need a refill. Otherwise
            // it is blanked so that a recycled row shows no leftover note.
            if (!prescriptionDetail.requiresRefill()) {
                holder.transferFillLater.setText(R.string.pharmacy_add_prescription_step_three_transfer_fill_later_txt);
            } else {
                holder.transferFillLater.setText("");
            }

            holder.transferFillLater.setTextColor(resources.getColor(R.color.material_grey_black_1000));

            holder.addPrescriptionMedicationName.setText(prescriptionDetail.getTransferMedName());

            // The number is shown as a suffix, so a transfer number of 12345 appears as "
            // (#12345)".
            holder.transferPrescriptionNumber.setText(" (#" + prescriptionDetail.getTransferRXNum() + ")");
            holder.addPrescriptionContactName.setText(prescriptionDetail.getTransferPharmacyName());
            holder.addPrescriptionContactNumber.setText(CommonUtil.getFormattedPhoneNumber(prescriptionDetail.getTransferPharmacyPhoneNum()));

        } else if (prescriptionDetail.getAction().equalsIgnoreCase("Call My Doctor (New)")) {
            holder.addPrescriptionSelectionType.setText(R.string.pharmacy_add_prescription_step_four_call_my_doctor_txt);
            // Views that only apply to transfers are cleared here so that a row reused from a
            // transfer item does not keep their text.
            holder.transferFillLater.setText("");

            holder.addPrescriptionMedicationName.setText(prescriptionDetail.getNewMedName());
            holder.transferPrescriptionNumber.setText("");
            // In this branch the contact views show the prescriber instead of a pharmacy.
            holder.addPrescriptionContactName.setText(prescriptionDetail.getPrescriberName());
            holder.addPrescriptionContactNumber.setText(CommonUtil.getFormattedPhoneNumber(prescriptionDetail.getPrescriberPhoneNum()));
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class PrescriptionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.transfer_prescription_text)
        TextView addPrescriptionSelectionType;
        @BindView(R.id.transfer_prescription_fill_later)
        TextView transferFillLater;
        @BindView(R.id.transfer_prescription_medication_name)
        TextView addPrescriptionMedicationName;
        @BindView(R.id.transfer_prescription_medication_number)
        TextView transferPrescriptionNumber;
        @BindView(R.id.transfer_prescription_pharmacy_name)
        TextView addPrescriptionContactName;
        @BindView(R.id.transfer_prescription_pharmacy_number)
        TextView addPrescriptionContactNumber;


        public PrescriptionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
