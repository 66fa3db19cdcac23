package com.taltelin.mobile.validation;

import android.widget.EditText;

/**
 * Validator for a required first name.
 */
public class FirstNameValidator extends BaseValidatorWrapper {

    public FirstNameValidator(EditText field, ValidatorCallback validatorCallback) {
        super(new RegularExpressionTextValidator(field, null, NamePattern.NAME, true,
                                                 validatorCallback));
    }
}
