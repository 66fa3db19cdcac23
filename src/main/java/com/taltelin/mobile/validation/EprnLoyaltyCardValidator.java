package com.taltelin.mobile.validation;

import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Validates a Taltelin Card Number for EPRN opt-in: it must be 12 or 13 digits.
 * 
 */
public class EprnLoyaltyCardValidator extends BaseValidatorWrapper {

    /**
     * Constructor for the Taltelin Card Validator
     * @param field The loyalty card field
     * @param hintField The hint field
     * @param isRequired Whether the field is required
     * @param validatorCallback Sends the result back to the caller
     */
    public EprnLoyaltyCardValidator(EditText field, View hintField,
                                    boolean isRequired, ValidatorCallback validatorCallback) {
        // The value must be exactly 12 or 13 digits. An 11-digit or 14-digit value fails.
        super(new RegularExpressionTextValidator(field,
                hintField,
                Pattern.compile("(^\\d{12}$)|(^\\d{13}$)"),
                isRequired,
                validatorCallback));
    }

}
