/*
 * Accepts a loyalty card number only when it is 10 to 13 digits.
 */
package com.taltelin.mobile.registration.validation;

import com.taltelin.mobile.addressmanagement.validation.Validator;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Class for Loyalty Card validation
 * 
 */
public class LoyaltyCardValidator implements Validator {

	/**
	 * For example "1234567890" matches, while nine or fourteen digits, letters or spaces fail.
	 */
	private static final Pattern LOYALTY_CARD_REGEX = Pattern.compile("(^\\d{10}$)|(^\\d{11}$)|(^\\d{12}$)|(^\\d{13}$)");

	@Override
	public boolean isValid(String input) {
		return (!StringUtils.isEmpty(input)) ? LOYALTY_CARD_REGEX.matcher(input).matches() : false;
	}
}
