package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

import com.taltelin.mobile.util.app.GeneralUtil;

/**
 * Validator for an email address field, by the rule of {@link GeneralUtil#validateEmailAddress}.
 */
public class EmailValidator extends BaseValidator {

    public EmailValidator(EditText field, View hintField, boolean required,
                          ValidatorCallback validatorCallback) {
        super(field, hintField, required, validatorCallback);
    }

    @Override
    public boolean isValid() {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return !required;
        }
        return GeneralUtil.validateEmailAddress(text, 0);
    }
}
