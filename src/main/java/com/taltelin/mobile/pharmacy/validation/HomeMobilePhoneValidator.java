package com.taltelin.mobile.pharmacy.validation;

import android.widget.EditText;
import android.widget.TextView;

import com.taltelin.mobile.validation.PhoneNumberValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import org.apache.commons.lang3.StringUtils;

/**
 * Form validator for Home Phone/Cell Phone pairs
 */
public class HomeMobilePhoneValidator {

    private EditText homePhoneText;
    private EditText mobilePhoneText;
    private PhoneNumberValidator homePhoneValidator;
    private PhoneNumberValidator mobilePhoneValidator;

    /**
     * Constructor
     * @param homePhoneText    The EditText for the Home Phone entry
     * @param homePhoneErrorView    The TextView for the Home Phone entry
     * @param mobilePhoneText    The EditText for the Mobile Phone entry
     * @param mobilePhoneErrorView    The TextView for the Mobile Phone entry
     * @param callback    The callback for when validation ends
     */
    public HomeMobilePhoneValidator(EditText homePhoneText, TextView homePhoneErrorView, EditText mobilePhoneText, TextView mobilePhoneErrorView, ValidatorCallback callback) {
        this.homePhoneText = homePhoneText;
        this.mobilePhoneText = mobilePhoneText;

        // Each number is passed false, true as set here; whether a blank field passes on its own
        // is decided by PhoneNumberValidator, and the pair rule below still needs at least one
        // number.
        this.homePhoneValidator = new PhoneNumberValidator(homePhoneText, homePhoneErrorView, false, true, callback);
        this.mobilePhoneValidator = new PhoneNumberValidator(mobilePhoneText, mobilePhoneErrorView, false, true, callback);
    }

    /**
     * Validate the phone number pair
     * @return    Whether the pair is valid
     */
    public boolean isValid() {
        // Short-circuits, so when the home number fails the mobile validator is not run and shows
        // no error for this call.
        boolean phonesValid = homePhoneValidator.isValid() && mobilePhoneValidator.isValid();
        String homePhoneValue = homePhoneText.getText().toString();
        String mobilePhoneValue = mobilePhoneText.getText().toString();
        boolean bothPhonesEmpty = StringUtils.isEmpty(homePhoneValue) && StringUtils.isEmpty(mobilePhoneValue);

        // Valid only when both numbers pass and at least one is non-empty. Example: home "" and
        // mobile "" gives false even if each validator accepts blanks.
        return !(bothPhonesEmpty || !phonesValid);
    }

}
