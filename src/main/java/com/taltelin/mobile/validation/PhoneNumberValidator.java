package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

import com.taltelin.mobile.addressmanagement.validation.PhoneValidator;

/**
 * Validator for a phone number field: ten digits, the first 2 to 9, once formatting characters
 * are removed ("(513) 555-1234" passes).
 */
public class PhoneNumberValidator extends BaseValidator {

    private final PhoneValidator phoneValidator = new PhoneValidator();

    /**
     * Whether the hint (error) view is shown while the number is invalid.
     */
    private final boolean showHint;

    /**
     * @param field the phone number field
     * @param hintField the view that tells of an invalid number; may be {@code null}
     * @param required whether an empty field is invalid
     * @param showHint whether this validator shows {@code hintField} while the number is invalid
     * @param validatorCallback told on every change of the field
     */
    public PhoneNumberValidator(EditText field, View hintField, boolean required,
                                boolean showHint, ValidatorCallback validatorCallback) {
        super(field, hintField, required, validatorCallback);
        this.showHint = showHint;
    }

    @Override
    public boolean isValid() {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return !required;
        }
        return phoneValidator.isValid(text);
    }

    @Override
    protected void updateHintFieldVisibility(int visibility) {
        super.updateHintFieldVisibility(showHint ? visibility : View.GONE);
    }
}
