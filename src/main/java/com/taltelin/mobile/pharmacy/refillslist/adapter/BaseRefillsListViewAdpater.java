package com.taltelin.mobile.pharmacy.refillslist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;

import java.util.List;

/**
 * The row of the refill lists (refills, refill order, auto refills): a section header, the
 * prescription's drug, number and last fill, its price, the status images and the add/remove
 * button, and the pharmacy's messages. The lists show or hide the parts they use; this adapter
 * finds the row's views for them and fills in the prescription's data.
 */
public class BaseRefillsListViewAdpater extends ArrayAdapter<PrescriptionRefill> {

    protected LinearLayout prescriptionSectionHeaderLayout;
    protected TextView prescriptionSectionHeaderTextView;
    protected View sectionDivider;
    protected View itemDivider;
    protected LinearLayout refillData;
    protected TextView prescriptionName;
    protected TextView prescriptionNumber;
    protected TextView lastRefillDate;
    protected TextView refillPrice;
    protected ImageView addToCartImage;
    protected ImageView readyImage;
    protected ImageView inProgressImage;
    protected ImageView tooSoonImage;
    protected ImageView inReviewImage;
    protected ImageView expiredImage;
    protected LinearLayout layoutPrescriptionMessages;

    public BaseRefillsListViewAdpater(Context context, int textViewResourceId,
            List<PrescriptionRefill> prescriptionRefills) {
        super(context, textViewResourceId, prescriptionRefills);
    }

    /**
     * The row (a recycled one when given), with the row's views found for the subclasses.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.pharmacy_refills_list_row, parent, false);
        }
        prescriptionSectionHeaderLayout = (LinearLayout) row.findViewById(R.id.pharmacy_refill_section_header);
        prescriptionSectionHeaderTextView = (TextView) row.findViewById(R.id.pharmacy_refill_section_header_text);
        sectionDivider = row.findViewById(R.id.pharmacy_refill_section_divider);
        itemDivider = row.findViewById(R.id.pharmacy_refill_item_divider);
        refillData = (LinearLayout) row.findViewById(R.id.layout_pharmacy_refill_data);
        prescriptionName = (TextView) row.findViewById(R.id.pharmacy_refill_prescription_name);
        prescriptionNumber = (TextView) row.findViewById(R.id.pharmacy_refill_prescription_number);
        lastRefillDate = (TextView) row.findViewById(R.id.pharmacy_refill_last_filled);
        refillPrice = (TextView) row.findViewById(R.id.pharmacy_refill_price);
        addToCartImage = (ImageView) row.findViewById(R.id.pharmacy_refill_add_to_cart);
        readyImage = (ImageView) row.findViewById(R.id.pharmacy_refill_status_ready);
        inProgressImage = (ImageView) row.findViewById(R.id.pharmacy_refill_status_in_progress);
        tooSoonImage = (ImageView) row.findViewById(R.id.pharmacy_refill_status_too_soon);
        inReviewImage = (ImageView) row.findViewById(R.id.pharmacy_refill_status_in_review);
        expiredImage = (ImageView) row.findViewById(R.id.pharmacy_refill_status_expired);
        layoutPrescriptionMessages = (LinearLayout) row.findViewById(R.id.pharmacy_refill_messages);
        return row;
    }

    /**
     * Shows the prescription's drug, number and last fill, and says them as the row's description.
     */
    protected void setDataSection(PrescriptionRefill prescriptionRefill) {
        prescriptionName.setText(prescriptionRefill.getDrugName());
        prescriptionNumber.setText("Rx: " + prescriptionRefill.getPrescriptionNumber());
        lastRefillDate.setText("Last Filled: " + prescriptionRefill.getLastFilledDateString());
        refillData.setContentDescription(prescriptionRefill.getDrugName() + ". "
                + prescriptionRefill.getDisplayableRefillStatus() + ". Prescription number "
                + prescriptionRefill.getPrescriptionNumber() + ". Last filled "
                + prescriptionRefill.getLastFilledAccessibleDateString() + ". ");
    }
}
