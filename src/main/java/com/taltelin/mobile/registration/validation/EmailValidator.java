package com.taltelin.mobile.registration.validation;

import com.taltelin.mobile.addressmanagement.validation.Validator;
import com.taltelin.mobile.util.app.GeneralUtil;

/**
 * Email validator, uses the general utility API to validate the email address.
 * 
 */
public class EmailValidator implements Validator {

	@Override
	public boolean isValid(String input) {
		// The result comes straight from GeneralUtil. This class adds no checks of its own.
		return GeneralUtil.validateEmailAddress(input, 0);
	}
}
