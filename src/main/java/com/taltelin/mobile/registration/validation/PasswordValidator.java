package com.taltelin.mobile.registration.validation;

import com.taltelin.mobile.addressmanagement.validation.Validator;

import java.util.regex.Pattern;

/**
 * Provides password validation for registration Includes length, character, and
 * alpha-numeric validation.
 * 
 */
public class PasswordValidator implements Validator {

	/**
	 * Using the standard Regex constructor to return true if the password
	 * contains at least one alpha character and at least one numeric character
	 * with a minimum length of 8 chars.
	 */
	private final Pattern validPassword = Pattern.compile("^(?=.{8,})(?=.*[a-zA-Z])(?=.*[\\d])(?!.*[\\s]).*$");

	@Override
	public boolean isValid(String input) {
		boolean isValid = false;
		// An empty string returns false without running the pattern.
		if (!input.equals("")) {
			
			// The lookaheads need 8 or more characters, a letter and a digit, and forbid
			// whitespace. "abcd1234" passes, but "abcd 1234" and "abcdefgh" fail.
			isValid = validPassword.matcher(input).find();
		}
		return isValid;
	}

}
