/*
 * Accepts a ZIP code only when it is exactly five digits; null or empty input returns false.
 */
package com.taltelin.mobile.registration.validation;

import com.taltelin.mobile.addressmanagement.validation.Validator;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Class for Zipcode validation
 * 
 */
public class ZipValidator implements Validator {

	/**
	 * matches() needs the whole string, so "123456" fails.
	 */
	private static final Pattern ZIP_REGEX = Pattern.compile("\\d{5}");

	@Override
	public boolean isValid(String zip) {
		return (!StringUtils.isEmpty(zip)) ? ZIP_REGEX.matcher(zip).matches() : false;
	}
}
