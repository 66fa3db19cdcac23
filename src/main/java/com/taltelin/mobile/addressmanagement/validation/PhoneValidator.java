/*
 * Accepts a phone number when its digits alone form exactly ten digits with the first from 2 to 9.
 */
package com.taltelin.mobile.addressmanagement.validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Validator to ensure value passes phone number regex.
 */
public class PhoneValidator implements Validator {

    private static final Pattern PHONE_REGEX = Pattern.compile("[2-9]{1}\\d{9}$");

    @Override
    public boolean isValid(String value) {
        // Non-digits are stripped first, so "(212) 555-0100" becomes "2125550100" and matches,
        // while an eleven-digit "1..." fails.
        Matcher matcher = PHONE_REGEX.matcher(value.replaceAll("\\D", ""));
        return matcher.matches();
    }
}
