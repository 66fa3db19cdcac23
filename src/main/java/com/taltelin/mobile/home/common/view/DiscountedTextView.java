/*
 * Shows a price in one text view or, when the strike-through flag is on, the original price
 * crossed out beside the waived price. setText(double, double) reads the flag at call time, so the
 * flag must be set first. Both paths format amounts through getPriceText.
 */
package com.taltelin.mobile.home.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistoryUtil;

/**
 * Compound view that shows a price, or a struck-through old price next to a new
 * price when the strike-through flag is set.
 */
public class DiscountedTextView extends LinearLayout {

	@BindView(R.id.old_value)
	TextView oldValue;
	@BindView(R.id.new_value)
	TextView newValue;
	@BindString(R.string.purchase_history_price_with_currency)
	String currencyString;
	private boolean isStrikeThrough = false;

	public DiscountedTextView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context);
	}

	private void init(Context context) {
		// View.inflate with a root returns this view, so the bindings resolve within it.
		ButterKnife.bind(this, View.inflate(context, R.layout.discounted_text_view, this));
	}

	public void setText(double originalPrice, double waivedPrice) {
		if (isStrikeThrough) {
			oldValue.setText(getPriceText(originalPrice));
			oldValue.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			newValue.setVisibility(VISIBLE);
			newValue.setText(getPriceText(waivedPrice));
			// The spoken description is set only in this branch; the plain-text path clears any
			// earlier description.
			setContentDescription(
					getPriceText(originalPrice) + " waived, now " + getPriceText(waivedPrice));
		} else {
			// Without the flag only the original price is shown, and the waived price is ignored.
			setText(getPriceText(originalPrice));
		}
	}

	public void setText(String text) {
		oldValue.setText(text);
		// Setting the flags to 0 removes the strike-through that an earlier discounted call left
		// on this view.
		oldValue.setPaintFlags(0);
		newValue.setVisibility(View.GONE);
		setContentDescription(null);
	}

	public void setStrikeThroughFlag(boolean isStrikeThrough) {
		this.isStrikeThrough = isStrikeThrough;
	}

	private String getPriceText(double price) {
		// The absolute value is formatted first and the minus is added afterwards. For -2.5 the
		// sign goes in front of the whole templated string, not inside the template.
		String formattedPrice = PurchaseHistoryUtil.formatCurrencyValue(Math.abs(price));
		StringBuilder priceBuilder = new StringBuilder(String.format(currencyString, formattedPrice));
		if (price < 0) {
			priceBuilder.insert(0, "-");
		}
		return priceBuilder.toString();
	}
}
