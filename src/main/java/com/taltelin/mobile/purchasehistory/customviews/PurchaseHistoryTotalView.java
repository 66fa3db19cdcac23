/*
 * Extends the line-item view to show a money amount, with an optional item count after its
 * heading. Each setter stores its input and then redraws one half of the view. Heading changes
 * rebuild the heading text and its spoken description, while setValue rebuilds the value text from
 * amount and the disclaimer flag. Spoken and displayed text are built separately, so the asterisk
 * shows on screen but is never part of the content description.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindString;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistoryUtil;

public class PurchaseHistoryTotalView extends PurchaseHistoryLineItemView {

	@BindString(R.string.purchase_history_price_with_currency)
	String currencyString;

    @BindString(R.string.purchase_history_items_count_format)
    String itemsCountFormat;

    @BindString(R.string.purchase_history_items_count_accessibility_format)
    String itemsCountAccessibilityFormat;

	@BindString(R.string.items_text)
	String multipleItemsString;

	@BindString(R.string.item_text)
	String singleItemString;

    /**
     * Render state read by the two private methods below. itemsCountString stays null until
     * setItemsCount runs.
     */
    private int itemsCount;
    private boolean showItemsCount = false;
    private String itemsCountString;
	private double amount;
	private boolean showDisclaimerOnPrice = false;
    
	public PurchaseHistoryTotalView(Context context) {
		super(context);
	}

	public PurchaseHistoryTotalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PurchaseHistoryTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void  showItemsCount(boolean show) {
		this.showItemsCount = show;
		setHeadingAndAccessibility();
	}

	/**
	 * Only stored, with no redraw, so the asterisk appears on the next setValue. Call this first.
	 */
	public void showDisclaimerOnPrice(boolean show) {
		this.showDisclaimerOnPrice = show;
	}

	public void setItemsCount(int itemsCount) {
		this.itemsCount = itemsCount;

		// Counts above one take the plural word, and 1, 0 and negatives take the singular. For
		// example, 3 gives the plural and 0 the singular.
		if(itemsCount > 1) {
			this.itemsCountString = multipleItemsString;
		} else {
			this.itemsCountString = singleItemString;
		}

		setHeadingAndAccessibility();
	}

    @Override
	public void setHeading(String heading) {
		this.headingText = heading;
		setHeadingAndAccessibility();
    }

	public void setValue(double amount) {
		this.amount = amount;
		setValueAndAccessibility();
	}

	/**
	 * headingText must be set before this runs, because new StringBuilder(null) throws
	 * NullPointerException. Both showItemsCount and setItemsCount call this method.
	 */
	private void setHeadingAndAccessibility() {
        StringBuilder heading = new StringBuilder(headingText);
        StringBuilder headingAccessibility = new StringBuilder(headingText);

        if(showItemsCount) {
            heading.append(String.format(
        		itemsCountFormat, itemsCount, itemsCountString
    		));

            headingAccessibility.append(String.format(
                itemsCountAccessibilityFormat, itemsCount, itemsCountString
            ));
        }

		headingView.setText(heading.toString());
		headingView.setContentDescription(headingAccessibility.toString());
	}

	private void setValueAndAccessibility() {
		// The sign is handled here, not by the formatter. For -12.5, the value 12.5 is formatted
		// and placed into currencyString, and then "-" is put in front of the whole result.
		String currency = PurchaseHistoryUtil.formatCurrencyValue(Math.abs(amount));
		StringBuilder currencyForSpokenText = new StringBuilder(String.format(
            currencyString, currency
        ));

		if (amount < 0) {
			currencyForSpokenText.insert(0, "-");
		}

		valueView.setContentDescription(currencyForSpokenText.toString());
		StringBuilder currencyForDisplayText = new StringBuilder(currencyForSpokenText.toString());

		if(showDisclaimerOnPrice) {
			currencyForDisplayText.append("*");
		}

		valueView.setText(currencyForDisplayText.toString());
	}
    
}
