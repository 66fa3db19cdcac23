package com.taltelin.mobile.validation;

/**
 * Told by a validator whenever its field changes, so the form can check all its fields again (for
 * example to enable a submit button).
 */
public interface ValidatorCallback {

    void validateAllFields();
}
