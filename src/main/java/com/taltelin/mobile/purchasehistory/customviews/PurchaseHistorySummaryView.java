package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.common.util.alert.AlertModal;
import com.taltelin.mobile.purchasehistory.AccessibilityWithGap;

/**
 * Summary card for one order: each setter writes into a child line-item view, and the toggles show
 * or hide whole rows.
 */
public class PurchaseHistorySummaryView extends LinearLayout {
	
	@BindView(R.id.pending_order_purchase_status)
	PurchaseHistoryPurchaseStatusView statusView;
	
	@BindView(R.id.pending_order_order_number)
	PurchaseHistoryLineItemView orderNumberView;
	
	@BindView(R.id.pending_order_purchase_type)
	PurchaseHistoryLineItemView purchaseTypeView;
	
	@BindView(R.id.pending_order_time_slot)
	PurchaseHistoryLineItemView timeSlotView;
	
	@BindView(R.id.pending_order_store_address)
	PurchaseHistoryLineItemView storeAddressView;
	
	@BindView(R.id.pending_order_delivery_address)
	PurchaseHistoryLineItemView deliveryAddressView;
	
	@BindView(R.id.pending_order_estimated_total)
	PurchaseHistoryTotalView estimatedTotalView;
	
	@BindString(R.string.estimated_total)
	String estimatedTotalString;

	@BindString(R.string.purchase_history_accessibility_timeslot_accessibility)
	String timeSlotAccessibilityString;

	public PurchaseHistorySummaryView(Context context) {
		super(context);
		// Every constructor must call init, or the bound child views stay null and every setter
		// throws.
		init();
	}

	public PurchaseHistorySummaryView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PurchaseHistorySummaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Sets the date for when the status was last changed.
	 * 
	 * @param transactionDate a string representation of the date formatted for displaying
	 */
	public void setTransactionDate(String transactionDate) {
		statusView.setHeading(transactionDate);
	}

    /**
     * Sets the label to be displayed for a status on the status banner.
     * 
     * Example:
     * state
     * Order cancelled
     * 
     * @param orderStatus the string to be displayed for the order status
     */
    public void setStatus(String orderStatus, int status) {
    	// Text and status code are set separately, so a caller must keep them consistent; only the
    	// code drives styling in the status view.
    	statusView.setValue(orderStatus);
		statusView.setOrderStatus(status);
    }

	/**
	 * Sets the order number.
	 * 
	 * Example:
	 * Order No.
	 * 201604251234
	 * 
	 * @param orderNumber a string representation of the order number
	 */
	public void setOrderNumber(String orderNumber) {
		orderNumberView.setValue(orderNumber);
	}
	
	/**
	 * Sets the purchase label.
	 * 
	 * Example:
	 * Purchase
	 * Pickup
	 * 
	 * @param purchaseTypeStatus a string representation of the purchase type
	 */
	public void setPurchaseType(String purchaseTypeStatus) {
		purchaseTypeView.setValue(purchaseTypeStatus);
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
	 */
	public void toggleTimeSlot(boolean enabled) {
		timeSlotView.setVisibility(enabled ? VISIBLE : GONE);
	} 
	/**
	 * Sets the date of the time slot.
	 * Example:
	 * MON, APR 25
	 * 10:00am - 11:00am
	 * 
	 * @param date a string representation of the date
	 * @param start a string representation of the start time
	 * @param end a string representation of the end time
	 */
	public void setTimeSlot(String date, String start, String end) {
		// Two-line display, e.g. "MON, APR 25" then "10:00am - 11:00am"; spoken text comes from
		// the format resource, which receives date, start and end in that order.
		timeSlotView.setValue(date + "\n" + start + " - " + end );
		timeSlotView.setValueAccessibilityText(
			String.format(timeSlotAccessibilityString, date, start, end)
		);
	}

	/**
	 * Sets the address of the store.
	 *
	 * @param line1 a string representation of the store address
	 * @param line2 a string representation of the additional part of the store address
	 */
	public void setStoreAddress(String line1, String line2) {
		// Null parts are concatenated as the text "null", so callers must pass empty strings for
		// missing lines.
		storeAddressView.setValue(line1 + "\n" + line2);
	}

	/**
	 * Sets the address of the delivery.
	 *
	 * @param name a string representation of the recipients name
	 * @param line1 a string representation of the recipients address
	 * @param line2 a string representation of the additional part of the recipients address
	 */
	public void setDeliveryAddress(String name, String line1, String line2) {
		deliveryAddressView.setValue(name + "\n" + line1 + "\n" + line2);
	}

	/**
	 * Sets the total amount for the order.
	 *
	 * @param amount the value for the total
	 */
	public void setTotal(double amount) {
		estimatedTotalView.setValue(amount);
	}

	/**
	 * Sets the number of items for the order.
	 *
	 * @param totalItems the value for the items remaining for the total
	 */
	public void setItemsCount(int totalItems) {
		// Setting a count always turns the count on in the heading; nothing here turns it back
		// off.
		estimatedTotalView.setItemsCount(totalItems);
		estimatedTotalView.showItemsCount(true);
	}

	public void toggleGrandTotal(boolean enabled) {
		estimatedTotalView.setVisibility(enabled ? VISIBLE : GONE);
	}
	
	public void toggleStoreAddress(boolean enabled) {
		storeAddressView.setVisibility(enabled ? VISIBLE : GONE);
	}
	
	public void toggleDeliveryAddress(boolean enabled) {
		deliveryAddressView.setVisibility(enabled ? VISIBLE : GONE);
	}

	public void onStoreAddressClick(OnClickListener listener) {
		storeAddressView.setOnClickListener(listener);
	}

	private void init() {
		// Inflation and binding must precede the setup below, which uses the bound views and
		// strings.
		inflate();

		// Order numbers are spoken through a gap-inserting generator rather than read as one large
		// number.
		orderNumberView.setAccessibilityGeneratorForValue(new AccessibilityWithGap());
		storeAddressView.toggleClickable(true);
		estimatedTotalView.toggleClickable(true);
		// Heading is set after binding because estimatedTotalString is only filled by ButterKnife.
		estimatedTotalView.setHeading(estimatedTotalString);
		// Only flips the flag; the asterisk appears on the next setValue call, not on any already
		// shown amount.
		estimatedTotalView.showDisclaimerOnPrice(true);

		estimatedTotalView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The asterisk on the total points to this disclaimer, which is why the total row
				// is clickable.
				AlertModal.buildPriceDisclaimerAlertDialog(getContext(), false).show();
			}
		});
	}

	private void inflate() {
		// Attaches the layout to this view; binding uses the returned root, which is this view
		// itself.
		View view = inflate(getContext(), R.layout.pending_order_summary, this);
		ButterKnife.bind(this, view);
	}
	
}
