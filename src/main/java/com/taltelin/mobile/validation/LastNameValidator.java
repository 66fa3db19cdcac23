package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

/**
 * Validator for a required last name.
 */
public class LastNameValidator extends BaseValidatorWrapper {

    public LastNameValidator(EditText field, View hintField, ValidatorCallback validatorCallback) {
        super(new RegularExpressionTextValidator(field, hintField, NamePattern.NAME, true,
                                                 validatorCallback));
    }
}
