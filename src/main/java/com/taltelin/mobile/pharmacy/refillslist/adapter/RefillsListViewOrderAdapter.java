package com.taltelin.mobile.pharmacy.refillslist.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.pharmacy.domain.easyfill.HumanReadableMessage;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.ui.PrescriptionMessagesView;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Refills list view adapter to be used to display the prescriptions being ordered.
 */
public class RefillsListViewOrderAdapter extends BaseRefillsListViewAdpater {

  /**
   * Constructor for the Refills ListView Adapter.
   * 
   * @param context
   *          the context.
   * @param textViewResourceId
   *          TextView resource id to control items in the row.
   * @param prescriptionRefills
   *          prescription refills provided to the ListView.
   */
  public RefillsListViewOrderAdapter(Context context, int textViewResourceId,
      List<PrescriptionRefill> prescriptionRefills) {
    super(context, textViewResourceId, prescriptionRefills);
  }

  /**
   * (non-Javadoc).
   * 
   * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    PrescriptionRefill refill = getItem(position);
    setCellData(refill, willDisplaySectionHeader(position, refill));
    setDividers(refill, position);
    return view;
  }

  /*
   * Determines if the section header should be displayed in the current row by checking if the
   * patient for this position is different than the patient at the previous position.
   */
  private boolean willDisplaySectionHeader(int position, PrescriptionRefill refill) {
    boolean willDisplaySectionHeader = true;
    PrescriptionRefill previousItem;
    if (position > 0) {
      previousItem = getItem(position - 1);
      willDisplaySectionHeader = !refill
          .getPatientInfo()
          .getPersonInfo()
          .getFullName()
          .toLowerCase()
          .equals(previousItem.getPatientInfo().getPersonInfo().getFullName().toLowerCase());
    }
    return willDisplaySectionHeader;
  }

  /*
   * Due to the craziness of the cell behaviors, we need to hide the last dividers if there is the
   * section dividers were shown. Otherwise, we will show the item divider.
   */
  private void setDividers(PrescriptionRefill refill, int position) {
    // In this list, sections are marked only by headers; the section divider is always hidden.
    sectionDivider.setVisibility(View.GONE);
    boolean isLastItemInSection = position == getCount() - 1;

    String patientName = refill.getPatientInfo().getPersonInfo().getFullName().toLowerCase();

    PrescriptionRefill nextRefill = isLastItemInSection ? null : getItem(position + 1);

    if (nextRefill != null) {
      String nextRefillName = nextRefill.getPatientInfo().getPersonInfo().getFullName()
          .toLowerCase();
      // isLastItemInSection is always false in this branch, so only a change of name hides the
      // divider.
      if ((!nextRefillName.equals(patientName)) || isLastItemInSection) {
        itemDivider.setVisibility(View.GONE);
      }
      else {
        itemDivider.setVisibility(View.VISIBLE);
      }
    }
    else {
      if (isLastItemInSection) {
        itemDivider.setVisibility(View.GONE);
      }
      else {
        itemDivider.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * set the data for fields for the current prescription refill.
   * 
   * @param refill
   *          the prescription refill.
   * @param willDisplaySectionHeader
   *          is the section header visible?
   */
  private void setCellData(PrescriptionRefill refill, boolean willDisplaySectionHeader) {
    refillPrice.setVisibility(View.VISIBLE);
    setStatusImageVisibility(refill);
    setSectionHeader(refill, willDisplaySectionHeader);
    super.setDataSection(refill);
    setPrescriptionMessages(refill);
  }

  /*
   * Displays a section header with the patient name for the current row if the patient has changed.
   */
  private void setSectionHeader(PrescriptionRefill refill, boolean willDisplaySectionHeader) {
    if (willDisplaySectionHeader) {
      String title = refill.getPatientInfo().getPersonInfo().getFullName();

      // Shown in title case, e.g. "JANE DOE" becomes "Jane Doe".
      prescriptionSectionHeaderTextView.setText(WordUtils.capitalizeFully(title));
      prescriptionSectionHeaderLayout.setVisibility(View.VISIBLE);
      ViewCompat.setImportantForAccessibility(prescriptionSectionHeaderTextView,
          ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
    else {
      prescriptionSectionHeaderLayout.setVisibility(View.GONE);
    }
  }

  /*
   * Displays a list of messages for the refill if any apply.
   */
  private void setPrescriptionMessages(PrescriptionRefill refill) {
    // Assumes at least one message exists; an empty list throws. Only the first alert type decides
    // whether messages are shown.
    HumanReadableMessage hrm = refill.getHumanReadableMessages().get(0);
    if (hrm.getAlertType().toLowerCase().equals("success")) {
      layoutPrescriptionMessages.setVisibility(View.GONE);
    }
    else {
      layoutPrescriptionMessages.setVisibility(View.VISIBLE);
      // Every message is bound, not just the first.
      PrescriptionMessagesView v = new PrescriptionMessagesView(layoutPrescriptionMessages);
      v.bindPrescriptionMessages(refill.getHumanReadableMessages());
    }
  }

  /**
   * Sets appropriate status image based on the refill status.
   * 
   * @param refill
   *          the prescription refill
   */
  private void setStatusImageVisibility(PrescriptionRefill refill) {
    // An "error" first alert shows the expired icon; anything else shows the in-review icon.
    String alertType = refill.getHumanReadableMessages().get(0).getAlertType().toLowerCase();
    if (alertType.equals("error")) {
      inReviewImage.setVisibility(View.GONE);
      expiredImage.setVisibility(View.VISIBLE);
    }
    else {
      inReviewImage.setVisibility(View.VISIBLE);
      expiredImage.setVisibility(View.GONE);
    }
  }
}
