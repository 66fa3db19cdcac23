/*
 * Renders each prescription refill as a row with an auto refill switch and records enrollment
 * changes on the refill objects. getView reuses the base row and hides the header, cart image and
 * price. It adds the switch layout once per row view, then binds the text, a single message and
 * the switch. The switch's tag holds the row position, which onCheckedChanged uses to find the
 * refill, store the choice and pass the shared list to the AutoRefillEnrollmentToggle host.
 * Suspended or overdue rows show a read-only element in place of the switch.
 */
package com.taltelin.mobile.pharmacy.refillsauto.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.easyfill.HumanReadableMessage;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.ui.PrescriptionMessagesView;
import com.taltelin.mobile.pharmacy.refillslist.adapter.BaseRefillsListViewAdpater;
import com.taltelin.mobile.util.app.AccessibilityUtil;

import java.util.List;

/**
 * This class handles the Auto Refills list view layout setup and modification
 * events
 * 
 */
public class AutoRefillsListViewAdapter extends BaseRefillsListViewAdpater implements
                                                                           CompoundButton.OnCheckedChangeListener {

    /**
     * Same list passed to the base adapter; it is handed whole to the toggle host together with
     * the changed entry.
     */
    private List<PrescriptionRefill> prescriptionList;

    /**
     * Receives an event if any of the toggles change during visibility of this adapter
     */
    private AutoRefillEnrollmentToggle toggleHost;

    /**
     * Provides a toggle host which listens for toggle changes during toggles visibility
     */
    public void setAutoRefillEnrollmentToggleHost(AutoRefillEnrollmentToggle toggleHost) {
        this.toggleHost = toggleHost;
    }

    public AutoRefillsListViewAdapter(Context context, int textViewResourceId,
                                      List<PrescriptionRefill> objects) {
        super(context, textViewResourceId, objects);
        prescriptionList = objects;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);

        hideUnusedViews();
        // The switch must be added before setCellData, because setAutoRefillSwitch looks it up by
        // id and would get null on a freshly inflated row.
        addSwitchLayout(view, parent);
        setCellData(view, getItem(position), position);

        return view;
    }

    private void hideUnusedViews() {
        hideCellHeader();
        hideAddToCartImage();
        hidePriceValue();
    }

    private void hideCellHeader() {
        prescriptionSectionHeaderLayout.setVisibility(View.GONE);
    }

    private void hideAddToCartImage(){
        addToCartImage.setVisibility(View.GONE);
    }

    private void hidePriceValue() {
        refillPrice.setVisibility(View.GONE);
    }

    private void addSwitchLayout(View parentView, ViewGroup parent) {
        // Recycled row views already carry the switch from an earlier call, so the id check keeps
        // each row at one switch.
        if (parentView.findViewById(R.id.pharmacy_enable_auto_refill_switch) == null) {
            View switchView = inflateSwitch(parent);
            LinearLayout refillDataLayout = (LinearLayout) parentView
                    .findViewById(R.id.layout_pharmacy_refill_data);
            refillDataLayout.addView(switchView);
        }
    }

    private View inflateSwitch(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing parent with attachToRoot false gives the switch layout parameters generated by
        // the list without attaching it there; addSwitchLayout then adds it to the refill data
        // layout.
        return inflater.inflate(R.layout.pharmacy_refills_auto_enablerefill, parent, false);
    }

    private void setCellData(View view, PrescriptionRefill prescriptionRefill, int position) {
        setDataSection(prescriptionRefill);
        setPrescriptionMessages(prescriptionRefill);
        setAutoRefillSwitch(view, prescriptionRefill, position);
    }

    @Override
    protected void setDataSection(PrescriptionRefill prescriptionRefill) {
        prescriptionName.setText(prescriptionRefill.getDrugName());

        prescriptionNumber.setText("Rx: "
                                + prescriptionRefill.getPrescriptionNumber());
        lastRefillDate.setText("Last Filled" + ": "
                + prescriptionRefill.getLastFilledDateString());
        // The data block is kept out of accessibility traversal because the full spoken summary is
        // set as the switch's content description instead.
        ViewCompat.setImportantForAccessibility(refillData,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Builds the spoken summary for a row: name and status, the formatted prescription number, the
     * last filled date, then the can or cannot be changed string. After that, for each message
     * whose type is "alert" or "error" in any letter case, it adds the matching label, ". " and
     * the message text. For example, one message of type ALERT adds the alert label and its text,
     * while messages of any other type are left out.
     */
    private String setAdaRowData(PrescriptionRefill prescriptionRefill) {

        StringBuilder ada = new StringBuilder();
        ada.append((prescriptionRefill.getDrugName() + " " +
                prescriptionRefill.getDisplayableRefillStatus()) + ". ");

        ada.append("Prescription number " + AccessibilityUtil.formatNumber(prescriptionRefill
                .getPrescriptionNumber()) + ". ");

        ada.append("Last filled " + prescriptionRefill.getLastFilledAccessibleDateString() + ". ");

        // Suspended or overdue rows get the cannot-be-changed wording, the same condition under
        // which setAutoRefillSwitchEnabled hides the switch.
        if (prescriptionRefill.isAutoRefillSuspended() || prescriptionRefill.isOverdue()) {
            ada.append(refillPrice.getResources().getString(R.string.ada_pharmacy_auto_refill_cannot_be_changed));
        } else {
            ada.append(refillPrice.getResources().getString(R.string.ada_pharmacy_auto_refill_can_be_changed));
        }

        if(prescriptionRefill.getHumanReadableMessagesForAutoRefill() != null &&
                prescriptionRefill.getHumanReadableMessagesForAutoRefill().size() > 0){

            for(HumanReadableMessage humanReadableMessage : prescriptionRefill.getHumanReadableMessagesForAutoRefill()){
                String alertType = humanReadableMessage.getAlertType();
                if(alertType.equalsIgnoreCase("alert") ||
                        alertType.equalsIgnoreCase("error")){

                    if(alertType.equalsIgnoreCase("alert")){
                        ada.append(refillPrice.getResources().getString(R.string.ada_common_alert));
                    }
                    else{
                        ada.append(refillPrice.getResources().getString(R.string.ada_common_error));
                    }

                    ada.append(". " + humanReadableMessage.getMessageText() + ". ");
                }
            }
        }

        return ada.toString();
    }

    private void setPrescriptionMessages(PrescriptionRefill prescriptionRefill){

        List<HumanReadableMessage> humanReadableMessages = prescriptionRefill.getHumanReadableMessagesForAutoRefill();

        // The message block is shown only when exactly one auto refill message exists; zero, or
        // two or more, hide it.
        if(humanReadableMessages.size() == 1){
            layoutPrescriptionMessages.setVisibility(View.VISIBLE);
            PrescriptionMessagesView prescriptionMessagesView = new PrescriptionMessagesView(layoutPrescriptionMessages);
            prescriptionMessagesView.bindAutoRefillErrorPrescriptionMessages(humanReadableMessages);
        }
        else{
            layoutPrescriptionMessages.setVisibility(View.GONE);
        }
    }

    private void setAutoRefillSwitch(View parent, PrescriptionRefill prescriptionRefill, int position) {

        final CompoundButton switchButton = (CompoundButton) parent
                .findViewById(R.id.pharmacy_enable_auto_refill_switch);
        // The listener is removed while the recycled switch is set from the model, because
        // setChecked on a changed state would otherwise call onCheckedChanged and record a toggle
        // the user never made.
        switchButton.setOnCheckedChangeListener(null);

        setAutoRefillSwitchEnabled(parent, switchButton, prescriptionRefill, position);
        setAutoRefillSwitchStatus(switchButton, prescriptionRefill);

        switchButton.setOnCheckedChangeListener(this);

    }

    private void setAutoRefillSwitchEnabled(View parent, CompoundButton switchButton, PrescriptionRefill prescriptionRefill, int position){

        // The position tag is read back in onCheckedChanged to map the switch to its refill.
        switchButton.setTag(position);
        boolean isAutoRefillSuspended = prescriptionRefill.isAutoRefillSuspended();
        boolean isOverdue = prescriptionRefill.isOverdue();

        String ada = setAdaRowData(prescriptionRefill);

        View readOnlyToggle = parent.findViewById(R.id.pharmacy_enable_auto_refill_ada);
        readOnlyToggle.setFocusable(true);

        // Exactly one of the switch and the read-only element is visible; both get the same
        // description so either one announces the full row.
        if (isAutoRefillSuspended || isOverdue) {
            switchButton.setVisibility(View.GONE);
            readOnlyToggle.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            readOnlyToggle.setVisibility(View.GONE);
        }

        readOnlyToggle.setContentDescription(ada);
        switchButton.setContentDescription(ada);

    }

    private void setAutoRefillSwitchStatus(CompoundButton switchButton, PrescriptionRefill prescriptionRefill) {

        // A dirty refill shows the value from getNewEnrolledForAutoRefill, otherwise the stored
        // enrollment. Only the exact string "Y" checks the switch, so "y", "N" or any other value
        // leaves it unchecked.
        if (prescriptionRefill.isDirty()) {
            boolean isEligibleForAutoRefill = prescriptionRefill.getNewEnrolledForAutoRefill()
                    .equals("Y");
            switchButton.setChecked(isEligibleForAutoRefill);
        }
        else {
            boolean isEligibleForAutoRefill = prescriptionRefill.getEnrolledForAutoRefill()
                    .equals("Y");
            switchButton.setChecked(isEligibleForAutoRefill);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton switchButton, boolean isEnrolled) {

        // The tag set in setAutoRefillSwitchEnabled is an Integer; toString and parseInt turn it
        // back into the position.
        int enrolledPosition = Integer.parseInt(switchButton.getTag().toString());
        PrescriptionRefill enrolledPrescription = getItem(enrolledPosition);

        if (!isEnrolled) {
            AccessibilityUtil.announcement(switchButton, switchButton.getContext()
                    .getString(R.string.ada_pharmacy_auto_refill_disabled));
            // Turning the switch off on a refill already in progress adds an alert message and
            // redraws the list so setPrescriptionMessages can show it.
            if (enrolledPrescription.isAutoRefillInprogress()) {
                enrolledPrescription.addAutoRefillInprogressAlertMessage();
                notifyDataSetChanged();
            }
        }
        else {
            AccessibilityUtil.announcement(switchButton, switchButton.getContext()
                    .getString(R.string.ada_pharmacy_auto_refill_enabled));
        }

        setEnrollmentStatus(isEnrolled, enrolledPrescription);
        notifyRefillChanged(enrolledPrescription, isEnrolled);
    }

    private void setEnrollmentStatus(boolean isEnrolled, PrescriptionRefill enrolledPrescription) {

        // A dirty refill calls resetEnrollmentForAutoRefill instead of storing the new choice. A
        // refill that is not dirty stores "Y" or "N", which setAutoRefillSwitchStatus reads back
        // while the refill is dirty.
        if (enrolledPrescription.isDirty()) {
            enrolledPrescription.resetEnrollmentForAutoRefill();
        } else {
            setModifiedEnrollmentStatus(isEnrolled, enrolledPrescription);
        }
    }

    private void setModifiedEnrollmentStatus(boolean isEnrolled, PrescriptionRefill enrolledPrescription) {

        if (isEnrolled) {
            enrolledPrescription.setNewEnrolledForAutoRefill("Y");
        } else {
            enrolledPrescription.setNewEnrolledForAutoRefill("N");
        }
    }

    private void notifyRefillChanged(PrescriptionRefill entry, boolean isEnrolled) {

        // With no host set, the change is still kept on the refill, but nothing outside the
        // adapter is told.
        if (toggleHost != null) {
            toggleHost.onAutoRefillToggleChanged(prescriptionList, entry, isEnrolled);
        }
    }

    /**
     * Receives the whole list, the refill that changed and the new checked state, after
     * setEnrollmentStatus has already updated that refill.
     */
    public interface AutoRefillEnrollmentToggle {

        void onAutoRefillToggleChanged(List<PrescriptionRefill> prescriptionList,
                                       PrescriptionRefill entry, boolean isEnrolled);
    }
}
