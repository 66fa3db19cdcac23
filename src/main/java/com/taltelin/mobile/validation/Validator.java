package com.taltelin.mobile.validation;

/**
 * A check of one form field (or group of fields) against its rule.
 */
public interface Validator {

    /**
     * @return {@code true} when the field's current value passes the rule.
     */
    boolean isValid();
}
