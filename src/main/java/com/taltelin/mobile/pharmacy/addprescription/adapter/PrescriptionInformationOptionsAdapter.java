/*
 * Builds one expandable card per prescription entry in the add-or-transfer step. Each card has an
 * action picker opened through a custom popup, plus either a new-prescription form (medication,
 * prescriber, prescriber phone) or a transfer form (medication, prescription number, pharmacy,
 * pharmacy phone, refill checkbox). getView inflates a fresh row on every call, fills it from the
 * AddPrescriptionDetail at that position, and attaches listeners that write edits straight back
 * into that shared list. Adapter-wide fields tie the rows together: nextFlag turns on error
 * display, validationOn pauses text validation while a pick resets a row, and count drives the
 * remove and single-card layout. Expand, collapse and remove change only the model, then call
 * notifyDataSetChanged so every row is rebuilt from it.
 */
package com.taltelin.mobile.pharmacy.addprescription.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.AdvancedCheckBox;
import com.taltelin.mobile.pharmacy.PharmacyErrorLayout;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddPrescriptionDetail;
import com.taltelin.mobile.pharmacy.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter listing the prescriptions to add or transfer
 */
public class PrescriptionInformationOptionsAdapter extends BaseAdapter {

    /**
     * Label of the last action picked in any row's popup; shared by every row and compared against
     * the option labels to choose which form to show. The labels in addTransferOptions are also
     * the stored action values, since the popup saves the picked label with setAction and getView
     * matches getAction against the same literals, so renaming a label means changing those
     * comparisons too.
     */
    private String selectedOption = "";
    // Prescriptions shown in the list
    private List<AddPrescriptionDetail> prescriptions = new ArrayList<>();
    // To show spinner values
    private String[] addTransferOptions = {"Select An Action", "Call My Doctor (New)",
            "Transfer from Another Pharmacy (Existing)"};

    /**
     * When true, getView paints validation errors on each row's fields and action spinner. It
     * starts from the constructor argument and is switched on by any text field that fails
     * validation; nothing in this class sets it back to false, so once on it applies to every row
     * on every rebuild.
     */
    boolean nextFlag = false;

    /**
     * Accepts text that starts with letters or spaces and may continue with single apostrophes,
     * commas, dots or hyphens each followed by a letter or space. For example "O'Neil" matches as
     * "O", then "'N", then "eil", and "Dr. Smith" as "Dr", then ". ", then "Smith". At least one
     * character is required. Used for prescriber and pharmacy names.
     */
    private String namePattern = "^[a-zA-Z ]+(?:(?:\\. ?|[\\'\\,\\-][a-zA-Z ])(?:[a-zA-Z]|\\. ?|[\\'\\,\\-][a-zA-Z ])*)?$";
    /**
     * Used for both phone fields; validateCurrField compares the pattern it receives against this
     * string to choose its phone branch.
     */
    private String mobileNumPattern = "\"^1?[02-9]\\\\d{9}$\"";
    /**
     * Letters, digits, underscore, dot and hyphen, any length including none; checks the transfer
     * prescription number, so "RX-123.4" passes while "RX 123" fails on the space.
     */
    private String prescriptionNumAndNamePattern = "^[a-zA-Z0-9_.-]*$";
    /**
     * Letters, digits and whitespace, any length including none; checks both medication-name
     * fields, so "Amoxicillin 500" passes but "Co-trimoxazole" fails on the hyphen.
     */
    private String prescriptionNamePattern = "^[a-zA-Z0-9\\s]*$";
    /**
     * Turned off while an action pick refills a row's text fields, so the validating watchers skip
     * those programmatic setText calls, and turned back on right after.
     */
    private boolean validationOn = true;
    /**
     * Set from the constructor; when true, the empty-field checks at the end of getView are
     * skipped, so blank fields that were never edited show no error.
     */
    private boolean addRx = false;

    /**
     * Number of entries tracked apart from the list size. The remove link decrements it, and it
     * decides whether the remove and arrow controls appear (more than one) or the lone card's form
     * is forced open (exactly one).
     */
    private int count;
    /**
     * @param count Initialize with total prescriptions
     */
    public PrescriptionInformationOptionsAdapter(
            int count, List<AddPrescriptionDetail> prescriptions, boolean nextFlag, boolean addRx) {
        this.count = count;
        // The list is held by reference, so edits and removals made through this adapter are seen
        // by whoever passed it in.
        this.prescriptions = prescriptions;
        this.nextFlag = nextFlag;
        this.addRx = addRx;
    }

    /**
     * Getter for count of prescrptions is returned
     */
    @Override
    public int getCount() {
        // Row count comes from the live list rather than from count, so a removal shows up as soon
        // as notifyDataSetChanged is called.
        return prescriptions.size();
    }

    /**
     * Getter for prescription Object is returned
     */
    @Override
    public Object getItem(int position) {

        // Returns the AddPrescriptionDetail itself; callers must cast it.
        return prescriptions.get(position);
    }

    /**
     * Getter for total view type count is returned
     */
    @Override
    public int getViewTypeCount() {
        // Each position gets its own view type (see getItemViewType), so the ListView never hands
        // one row's recycled view to a different position; getView inflates a new view regardless.
        return getCount();
    }

    /**
     * Getter for item id is returned
     */
    @Override
    public long getItemId(int position) {

        // The id is just the position, so ids shift when an entry before it is removed.
        return position;
    }
    /**
     * getItemViewType() method returns a corresponding view type to the specified position
     */
    @Override
    public int getItemViewType(int position) {
        // Type equals position, in the range 0 to size minus one, matching the type count reported
        // above.
        return position;
    }

    /**
     * Access elements present in the layout
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call and ignores convertView, so all per-row state
        // (listeners, watchers, visibility) is rebuilt from the model each time. The null root
        // means the layout root's parameters are not resolved against the list.
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.pharmacy_add_prescription_step_two_add_and_transfer_details, null);
        ViewHolder holder = new ViewHolder();

        holder.spinner =
                (Spinner) itemView.findViewById(R.id.pharmacy_add_prescription_prescription_filter);
        holder.spinnerLine =
                itemView.findViewById(R.id.pharmacy_add_prescription_filter_line);
        holder.spinnerErrorLayout =
                (PharmacyErrorLayout) itemView.findViewById(
                        R.id.pharmacy_error_prescription_filter);
        holder.linearLayoutNewRx =
                (LinearLayout) itemView.findViewById(
                R.id.add_prescription_new_rx);
        holder.linearLayoutTransferRx =
                (LinearLayout) itemView.findViewById(
                R.id.add_prescription_transfer_rx);
        holder.linearLayoutNewRx.setDescendantFocusability(
                ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        holder.linearLayoutTransferRx.setDescendantFocusability(
                ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        holder.relativeLayoutRemove =
                itemView.findViewById(
                        R.id.pharmacy_add_or_transfer_prescription_step_two_remove);
        holder.upArrowForCollapse =
                itemView.findViewById(
                        R.id.pharmacy_add_prescription_arrow_up_collapse);
        holder.downArrowExpand =
                itemView.findViewById(
                        R.id.pharmacy_add_prescription_arrow_down_expand);
        holder.removePrescription =
                itemView.findViewById(
                        R.id.pharmacy_add_or_transfer_remove_prescription);
        holder.totalPrescription =
                itemView.findViewById(
                        R.id.add_prescription_step_two_prescription_details);
        holder.newRxMedicationName =
                itemView.findViewById(
                        R.id.pharmacy_edit_text_add_prescription_medication_name);
        holder.newRxMedNameErrorLayout =
                itemView.findViewById(
                        R.id.pharmacy_error_layout_med_name);
        holder.newRxPrescriberName =
                itemView.findViewById(
                        R.id.pharmacy_edit_text_add_prescription_prescriber_name);
        holder.newRxPrescriberErrorLayout =
                itemView.findViewById(
                        R.id.pharmacy_error_layout_prescriber_name);
        holder.newRxPrescriberPhoneNumber =
                itemView.findViewById(
                        R.id.pharmacy_edit_text_add_prescription_prescriber_phone_number);
        holder.newRxPrescriberPhoneNumErrorLayout =
                itemView.findViewById(
                        R.id.pharmacy_error_layout_prescriber_phone_number);
        holder.transferRxMedicationName =
                itemView.findViewById(
                        R.id.pharmacy_edit_text_transfer_prescription_medication_name);
        holder.transferMedNameErrorLayout =
                itemView.findViewById(
                        R.id.pharmacy_error_layout_transfer_medication_name);
        holder.transferRxPrescriptionNumber =
                itemView.findViewById(
                        R.id.pharmacy_edit_text_add_prescription_prescription_number);
        holder.transferRxPrescriptionNumberErrorLayout =
                itemView.findViewById(
                        R.id.pharmacy_error_layout_pharmacy_prescription_number);
        holder.transferRxPharmacyName =
                itemView.findViewById(
                        R.id.pharmacy_edit_text_add_prescription_pharmacy_name);
        holder.transferRxPharmacyNameErrorLayout =
                itemView.findViewById(
                        R.id.pharmacy_error_layout_pharmacy_name);
        holder.transferRxPharmacyPhoneNumber =
                itemView.findViewById(
                        R.id.pharmacy_edit_text_add_prescription_pharmacy_phone_number);
        holder.transferRxPharmacyPhoneErrorLayout =
                itemView.findViewById(
                        R.id.pharmacy_error_layout_pharmacy_phone_num);
        holder.transferOrderCheckBox = itemView.findViewById(
                R.id.pharmacy_transfer_prescription_order_refill_check_box);
        // Stored so the checkbox and afterTextChanged handlers can reach the entry; it holds the
        // same index as the captured position parameter, and both stay correct only until the list
        // changes, which is why every structural change ends in notifyDataSetChanged.
        holder.position = position;
        // The holder is attached as the tag, though getView never reads a tag back since it builds
        // a new holder per call.
        itemView.setTag(holder);
        // Snapshot of this row's entry used by the action-based layout checks; the same object is
        // fetched again by index elsewhere.
        AddPrescriptionDetail selectedDetails = prescriptions.get(position);

        // Create the instance of ArrayAdapter having the add/transfer options
        ArrayAdapter<String> adapter = new ArrayAdapter<>(itemView.getContext(),
                R.layout.spinner_text_view_add_or_transfer, addTransferOptions);
        // The Spinner only displays the choice. Taps go to spinnerFrameLayout, which opens the
        // custom popup, and the chosen index is pushed back with setSelection.
        holder.spinner.setEnabled(false);
        holder.spinner.setClickable(false);
        // Set the ArrayAdapter as the data source
        holder.spinner.setAdapter(adapter);
        // Restores the stored action index, which follows the order of addTransferOptions: 0 for
        // "Select An Action", 1 for a new prescription, 2 for a transfer.
        holder.spinner.setSelection(prescriptions.get(holder.position).getSpinnerSelectPos());

        holder.spinnerFrameLayout =
                itemView.findViewById(
                        R.id.pharmacy_add_prescription_prescription_filter_frame_Layout);

        // Each tap builds a new PopupWindow and list, so nothing from a previous opening carries
        // over.
        holder.spinnerFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created unconditionally and captured by the item listener, which closes it after
                // every tap, including taps on the hint entry.
                final PopupWindow popupWindow = new PopupWindow(itemView.getContext());
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(
                                itemView.getContext(),
                                android.R.layout.simple_dropdown_item_1line, addTransferOptions) {
                    @NonNull
                    @Override
                    public View getView(int position, @Nullable View convertView,
                                        @NonNull ViewGroup parent) {
                        // Reuses convertView when the popup list supplies one, otherwise inflates
                        // the platform single-line item, then writes the label straight from
                        // addTransferOptions.
                        if (convertView == null) {
                            convertView = LayoutInflater.from(parent.getContext())
                                    .inflate(android.R.layout.simple_list_item_1,
                                            null);
                        }

                        TextView view =
                                (TextView) convertView.findViewById(android.R.id.text1);
                        view.setText(addTransferOptions[position]);

                        // Only the first entry is greyed so it reads as a hint; it can still be
                        // tapped, which marks the action as touched but changes nothing else.
                        if (position == 0) {
                            // Set the hint text color gray
                            view.setTextColor(Color.GRAY);
                        }

                        return convertView;
                    }
                };

                // The list has no divider and uses the adapter above, so it looks like a plain
                // dropdown under the field.
                ListView popupMenuListView = new ListView(itemView.getContext());
                popupMenuListView.setDividerHeight(0);
                popupMenuListView.setAdapter(adapter);
                popupMenuListView.setOnItemClickListener((optionList, optionView, optionPosition, id) -> {
                    // Any tap, including one on "Select An Action", sets edited flag 7. getView
                    // needs that flag before it shows the missing-action error on a row still at
                    // index 0, so a fresh row is not flagged until the user has tried the picker.
                    prescriptions.get(position).setEditedField(true,7);
                    // Only the two real actions change the row; index 0 falls through to
                    // dismissal.
                    if (optionPosition == 1 || optionPosition == 2) {
                        // selectedOption is adapter-wide, so it holds this row's pick only until
                        // another row's popup is used.
                        selectedOption = optionList.getItemAtPosition(optionPosition).toString();
                        // Refilling the text fields fires their TextWatchers. With validationOn
                        // off, onTextChanged skips validation, while afterTextChanged still copies
                        // each refilled value back into the same entry.
                        validationOn = false;

                        // Resets the entry before the new action applies; the seven setText calls
                        // that follow push whatever the reset entry holds into the fields, so
                        // screen and model agree.
                        prescriptions.get(position).clear();

                        holder.newRxMedicationName.setText(prescriptions.get(position).getNewMedName());
                        holder.newRxPrescriberName.setText(prescriptions.get(position).getPrescriberName());
                        holder.newRxPrescriberPhoneNumber.
                                setText(prescriptions.get(position).getPrescriberPhoneNum());
                        holder.transferRxMedicationName.
                                setText(prescriptions.get(position).getTransferMedName());
                        holder.transferRxPrescriptionNumber.
                                setText(prescriptions.get(position).getTransferRXNum());
                        holder.transferRxPharmacyName.
                                setText(prescriptions.get(position).getTransferPharmacyName());
                        holder.transferRxPharmacyPhoneNumber.
                                setText(prescriptions.get(position).getTransferPharmacyPhoneNum());
                        validationOn = true;

                        // Finds the picked label's index by case-insensitive match. For "Transfer
                        // from Another Pharmacy (Existing)" the loop stores 2, which setSelection
                        // shows at the end.
                        for (int i = 0; i < addTransferOptions.length; i++) {
                            if (addTransferOptions[i].equalsIgnoreCase(selectedOption)) {
                                prescriptions.get(position).setSpinnerSelectPos(i);
                            }
                        }

                        if (selectedOption.equalsIgnoreCase("Call My Doctor (New)") &&
                                !prescriptions.get(position).isViewMode()) {
                            // Open row with a new-prescription pick: up arrow to collapse, new
                            // form shown, transfer form hidden, and the spinner error cleared to a
                            // grey underline.
                            holder.downArrowExpand.setVisibility(View.GONE);
                            holder.upArrowForCollapse.setVisibility(View.VISIBLE);
                            holder.linearLayoutTransferRx.setVisibility(View.GONE);
                            holder.linearLayoutNewRx.setVisibility(View.VISIBLE);
                            holder.spinnerErrorLayout.setVisibility(View.GONE);
                            holder.spinnerLine.setBackground(holder.spinnerErrorLayout.getResources()
                                    .getDrawable(R.drawable.text_box_underline_grey));
                        } else if (selectedOption.equalsIgnoreCase("Call My Doctor (New)") &&
                                prescriptions.get(position).isViewMode()) {
                            // In view mode the card stays collapsed with only the down arrow. If
                            // validation is active and the entry is still invalid, the spinner
                            // gets the red underline and its error.
                            holder.downArrowExpand.setVisibility(View.VISIBLE);
                            holder.upArrowForCollapse.setVisibility(View.GONE);
                            holder.linearLayoutTransferRx.setVisibility(View.GONE);
                            holder.linearLayoutNewRx.setVisibility(View.GONE);
                            holder.spinnerErrorLayout.setVisibility(View.GONE);
                            holder.spinnerLine.setBackground(holder.spinnerErrorLayout.getResources()
                                    .getDrawable(R.drawable.text_box_underline_grey));
                            if (nextFlag && !prescriptions.get(position).isValid()) {
                                showSpinnerErrorWhenCollapsed(holder.spinnerLine,
                                        holder.spinnerErrorLayout);
                            }
                        } else if (selectedOption.equalsIgnoreCase
                                ("Transfer from Another Pharmacy (Existing)") &&
                                !prescriptions.get(position).isViewMode()) {
                            // Same open layout for a transfer pick: transfer form shown, new form
                            // hidden.
                            holder.downArrowExpand.setVisibility(View.GONE);
                            holder.upArrowForCollapse.setVisibility(View.VISIBLE);
                            holder.linearLayoutTransferRx.setVisibility(View.VISIBLE);
                            holder.linearLayoutNewRx.setVisibility(View.GONE);
                            holder.spinnerErrorLayout.setVisibility(View.GONE);
                            holder.spinnerLine.setBackground(holder.spinnerErrorLayout.getResources()
                                    .getDrawable(R.drawable.text_box_underline_grey));
                        } else if (selectedOption.equalsIgnoreCase
                                ("Transfer from Another Pharmacy (Existing)") &&
                                prescriptions.get(position).isViewMode()) {
                            // A collapsed transfer row mirrors the collapsed new case, including
                            // the error when nextFlag is set and the entry is invalid.
                            holder.downArrowExpand.setVisibility(View.VISIBLE);
                            holder.upArrowForCollapse.setVisibility(View.GONE);
                            holder.linearLayoutTransferRx.setVisibility(View.GONE);
                            holder.linearLayoutNewRx.setVisibility(View.GONE);
                            holder.spinnerErrorLayout.setVisibility(View.GONE);
                            holder.spinnerLine.setBackground(holder.spinnerErrorLayout.getResources()
                                    .getDrawable(R.drawable.text_box_underline_grey));
                            if (nextFlag && !prescriptions.get(position).isValid()) {
                                showSpinnerErrorWhenCollapsed(holder.spinnerLine,
                                        holder.spinnerErrorLayout);
                            }
                        } else {
                            holder.downArrowExpand.setVisibility(View.GONE);
                            holder.upArrowForCollapse.setVisibility(View.GONE);
                            holder.linearLayoutNewRx.setVisibility(View.GONE);
                            holder.linearLayoutTransferRx.setVisibility(View.GONE);
                            if (nextFlag) {
                                showSpinnerErrorWhenCollapsed(holder.spinnerLine,
                                        holder.spinnerErrorLayout);
                            }
                        }
                        // With a single entry the matching form is forced open whatever the view
                        // mode. This test uses the new pick, before setAction records it.
                        if (count == 1 &&
                                selectedOption.equalsIgnoreCase("Call My Doctor (New)")) {
                            holder.linearLayoutNewRx.setVisibility(View.VISIBLE);
                            holder.linearLayoutTransferRx.setVisibility(View.GONE);
                        } else if (count == 1 &&
                                selectedOption.equalsIgnoreCase("Transfer from Another Pharmacy (Existing)")) {
                            holder.linearLayoutTransferRx.setVisibility(View.VISIBLE);
                            holder.linearLayoutNewRx.setVisibility(View.GONE);
                        }
                        // Stores the label as the action, which later rebuilds compare against,
                        // then moves the display-only spinner to the matching index.
                        prescriptions.get(position).setAction(selectedOption);
                        holder.spinner.setSelection(prescriptions.get(position).getSpinnerSelectPos());
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
                // Focusable so the popup takes input while it is open; a tap on any entry closes
                // it through the listener.
                popupWindow.setFocusable(true);
                // Width is read at tap time from the frame, so the list lines up with the field at
                // its current laid-out size.
                popupWindow.setWidth(holder.spinnerFrameLayout.getWidth());
                popupWindow.setBackgroundDrawable(itemView.getContext().getResources().
                        getDrawable(R.drawable.btn_white));
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(popupMenuListView);
                popupWindow.setElevation(2);
                // Anchored directly under the frame with no offset.
                popupWindow.showAsDropDown(holder.spinnerFrameLayout, 0, 0);
            }
        });

        // With more than one entry each card gets the remove link and one arrow matching its mode:
        // down to expand when collapsed (view mode), up to collapse when open. With one entry
        // these controls keep whatever the layout declares.
        if (count > 1) {
            holder.relativeLayoutRemove.setVisibility(View.VISIBLE);
            if (prescriptions.get(position).isViewMode()) {
                holder.downArrowExpand.setVisibility(View.VISIBLE);
                holder.upArrowForCollapse.setVisibility(View.GONE);
            } else {
                holder.downArrowExpand.setVisibility(View.GONE);
                holder.upArrowForCollapse.setVisibility(View.VISIBLE);
            }
        }

        // Chooses what to show from the stored action and the view mode. Open rows show their form
        // and, once nextFlag is on, clear the spinner error. Collapsed rows hide both forms and
        // show the spinner error when nextFlag is on and the entry is not valid.
        if (selectedDetails.getAction().equalsIgnoreCase("Call My Doctor (New)") &&
                !prescriptions.get(position).isViewMode()) {
            holder.linearLayoutTransferRx.setVisibility(View.GONE);
            holder.linearLayoutNewRx.setVisibility(View.VISIBLE);

            // Opening a card hides the spinner error even when the entry is invalid; the
            // individual field errors take over once the form is visible.
            if (nextFlag) {
                hideSpinnerErrorWhenExpanded(holder.spinnerLine,
                        holder.spinnerErrorLayout);
            }

        } else if (selectedDetails.getAction().equalsIgnoreCase("Call My Doctor (New)") &&
                prescriptions.get(position).isViewMode()) {
            holder.linearLayoutTransferRx.setVisibility(View.GONE);
            holder.linearLayoutNewRx.setVisibility(View.GONE);
            if (nextFlag &&
                    (!prescriptions.get(position).isValid() ||
                            !prescriptions.get(position).isValid()
                                    && !addRx)) {
                showSpinnerErrorWhenCollapsed(holder.spinnerLine,
                        holder.spinnerErrorLayout);
            }
        } else if (selectedDetails.getAction().equalsIgnoreCase
                ("Transfer from Another Pharmacy (Existing)") &&
                !prescriptions.get(position).isViewMode()) {
            holder.linearLayoutTransferRx.setVisibility(View.VISIBLE);
            holder.linearLayoutNewRx.setVisibility(View.GONE);
            if (nextFlag) {
                hideSpinnerErrorWhenExpanded(holder.spinnerLine,
                        holder.spinnerErrorLayout);
            }

        } else if (selectedDetails.getAction().equalsIgnoreCase
                ("Transfer from Another Pharmacy (Existing)") &&
                prescriptions.get(position).isViewMode()) {
            holder.linearLayoutTransferRx.setVisibility(View.GONE);
            holder.linearLayoutNewRx.setVisibility(View.GONE);
            if (nextFlag &&
                    (!prescriptions.get(position).isValid() ||
                            !prescriptions.get(position).isValid()
                                    && !addRx)) {
                showSpinnerErrorWhenCollapsed(holder.spinnerLine,
                        holder.spinnerErrorLayout);
            }
        } else {
            // No action chosen yet: no arrows and no form.
            holder.downArrowExpand.setVisibility(View.GONE);
            holder.upArrowForCollapse.setVisibility(View.GONE);
            holder.linearLayoutTransferRx.setVisibility(View.GONE);
            holder.linearLayoutNewRx.setVisibility(View.GONE);
            // The spinner error appears only after the user has tapped an option in the popup
            // (edited flag 7), so an untouched row is not flagged.
            if (nextFlag && !prescriptions.get(position).isValid()
                    && prescriptions.get(position).getEditedField(7)) {
                showSpinnerErrorWhenCollapsed(holder.spinnerLine,
                        holder.spinnerErrorLayout);
            }
        }

        // Shows the missing-action error for rows whose stored action is exactly the hint label,
        // under the same nextFlag, invalid and flag-7 conditions.
        if (nextFlag && !prescriptions.get(position).isValid() &&
                selectedDetails.getAction().equalsIgnoreCase("Select An Action") &&
                prescriptions.get(position).getEditedField(7)) {
            showSpinnerErrorWhenCollapsed(holder.spinnerLine, holder.spinnerErrorLayout);
        }

        // A lone entry always shows its chosen form open with the spinner error hidden; because
        // this check runs last, it overrides the collapsed handling before it.
        if (count == 1 && prescriptions.get(position).
                getAction().equalsIgnoreCase("Call My Doctor (New)")) {
            holder.linearLayoutNewRx.setVisibility(View.VISIBLE);
            holder.linearLayoutTransferRx.setVisibility(View.GONE);
            hideSpinnerErrorWhenExpanded(holder.spinnerLine,
                    holder.spinnerErrorLayout);
        } else if (count == 1 && prescriptions.get(position).
                getAction().equalsIgnoreCase("Transfer from Another Pharmacy (Existing)")) {
            holder.linearLayoutTransferRx.setVisibility(View.VISIBLE);
            holder.linearLayoutNewRx.setVisibility(View.GONE);
            hideSpinnerErrorWhenExpanded(holder.spinnerLine,
                    holder.spinnerErrorLayout);
        }

        // Tag records the position; the click handler below uses the captured position rather than
        // this tag.
        holder.removePrescription.setTag(position);

        holder.removePrescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (holder.totalPrescription != null) {
                    // count drops in step with the list. notifyDataSetChanged then rebuilds every
                    // row so each listener captures its shifted position; for example, removing
                    // index 0 of three leaves count at 2 and rebinds the old index 1 as 0.
                    count--;
                    prescriptions.remove(position);
                    if (count == 1) {
                        prescriptions.get(0).setViewMode(false);
                    }
                    // Without this rebuild, the remaining rows' listeners would keep pointing at
                    // their old indexes.
                    notifyDataSetChanged();
                }
            }
        });

        holder.upArrowForCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Collapsing only sets the model flag; the rebuild then applies the collapsed
                // layout through the action checks in getView.
                prescriptions.get(position).setViewMode(true);
                notifyDataSetChanged();

            }
        });

        holder.downArrowExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Expanding clears view mode and rebuilds, which opens the form for the stored
                // action and, once nextFlag is on, hides the spinner error.
                prescriptions.get(position).setViewMode(false);
                notifyDataSetChanged();

            }
        });

        // Stored values are written only when non-empty, leaving the layout's blank text and hint
        // otherwise. These setText calls come before the validating watchers are attached, so
        // binding neither validates nor writes back.
        if (!prescriptions.get(position).getNewMedName().isEmpty()) {
            holder.newRxMedicationName.setText(prescriptions.get(position).getNewMedName());
        }

        if (!prescriptions.get(position).getPrescriberName().isEmpty()) {
            holder.newRxPrescriberName.setText(prescriptions.get(position).getPrescriberName());
        }

        if (!prescriptions.get(position).getPrescriberPhoneNum().isEmpty()) {
            holder.newRxPrescriberPhoneNumber.
                    setText(prescriptions.get(position).getPrescriberPhoneNum());
        }

        // Formats the prescriber number as it is typed, following the device locale. It is added
        // after the stored text is restored, so only later edits are reformatted.
        holder.newRxPrescriberPhoneNumber.addTextChangedListener(
                new PhoneNumberFormattingTextWatcher());

        if (!prescriptions.get(position).getTransferMedName().isEmpty()) {
            holder.transferRxMedicationName.
                    setText(prescriptions.get(position).getTransferMedName());
        }

        if (!prescriptions.get(position).getTransferRXNum().isEmpty()) {
            holder.transferRxPrescriptionNumber.
                    setText(prescriptions.get(position).getTransferRXNum());
        }

        if (!prescriptions.get(position).getTransferPharmacyName().isEmpty()) {
            holder.transferRxPharmacyName.
                    setText(prescriptions.get(position).getTransferPharmacyName());
        }

        if (!prescriptions.get(position).getTransferPharmacyPhoneNum().isEmpty()) {
            holder.transferRxPharmacyPhoneNumber.
                    setText(prescriptions.get(position).getTransferPharmacyPhoneNum());
        }

        // Same formatting for the pharmacy phone field, also added after its stored text is
        // restored.
        holder.transferRxPharmacyPhoneNumber.addTextChangedListener(
                new PhoneNumberFormattingTextWatcher());

        // Restores the refill checkbox before its listener is attached, so binding does not write
        // the value back.
        holder.transferOrderCheckBox.setChecked(prescriptions.get(holder.position)
                .isTransferOrderCheckVal());

        holder.transferOrderCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Each tick writes straight into the entry; no rebuild is requested.
                        prescriptions.get(holder.position).setTransferOrderCheckVal(isChecked);
                    }
                });

        // All seven text watchers follow one scheme. onTextChanged validates the field against its
        // pattern and, on failure, turns on nextFlag for the whole adapter and marks the field's
        // edited flag: 0 here, then 1 to 6 for the fields that follow. afterTextChanged copies the
        // text into the entry. Inside onTextChanged, the parameter named count hides the adapter's
        // count field.
        holder.newRxMedicationName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validationOn) {
                    if (!validateCurrField(holder.newRxMedicationName,
                            holder.newRxMedNameErrorLayout,
                            prescriptionNamePattern, itemView.getContext())) {
                        // A single invalid edit in any row switches nextFlag on for all rows; for
                        // example, typing "Co-" fails on the hyphen, sets flag 0 and enables error
                        // display everywhere on the next rebuild.
                        nextFlag = true;
                        prescriptions.get(position).setEditedField(true, 0);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Saves to the entry at holder.position, the same index as the captured position
                // used in onTextChanged.
                prescriptions.get(holder.position).setNewMedName(editable.toString());
            }
        });
        // Prescriber name uses namePattern and edited flag 1, so "Smith, J" passes while "John3"
        // fails on the digit.
        holder.newRxPrescriberName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validationOn) {
                    if (!validateCurrField(holder.newRxPrescriberName,
                            holder.newRxPrescriberErrorLayout,
                            namePattern, itemView.getContext())) {
                        nextFlag = true;
                        prescriptions.get(position).setEditedField(true, 1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prescriptions.get(holder.position).setPrescriberName(editable.toString());
            }
        });
        // Prescriber phone uses mobileNumPattern and edited flag 2; the text checked is whatever
        // the formatting watcher has left in the field.
        holder.newRxPrescriberPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validationOn) {
                    if (!validateCurrField(holder.newRxPrescriberPhoneNumber,
                            holder.newRxPrescriberPhoneNumErrorLayout,
                            mobileNumPattern, itemView.getContext())) {
                        nextFlag = true;
                        prescriptions.get(position).setEditedField(true, 2);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prescriptions.get(holder.position).setPrescriberPhoneNum(editable.toString());
            }
        });
        // Transfer medication name uses the same pattern as the new-prescription medication field,
        // with edited flag 3.
        holder.transferRxMedicationName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validationOn) {
                    if (!validateCurrField(holder.transferRxMedicationName,
                            holder.transferMedNameErrorLayout,
                            prescriptionNamePattern, itemView.getContext())) {
                        nextFlag = true;
                        prescriptions.get(position).setEditedField(true, 3);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prescriptions.get(holder.position).setTransferMedName(editable.toString());
            }
        });
        // Prescription number uses prescriptionNumAndNamePattern and edited flag 4, so typing "12
        // " fails on the space.
        holder.transferRxPrescriptionNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validationOn) {
                    if (!validateCurrField(holder.transferRxPrescriptionNumber,
                            holder.transferRxPrescriptionNumberErrorLayout,
                            prescriptionNumAndNamePattern, itemView.getContext())) {
                        nextFlag = true;
                        prescriptions.get(position).setEditedField(true, 4);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prescriptions.get(holder.position).setTransferRXNum(editable.toString());
            }
        });
        // Pharmacy name uses namePattern and edited flag 5.
        holder.transferRxPharmacyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validationOn) {
                    if (!validateCurrField(holder.transferRxPharmacyName,
                            holder.transferRxPharmacyNameErrorLayout,
                            namePattern, itemView.getContext())) {
                        nextFlag = true;
                        prescriptions.get(position).setEditedField(true, 5);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prescriptions.get(holder.position).setTransferPharmacyName(editable.toString());
            }
        });
        // Pharmacy phone uses mobileNumPattern and edited flag 6.
        holder.transferRxPharmacyPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validationOn) {
                    if (!validateCurrField(holder.transferRxPharmacyPhoneNumber,
                            holder.transferRxPharmacyPhoneErrorLayout,
                            mobileNumPattern, itemView.getContext())) {
                        nextFlag = true;
                        prescriptions.get(position).setEditedField(true, 6);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                prescriptions.get(holder.position).setTransferPharmacyPhoneNum(editable.toString());
            }
        });

        // Once nextFlag is on, every field of both forms is re-checked from the model rather than
        // the screen, whichever action is chosen; the unchosen form's styling is set but stays out
        // of sight while its container is hidden.
        AddPrescriptionDetail detailsToValidate = prescriptions.get(position);
        if (nextFlag) {
            // First pass: a field is judged when it holds text or carries its edited flag, so a
            // field emptied after a failing edit is still checked. showFieldErrors turns each
            // result into red or grey styling.
            if (StringUtils.isNotEmpty(detailsToValidate.getNewMedName())
                    || detailsToValidate.getEditedField(0)) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getNewMedName(), prescriptionNamePattern)) {
                    showFieldErrors(holder.newRxMedicationName,
                            holder.newRxMedNameErrorLayout, true, itemView.getContext());
                } else {
                    showFieldErrors(holder.newRxMedicationName,
                            holder.newRxMedNameErrorLayout, false, itemView.getContext());
                }
            }
            if (StringUtils.isNotEmpty(detailsToValidate.getPrescriberName())
                    || detailsToValidate.getEditedField(1)) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getPrescriberName(), namePattern)) {
                    showFieldErrors(holder.newRxPrescriberName,
                            holder.newRxPrescriberErrorLayout, true, itemView.getContext());
                } else {
                    showFieldErrors(holder.newRxPrescriberName,
                            holder.newRxPrescriberErrorLayout, false, itemView.getContext());
                }
            }
            if (StringUtils.isNotEmpty(detailsToValidate.getPrescriberPhoneNum())
                    || detailsToValidate.getEditedField(2)) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getPrescriberPhoneNum(), mobileNumPattern)) {
                    showFieldErrors(holder.newRxPrescriberPhoneNumber,
                            holder.newRxPrescriberPhoneNumErrorLayout, true,
                            itemView.getContext());
                } else {
                    showFieldErrors(holder.newRxPrescriberPhoneNumber,
                            holder.newRxPrescriberPhoneNumErrorLayout, false,
                            itemView.getContext());
                }
            }
            // Second pass, only when addRx is false: empty fields are judged too. The result rests
            // on how CommonUtil.isPrescriptionInfoValid treats an empty value under each pattern;
            // namePattern needs at least one character, while prescriptionNamePattern and
            // prescriptionNumAndNamePattern accept none.
            if (StringUtils.isEmpty(detailsToValidate.getNewMedName()) && !addRx) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getNewMedName(), prescriptionNamePattern)) {
                    showFieldErrors(holder.newRxMedicationName,
                            holder.newRxMedNameErrorLayout, true, itemView.getContext());
                } else {
                    showFieldErrors(holder.newRxMedicationName,
                            holder.newRxMedNameErrorLayout, false, itemView.getContext());
                }
            }
            if (StringUtils.isEmpty(detailsToValidate.getPrescriberName()) && !addRx) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getPrescriberName(), namePattern)) {
                    showFieldErrors(holder.newRxPrescriberName,
                            holder.newRxPrescriberErrorLayout, true, itemView.getContext());
                } else {
                    showFieldErrors(holder.newRxPrescriberName,
                            holder.newRxPrescriberErrorLayout, false, itemView.getContext());
                }
            }
            if (StringUtils.isEmpty(detailsToValidate.getPrescriberPhoneNum()) && !addRx) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getPrescriberPhoneNum(), mobileNumPattern)) {
                    showFieldErrors(holder.newRxPrescriberPhoneNumber,
                            holder.newRxPrescriberPhoneNumErrorLayout, true,
                            itemView.getContext());
                } else {
                    showFieldErrors(holder.newRxPrescriberPhoneNumber,
                            holder.newRxPrescriberPhoneNumErrorLayout, false,
                            itemView.getContext());
                }
            }
            // Transfer-form fields get the same first pass, using edited flags 3 to 6.
            if (StringUtils.isNotEmpty(detailsToValidate.getTransferMedName())
                    || detailsToValidate.getEditedField(3)) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getTransferMedName(), prescriptionNamePattern)) {
                    showFieldErrors(holder.transferRxMedicationName,
                            holder.transferMedNameErrorLayout, true, itemView.getContext());
                } else {
                    showFieldErrors(holder.transferRxMedicationName,
                            holder.transferMedNameErrorLayout, false, itemView.getContext());
                }
            }
            if (StringUtils.isNotEmpty(detailsToValidate.getTransferRXNum())
                    || detailsToValidate.getEditedField(4)) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getTransferRXNum(), prescriptionNumAndNamePattern)) {
                    showFieldErrors(holder.transferRxPrescriptionNumber,
                            holder.transferRxPrescriptionNumberErrorLayout, true,
                            itemView.getContext());
                } else {
                    showFieldErrors(holder.transferRxPrescriptionNumber,
                            holder.transferRxPrescriptionNumberErrorLayout, false,
                            itemView.getContext());
                }
            }
            if (StringUtils.isNotEmpty(detailsToValidate.getTransferPharmacyName())
                    || detailsToValidate.getEditedField(5)) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getTransferPharmacyName(), namePattern)) {
                    showFieldErrors(holder.transferRxPharmacyName,
                            holder.transferRxPharmacyNameErrorLayout, true,
                            itemView.getContext());
                } else {
                    showFieldErrors(holder.transferRxPharmacyName,
                            holder.transferRxPharmacyNameErrorLayout, false,
                            itemView.getContext());
                }
            }
            if (StringUtils.isNotEmpty(detailsToValidate.getTransferPharmacyPhoneNum())
                    || detailsToValidate.getEditedField(6)) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getTransferPharmacyPhoneNum(), mobileNumPattern)) {
                    showFieldErrors(holder.transferRxPharmacyPhoneNumber,
                            holder.transferRxPharmacyPhoneErrorLayout, true,
                            itemView.getContext());
                } else {
                    showFieldErrors(holder.transferRxPharmacyPhoneNumber,
                            holder.transferRxPharmacyPhoneErrorLayout, false,
                            itemView.getContext());
                }
            }

            // Empty transfer fields are judged in the second pass when addRx is false, as for the
            // new form.
            if (StringUtils.isEmpty(detailsToValidate.getTransferMedName()) && !addRx) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getTransferMedName(), prescriptionNamePattern)) {
                    showFieldErrors(holder.transferRxMedicationName,
                            holder.transferMedNameErrorLayout, true, itemView.getContext());
                } else {
                    showFieldErrors(holder.transferRxMedicationName,
                            holder.transferMedNameErrorLayout, false, itemView.getContext());
                }
            }
            if (StringUtils.isEmpty(detailsToValidate.getTransferRXNum()) && !addRx) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getTransferRXNum(), prescriptionNumAndNamePattern)) {
                    showFieldErrors(holder.transferRxPrescriptionNumber,
                            holder.transferRxPrescriptionNumberErrorLayout, true,
                            itemView.getContext());
                } else {
                    showFieldErrors(holder.transferRxPrescriptionNumber,
                            holder.transferRxPrescriptionNumberErrorLayout, false,
                            itemView.getContext());
                }
            }
            if (StringUtils.isEmpty(detailsToValidate.getTransferPharmacyName()) && !addRx) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getTransferPharmacyName(), namePattern)) {
                    showFieldErrors(holder.transferRxPharmacyName,
                            holder.transferRxPharmacyNameErrorLayout, true,
                            itemView.getContext());
                } else {
                    showFieldErrors(holder.transferRxPharmacyName,
                            holder.transferRxPharmacyNameErrorLayout, false,
                            itemView.getContext());
                }
            }
            if (StringUtils.isEmpty(detailsToValidate.getTransferPharmacyPhoneNum()) && !addRx) {
                if (CommonUtil.isPrescriptionInfoValid(detailsToValidate.
                        getTransferPharmacyPhoneNum(), mobileNumPattern)) {
                    showFieldErrors(holder.transferRxPharmacyPhoneNumber,
                            holder.transferRxPharmacyPhoneErrorLayout, true,
                            itemView.getContext());
                } else {
                    showFieldErrors(holder.transferRxPharmacyPhoneNumber,
                            holder.transferRxPharmacyPhoneErrorLayout, false,
                            itemView.getContext());
                }
            }
        }

        // The returned row owns listeners bound to this position and is discarded on the next
        // rebuild.
        return itemView;
    }

    /*
     *show spinner error when view mode is on
     */
    private void showSpinnerErrorWhenCollapsed(View view, PharmacyErrorLayout error) {
        // Marks the action spinner as missing or incomplete: red underline on the line under it
        // and the error layout shown. The drawable is taken from the error layout's resources.
        view.setBackground(error
                .getResources()
                .getDrawable(R.drawable.text_box_underline_red));
        error.setVisibility(View.VISIBLE);
    }

    /*
     *hide spinner error when view mode is off
     */
    private void hideSpinnerErrorWhenExpanded(View view,
                                              PharmacyErrorLayout error) {
        // Reverses showSpinnerErrorWhenCollapsed: grey underline and error hidden.
        view.setBackground(error
                .getResources()
                .getDrawable(
                        R.drawable.text_box_underline_grey));
        error.setVisibility(View.GONE);
    }

    /*
     * Method to show errors based on valid boolean.
     */
    private void showFieldErrors(EditText text, PharmacyErrorLayout error, boolean valid,
                                 Context context) {

        // Invalid input gets a red underline, and the hint is cleared so only the error layout
        // speaks. Valid input hides the error, resets the tint mode, restores the "required" hint
        // and returns to the grey underline. validateCurrField applies the same styling while
        // typing.
        if (!valid) {
            text
                    .setBackground(error
                            .getResources()
                            .getDrawable(
                                    R.drawable.text_box_underline_red));

            // Emptying the hint keeps it from showing alongside the error text when the field is
            // blank.
            text.setHint("");
            error.setVisibility(View.VISIBLE);
        } else {
            error.setVisibility(View.GONE);
            // Clears any background tint mode before the grey drawable is set.
            text.setBackgroundTintMode(null);
            text.setHint(context.getResources().getString(R.string.pharmacy_add_prescription_required));
            text
                    .setBackground(error
                            .getResources()
                            .getDrawable(
                                    R.drawable.text_box_underline_grey));
        }
    }

    /**
     * Validates the text currently in the EditText, styles it the same way as showFieldErrors, and
     * returns whether it passed. The TextWatchers use a false result to switch on nextFlag and set
     * the field's edited flag.
     */
    private boolean validateCurrField(EditText editText,
                                      PharmacyErrorLayout error,
                                      String pattern,
                                      Context context) {

        // Reads the live text rather than the entry, because onTextChanged runs before
        // afterTextChanged has stored the new value.
        String data = editText.getText().toString();

        // The phone branch is chosen when the pattern equals mobileNumPattern, compared without
        // regard to case; all other patterns take the second branch.
        if (pattern.equalsIgnoreCase(mobileNumPattern)) {
            if (CommonUtil.isPrescriptionInfoValid(data, mobileNumPattern)) {
                error.setVisibility(View.GONE);
                editText.setBackgroundTintMode(null);
                editText.setHint(context.getResources().getString(R.string.pharmacy_add_prescription_required));
                editText
                        .setBackground(error
                                .getResources()
                                .getDrawable(
                                        R.drawable.text_box_underline_grey));
                return true;
            } else {
                editText
                        .setBackground(error
                                .getResources()
                                .getDrawable(
                                        R.drawable.text_box_underline_red));

                editText.setHint("");
                error.setVisibility(View.VISIBLE);
                return false;
            }
        } else {
            // Same styling for the name, medication and prescription-number fields, using the
            // pattern passed in.
            if (CommonUtil.isPrescriptionInfoValid(data, pattern)) {
                error.setVisibility(View.GONE);
                editText.setBackgroundTintMode(null);
                editText.setHint(context.getResources().getString(R.string.pharmacy_add_prescription_required));
                editText
                        .setBackground(error
                                .getResources()
                                .getDrawable(
                                        R.drawable.text_box_underline_grey));
                return true;
            } else {
                editText
                        .setBackground(error
                                .getResources()
                                .getDrawable(
                                        R.drawable.text_box_underline_red));

                editText.setHint("");
                error.setVisibility(View.VISIBLE);
                return false;
            }
        }
    }

    /**
     * Holds one row's views and its position. getView creates one per call, and the listeners
     * close over it so they always reach the views of their own row.
     */
    private class ViewHolder {
        /**
         * Set to the position parameter at bind time; read by the checkbox and afterTextChanged
         * handlers.
         */
        private int position;
        private TextView removePrescription;
        private RelativeLayout relativeLayoutRemove;
        private Spinner spinner;
        private AdvancedCheckBox transferOrderCheckBox;

        private FrameLayout spinnerFrameLayout;
        private ImageView upArrowForCollapse;
        private ImageView downArrowExpand;
        private LinearLayout linearLayoutNewRx;
        private LinearLayout linearLayoutTransferRx;
        /**
         * Card wrapping the row; the remove handler proceeds only when this view was found in the
         * layout.
         */
        private CardView totalPrescription;
        private EditText newRxMedicationName;
        private EditText newRxPrescriberName;
        private EditText newRxPrescriberPhoneNumber;
        private EditText transferRxMedicationName;
        private EditText transferRxPrescriptionNumber;
        private EditText transferRxPharmacyName;
        private EditText transferRxPharmacyPhoneNumber;

        /**
         * Error shown under the action spinner, paired with spinnerLine, the underline whose
         * drawable turns red or grey.
         */
        private PharmacyErrorLayout spinnerErrorLayout;
        private PharmacyErrorLayout newRxMedNameErrorLayout;
        private PharmacyErrorLayout newRxPrescriberErrorLayout;
        private PharmacyErrorLayout newRxPrescriberPhoneNumErrorLayout;
        private PharmacyErrorLayout transferMedNameErrorLayout;
        private PharmacyErrorLayout transferRxPrescriptionNumberErrorLayout;
        private PharmacyErrorLayout transferRxPharmacyNameErrorLayout;
        private PharmacyErrorLayout transferRxPharmacyPhoneErrorLayout;
        private View spinnerLine;
    }
}
