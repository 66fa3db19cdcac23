package com.taltelin.mobile.addressmanagement.validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Validator to ensure value is a valid PO Box
 *
 * Valid formats
 * box
 * Post Office Box
 * postal box
 * postal office box
 * p.o. box
 * p.o Box
 * po box
 * PO Box
 */
public class AddressLinePOValidator implements Validator {

    /**
     * Matches values that start with an optional post office prefix followed by the word "Box",
     * for example "P.O. Box 12" or "box 5". "Boxwood Rd" is rejected because of the word boundary.
     */
    private static final Pattern PO_BOX_REGEX = Pattern
            .compile("^(?:Post(?:al)? (?:Office )?|P[. ]?O\\.? )?Box\\b.*",
                    Pattern.CASE_INSENSITIVE);

    @Override
    public boolean isValid(String value) {
        // A null value throws here.
        Matcher matcher = PO_BOX_REGEX.matcher(value);
        return matcher.matches();
    }
}
