package com.taltelin.mobile.giftcard.validation;

import android.widget.EditText;
import android.widget.TextView;

import com.taltelin.mobile.validation.BaseValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import org.apache.commons.lang3.StringUtils;

/**
 * Validation component for the gift card PIN field.
 *
 */
public class GiftCardPinValidator extends BaseValidator {
	/**
	 * Constructor for GiftCardPinValidator.
	 * 
	 * @param field the PIN input
	 * @param view the hint view
	 * @param callback notified when fields should be revalidated
	 */
	public GiftCardPinValidator(EditText field, TextView view,
			ValidatorCallback callback) {
		super(field, view, callback);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @return true if the field is optional and empty, or holds exactly 4 characters.
	 */
	@Override
	public boolean isValid() {
		// Empty optional input passes; otherwise only a length of exactly 4 passes, whatever the
		// characters are.
		String value = field.getText().toString();

		if (!required && StringUtils.isEmpty(value)) {
			return true;
		}

		if (!StringUtils.isEmpty(value) && 4 == value.length()) {
			return true;
		} else {
			return false;
		}

	}
}
