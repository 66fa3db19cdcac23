package com.taltelin.mobile.validation;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Validator for a street address line: letters, digits, spaces and the punctuation of addresses
 * ( . , # ' / - &amp; ), at most 50 characters.
 */
public class AddressLineValidator extends BaseValidatorWrapper {

    public AddressLineValidator(EditText field, boolean required,
                                ValidatorCallback validatorCallback) {
        super(new RegularExpressionTextValidator(field,
                                                 null,
                                                 Pattern.compile("^[a-zA-Z0-9 .,#'/&-]{1,50}$"),
                                                 required,
                                                 validatorCallback));
    }
}
