/*
 * Validates an alternate ID field on top of BaseValidator. isValid first rejects any text that
 * StringUtil.isBasicAscii refuses. Non-blank text must then match a pattern of exactly ten digits
 * with a nonzero first digit. Blank text passes only when the field is not required. setValid only
 * ever marks the field invalid; passing true changes nothing.
 */
package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

import com.taltelin.mobile.util.StringUtil;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Validator for an alternate ID field: ten digits, not starting with zero.
 */

public class AlternateIdValidator extends BaseValidator {
    private final Pattern mPattern = Pattern.compile("^[1-9]\\d{9}$");
    public EditText editText;

    public AlternateIdValidator(EditText field, View hintField, ValidatorCallback validatorCallback) {
        super(field, hintField, validatorCallback);
        editText = field;
    }

    @Override
    public boolean isValid() {
        String input = field.getText().toString();

        if (!StringUtil.isBasicAscii(input)) {
            return false;
        }

        // The blank test trims, but matches uses the untrimmed text, so " 1234567890" is non-blank
        // and fails the anchored pattern.
        if (!StringUtils.isEmpty(input.trim())) {
            return matches(input);
        }

        return !super.required;
    }

    protected boolean matches(String input) {
        return mPattern.matcher(input).matches();
    }

    public void setValid(boolean isValid) {
        if (!isValid) {
            super.updateHintFieldVisibility(View.VISIBLE);
            super.setLineStateValidity(isValid);
        }
    }

}
