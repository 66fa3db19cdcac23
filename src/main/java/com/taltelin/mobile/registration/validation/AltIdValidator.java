package com.taltelin.mobile.registration.validation;

import com.taltelin.mobile.addressmanagement.validation.Validator;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * The Purpose of this class is to validate user input for Alternate ID
 */
public class AltIdValidator implements Validator {

	/**
	 * Exactly ten digits with a non-zero first digit, so "1234567890" passes and "0123456789"
	 * fails.
	 */
	private final Pattern ALT_ID_REGEX = Pattern.compile("^[1-9]\\d{9}$");
	
	@Override
	public boolean isValid(String altId) {
		// Null or empty input returns false before the pattern is run.
		return (!StringUtils.isEmpty(altId)) ? ALT_ID_REGEX.matcher(altId).matches() : false;
	}

}
