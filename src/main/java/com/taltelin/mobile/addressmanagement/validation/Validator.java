package com.taltelin.mobile.addressmanagement.validation;

/**
 * An interface implemented by all validators.
 */
public interface Validator {

    /**
     * Returns whether the given string is valid or not.
     * @param value string input by the user
     * @return <code>false</code> if the string is invalid and <code>true</code> if the
     * string is valid.
     */
    boolean isValid(String value);
}
