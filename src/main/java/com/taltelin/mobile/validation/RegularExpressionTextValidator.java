package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Validates a text field against a regular expression, which must match the whole text. An empty
 * (or blank) field passes only when it isn't required.
 */
public class RegularExpressionTextValidator extends BaseValidator {

    private final Pattern pattern;

    public RegularExpressionTextValidator(EditText field, View hintField, Pattern pattern,
                                          boolean required, ValidatorCallback validatorCallback) {
        super(field, hintField, required, validatorCallback);
        this.pattern = pattern;
    }

    @Override
    public boolean isValid() {
        String text = field.getText().toString();
        if (text.trim().isEmpty()) {
            return !required;
        }
        return pattern.matcher(text).matches();
    }
}
