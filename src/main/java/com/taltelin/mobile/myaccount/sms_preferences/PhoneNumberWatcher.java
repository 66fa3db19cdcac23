/*
 * Runs the platform formatting watcher's handling first, then checks the whole current text with a
 * PhoneValidator and reports true or false to the host on every change. With a null host it acts
 * only as a formatter.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import android.support.annotation.Nullable;
import android.telephony.PhoneNumberFormattingTextWatcher;

import com.taltelin.mobile.addressmanagement.validation.PhoneValidator;

/**
 * Phone number formatter that also does validation as the user enters characters. This also uses
 * a host (to allow informing of the host about changes).
 */
class PhoneNumberWatcher extends PhoneNumberFormattingTextWatcher {

    @Nullable
    private PhoneNumberWatcherHost host;

    /**
     * Validates the user input each time the text changes.
     */
    private final PhoneValidator validator = new PhoneValidator();

    public PhoneNumberWatcher(@Nullable PhoneNumberWatcherHost host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        // Null text or a missing host skips validation, while formatting still runs.
        if (s == null || host == null) {
            return;
        }

        // The host is told on every change, even when the result matches the previous one.
        if (validator.isValid(s.toString())) {
            host.setValid(true);
        } else {
            host.setValid(false);
        }

    }

    /**
     * A host that will be notified about things happening with a PhoneNumberWatcher.
     */
    interface PhoneNumberWatcherHost {

        /**
         * Sets a value determining whether or not the host knows the phone number to be valid or
         * not.
         *
         * @param isValid - Whether or not the phone number is valid.
         */
        void setValid(boolean isValid);

    }
}
