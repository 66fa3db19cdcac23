package com.taltelin.mobile.addressmanagement.validation;

/**
 * Validator to ensure a value is not empty, and not only made up of spaces
 *
 */
public class MandatoryTextValidator implements Validator {

    @Override
    public boolean isValid(String value) {
        // Null, empty and whitespace-only values are all invalid.
        return value != null && !value.trim().isEmpty();
    }
}
