package com.taltelin.mobile.pharmacy.refillslist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;

import java.util.List;

/**
 * ListViewAdapter for the pharmaceutical refills.
 */
public class RefillsListViewAdapter extends BaseRefillsListViewAdpater {

  /**
   * When user clicks the add/remove button.
   * 
   */
  public interface OnRefillAddRemoveClickListener {
    
    /**
     * On Refill Add Remove click. 
     * @param v
     * @param refill
     */
    public void onRefillAddRemoveClick(View v, PrescriptionRefill refill);
  }

  private OnRefillAddRemoveClickListener refillAddRemoveClickListener;

  /**
   * Refill addRemove click.
   * @param refillAddRemoveListener
   */
  public void setRefillAddRemoveClickListener(OnRefillAddRemoveClickListener refillAddRemoveListener) {
    refillAddRemoveClickListener = refillAddRemoveListener;
  }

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
  public RefillsListViewAdapter(Context context, int textViewResourceId,
      List<PrescriptionRefill> prescriptionRefills) {
    super(context, textViewResourceId, prescriptionRefills);

  }

  /**
   * (non-Javadoc).
   * 
   * @see android.widget.ArrayAdapter#isEnabled(int)
   */
  @Override
  public boolean isEnabled(int position) {
    // setting this to true so the list view is not dependent
    // on content description if item not enabled, for a reason
    return true;
  }

  /**
   * (non-Javadoc).
   * 
   * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view = super.getView(position, convertView, parent);
    final PrescriptionRefill refill = getItem(position);

    // Computed before the cell is filled, because the header visibility depends on the previous
    // row.
    boolean willDisplaySectionHeader = willDisplaySectionHeader(position, refill);

    setDividers(refill, position);

    setCellData(refill, willDisplaySectionHeader);

    addToCartImage.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Throws NullPointerException if no listener has been set.
        refillAddRemoveClickListener.onRefillAddRemoveClick(v, refill);
      }
    });

    return view;
  }

  /*
   * Determines if the section header should be displayed in the current row by checking if the
   * current refill status for this position is different than the refill status at the previous
   * position.
   */
  private boolean willDisplaySectionHeader(int position, PrescriptionRefill refill) {
    boolean willDisplaySectionHeader = true;
    PrescriptionRefill previousItem;
    if (position > 0) {
      previousItem = getItem(position - 1);
      willDisplaySectionHeader = !refill.getDisplayableRefillStatus().equals(
          previousItem.getDisplayableRefillStatus());
    }
    return willDisplaySectionHeader;
  }

  /*
   * Due to the craziness of the cell behaviors, we need to hide the last dividers if there is the
   * section dividers were shown. Otherwise, we will show the item divider.
   */
  private void setDividers(PrescriptionRefill refill, int position) {
    // The first row has nothing above it, so its section divider is hidden.
    if (position == 0) {
      sectionDivider.setVisibility(View.GONE);
    }
    else {
      sectionDivider.setVisibility(View.VISIBLE);
    }
    boolean isLastItemInSection = position == getCount() - 1;
    // For the last row, nextRefill is null and the item divider is hidden.
    PrescriptionRefill nextRefill = isLastItemInSection ? null : getItem(position + 1);
    // The item divider is hidden before a status change, so it does not stack with the next
    // section's divider.
    if ((nextRefill != null && !refill.getDisplayableRefillStatus().equals(
        nextRefill.getDisplayableRefillStatus()))
        || isLastItemInSection) {
      itemDivider.setVisibility(View.GONE);
    }
    else {
      itemDivider.setVisibility(View.VISIBLE);
    }
  }

  /*
   * Populates the data for the cell.
   */
  private void setCellData(PrescriptionRefill refill, boolean willDisplaySectionHeader) {
    // The price is shown only for refills ready for pickup.
    refillPrice.setVisibility(refill.isReadyForPickup() ? View.VISIBLE : View.GONE);
    setStatusImageVisibility(refill);
    setSectionHeader(refill, willDisplaySectionHeader);
    super.setDataSection(refill);
    // Appends the button hint to the description that setDataSection just set; this call must come
    // after it.
    refillData.setContentDescription(refillData.getContentDescription()
        + getContext().getString(R.string.ada_pharmacy_refill_list_button));
    layoutPrescriptionMessages.setVisibility(View.GONE);
  }

  /*
   * Displays a section header for the current row if the refill or section status has changed.
   */
  private void setSectionHeader(PrescriptionRefill refill, boolean willDisplaySectionHeader) {
    if (willDisplaySectionHeader) {
      prescriptionSectionHeaderTextView.setText(refill.getDisplayableRefillStatus());
      prescriptionSectionHeaderLayout.setVisibility(View.VISIBLE);
    }
    else {
      prescriptionSectionHeaderLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Sets appropriate status image based on the refill status.
   * 
   * @param refill
   *          the prescription refill
   */
  private void setStatusImageVisibility(PrescriptionRefill refill) {
    String status = refill.getDisplayableRefillStatus();
    // Every icon is reset first because row views can be reused; otherwise an old icon could stay
    // visible.
    addToCartImage.setVisibility(View.GONE);
    readyImage.setVisibility(View.GONE);
    inProgressImage.setVisibility(View.GONE);
    tooSoonImage.setVisibility(View.GONE);
    expiredImage.setVisibility(View.GONE);

    // The add/remove toggle takes precedence over the status icons. The status strings must match
    // getDisplayableRefillStatus exactly, and any other status shows no icon.
    if (refill.canAddToCart()) {
      addToCartImage.setVisibility(View.VISIBLE);
      if (refill.isAddedToCart()) {
        addToCartImage.setImageDrawable(getContext().getResources().getDrawable(
            R.drawable.minus_selector_red));
        addToCartImage.setContentDescription(String.format(
            getContext().getString(R.string.ada_pharmacy_refill_remove), refill.getDrugName()
                .toLowerCase()));
      }
      else {
        addToCartImage.setImageDrawable(getContext().getResources().getDrawable(
            R.drawable.plus_selector_blue));
        addToCartImage.setContentDescription(String.format(
            getContext().getString(R.string.ada_pharmacy_refill_add), refill.getDrugName()
                .toLowerCase()));
      }
    }
    else if (status.equals("In Progress")) {
      inProgressImage.setVisibility(View.VISIBLE);
    }
    else if (status.equals("Ready for Pickup")) {
      readyImage.setVisibility(View.VISIBLE);
    }
    else if (status.equals("Too Soon to Refill")) {
      tooSoonImage.setVisibility(View.VISIBLE);
    }
    else if (status.equals("Expired")) {
      expiredImage.setVisibility(View.VISIBLE);
    }
  }
}
