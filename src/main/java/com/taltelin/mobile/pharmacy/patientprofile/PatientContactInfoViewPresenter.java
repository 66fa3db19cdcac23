/*
 * Binds the contact and notification controls of the patient form and moves data between them and
 * a PatientProfile. The constructor finds the views and attaches listeners. fillContactData then
 * copies the profile into the fields, setupContactValidators attaches email and phone validators
 * reporting to a ValidatorCallback, and the two update methods write the form back onto another
 * profile. Text watchers on the phone and email fields keep the notification choices consistent
 * with which numbers and address are present, forcing "None of the above" when no phone remains.
 * Radio and checkbox changes ask the shared callback to revalidate once it has been set.
 */
package com.taltelin.mobile.pharmacy.patientprofile;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.validation.EmailValidator;
import com.taltelin.mobile.validation.PhoneNumberValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import org.apache.commons.lang3.StringUtils;

/**
 * @brief Definition for view class that controls all of the entry controls.
 */
public class PatientContactInfoViewPresenter {

    private EditText mobilePhoneField;
    private EditText homePhoneField;
    private EditText emailAddressField;
    /**
     * Holds the single phone channel: mobile text, mobile voice, home voice or none. Email alerts
     * are a separate checkbox and can be combined with any of them.
     */
    private RadioGroup notificationsField;
    private RadioButton notifyByMobileTextSelection;
    private RadioButton notifyByMobileVoiceSelection;
    private RadioButton notifyByHomePhoneVoiceSelection;
    private RadioButton notifyNone;
    private CheckBox emailAlertsField;
    private PatientProfile patientProfile = null;
    /**
     * Read only by isValidationReady and changed only through its setter.
     */
    private boolean bypassValidityChecksWhenLoadingNextPatient = false;

    private PhoneNumberValidator mobilePhoneValidator;
    private PhoneNumberValidator homePhoneValidator;
    private EmailValidator patientEmailValidator;
    /**
     * Null until setupContactValidators runs. Every listener checks for null first, so changes
     * made before then trigger no validation.
     */
    private ValidatorCallback validatorCallback;

    /**
     * @return the emailAlertsField
     */
    public CheckBox getEmailAlertsField() {
        return emailAlertsField;
    }

    public boolean isBypassValidityChecksWhenLoadingNextPatient() {
        return bypassValidityChecksWhenLoadingNextPatient;
    }

    public void setBypassValidityChecksWhenLoadingNextPatient(
            boolean bypassValidityChecksWhenLoadingNextPatient) {
        this.bypassValidityChecksWhenLoadingNextPatient =
                bypassValidityChecksWhenLoadingNextPatient;
    }

    public void setPatientProfile(PatientProfile patientProfile) {
        this.patientProfile = patientProfile;
    }

    /**
     * setupContactInfoPresenter
     * 
     * @param view
     *            - the current view
     * @param patientProfile
     */
    public PatientContactInfoViewPresenter(View view, PatientProfile patientProfile) {
        // Listeners are attached here, before any fillContactData call, so filling the fields also
        // runs the text watchers.
        this.patientProfile = patientProfile;
        // setup the views, listeners and data for the view
        setupContactFields(view);
        setupContactAndNotificationFieldListeners();
        setupEmailFieldListeners();

    }

    /**
     * @return true if form is valid
     */
    public boolean isFormValid() {
        // The validators exist only after setupContactValidators, so that method must run before
        // this one.
        return patientEmailValidator.isValid() && homePhoneValidator.isValid()
                && mobilePhoneValidator.isValid();
    }

    public void fillContactData() {
        String mobilePhone = "";
        String homePhone = "";
        String voiceMsgContPref = "";
        String patEmail = "";

        // retrieve patient data from profile
        final PhoneNumber mobilePhoneNum = patientProfile.getMobile();
        final PhoneNumber homePhoneNum = patientProfile.getHomePhone();
        // Missing numbers become empty strings, so the fields and the checks below see "" rather
        // than null.
        if (mobilePhoneNum != null) {
            mobilePhone = mobilePhoneNum.getFormattedPhoneNumber();
        }
        if (homePhoneNum != null) {
            homePhone = homePhoneNum.getFormattedPhoneNumber();
        }
        voiceMsgContPref = patientProfile.getVoiceMessageContactPreference();
        patEmail = patientProfile.getEmail();

        // fill in the field entries with retrieved data
        mobilePhoneField.setText(mobilePhone);
        // Setting text fires the constructor's watchers, which may enable, disable or force
        // "None". The radio selection below runs afterwards and replaces any forced choice.
        homePhoneField.setText(homePhone);
        emailAddressField.setText(patEmail);

        // Precedence is text, then mobile voice, then home voice, then none, and each choice needs
        // its number. For example, notify-by-voice with preference "home" but an empty home phone
        // falls through to none.
        if (patientProfile.getNotifyByText() && !StringUtils.isEmpty(mobilePhone)) {
            // Mobile text can only be selected if a mobile number is present
            notificationsField.check(R.id.contactViaMobileTextId);
        } else if (patientProfile.getNotifyByVoice() && voiceMsgContPref.equals("mobile")
                && !StringUtils.isEmpty(mobilePhone)) {
            // Mobile can only be selected if a mobile number is present
            notificationsField.check(R.id.contactViaMobileVoiceId);
        } else if (patientProfile.getNotifyByVoice() && voiceMsgContPref.equals("home")
                && !StringUtils.isEmpty(homePhone)) {
            // Home can only be selected if a home phone number is present
            notificationsField.check(R.id.contactViaHomePhoneVoiceId);
        } else {
            // None is a valid option, hence it is enabled all the time
            notificationsField.check(R.id.contactNoneId);
        }

        // If the address is empty, the email watcher has already unchecked and disabled the box.
        // Here it is checked only when the profile asks for email and has an address.
        if (patientProfile.getNotifyByEmail() && !StringUtils.isEmpty(patEmail)) {
            // Email is only allowed to be checked if the patient has an email address
            emailAlertsField.setChecked(true);
        } else {
            emailAlertsField.setChecked(false);
        }
    }


    /**
     * Creates the email and phone number validators for the contact fields.
     * 
     * @param callback
     *            callback notified when the fields need to be validated
     */
    public void setupContactValidators(ValidatorCallback callback) {
        // Stored for the radio and checkbox listeners as well as passed to each validator.
        validatorCallback = callback;
        patientEmailValidator = new EmailValidator(emailAddressField, null, false, callback);

        mobilePhoneValidator = new PhoneNumberValidator(mobilePhoneField, null, false, true,
                callback);
        homePhoneValidator = new PhoneNumberValidator(homePhoneField, null, false, true, callback);
    }

    /**
     * validateAutoRefillNotifications
     * 
     * @return boolean if valid, true. false otherwise
     */
    public boolean validateAutoRefillNotifications() {

        if (!isValidationReady()) {
            return false;
        }

        boolean isMobileTextChecked = notifyByMobileTextSelection.isChecked();
        boolean isMobileVoiceChecked = notifyByMobileVoiceSelection.isChecked();
        boolean isHomePhoneChecked = notifyByHomePhoneVoiceSelection.isChecked();
        boolean isEmailChecked = emailAlertsField.isChecked();

        // Valid when any channel other than None is picked or email alerts are on. None plus email
        // counts as valid; None alone does not.
        if (isMobileTextChecked || isMobileVoiceChecked || isHomePhoneChecked || isEmailChecked) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * isValidationReady
     * 
     * @return true if view objects are ready for validation check, false otherwise
     */
    private boolean isValidationReady() {
        return (patientProfile != null && notifyByMobileTextSelection != null
                && notifyByMobileVoiceSelection != null && notifyByHomePhoneVoiceSelection != null
                && emailAlertsField != null && !bypassValidityChecksWhenLoadingNextPatient);
    }


    /**
     * setupContactFields
     * 
     * @param view
     *            - the current view
     */
    private void setupContactFields(View view) {
        // set View from layout file
        mobilePhoneField = (EditText) view.findViewById(R.id.mobilePhone);
        // These lookups assume the layout contains every one of these IDs, because the rest of the
        // class uses the fields without null checks.
        homePhoneField = (EditText) view.findViewById(R.id.homePhoneId);

        notificationsField = (RadioGroup) view.findViewById(R.id.contactNotificationsId);

        notifyByMobileTextSelection = (RadioButton) view.findViewById(R.id.contactViaMobileTextId);

        notifyByMobileVoiceSelection =
                (RadioButton) view.findViewById(R.id.contactViaMobileVoiceId);

        notifyByHomePhoneVoiceSelection =
                (RadioButton) view.findViewById(R.id.contactViaHomePhoneVoiceId);

        notifyNone = (RadioButton) view.findViewById(R.id.contactNoneId);

        emailAddressField = (EditText) view.findViewById(R.id.email);

        emailAlertsField = (CheckBox) view.findViewById(R.id.contactViaEmailAddressId);

    }

    /**
     * setupContactAndNotificationFieldListeners
     * 
     */
    private void setupContactAndNotificationFieldListeners() {

        // Every change of the selected channel asks the callback to revalidate. This includes both
        // steps of setSelectionToChecked.
        notificationsField
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (validatorCallback != null) {
                            validatorCallback.validateAllFields();
                        }
                    }
                });



        /**
         * Disable selection if mobile number is not present. Mobile radio button can have only two
         * options. One - Text message, Two - Voice message. When Mobile voice is selected, the home
         * phone radio button cannot be selected.
         */
        mobilePhoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // Registered after the formatting watcher, so both run on each edit of the mobile number.
        mobilePhoneField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Automatically select 'None of the above' when no contact number
                // is specified. When at least one contact number is specified,
                // disable the other radio button selection
                if (!isContactNumberSpecified()) {
                    setNoneOfTheAboveConfiguration();
                } else {
                    // With a home number still present, clearing the mobile number disables both
                    // mobile options. The choice moves to None unless home voice is already
                    // selected.
                    if (StringUtils.isEmpty(mobilePhoneField.getText().toString())) {
                        notifyByMobileTextSelection.setEnabled(false);
                        notifyByMobileVoiceSelection.setEnabled(false);
                        notifyNone.setEnabled(true); // always enabled.

                        if (!notifyByHomePhoneVoiceSelection.isChecked()) {
                            setSelectionToChecked(R.id.contactNoneId);
                            // The forced change is also spoken for accessibility, anchored on the
                            // home phone field.
                            AccessibilityUtil.announcement(
                                    homePhoneField,
                                    "Notification method set to. None of the above.");
                        }
                    } else {
                        // Re-enables both mobile options but leaves the current selection alone.
                        notifyByMobileTextSelection.setEnabled(true);
                        notifyByMobileVoiceSelection.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /**
         * Disable selection if home phone number is not present. When Home phone voice is
         * selection, the mobile voice and mobile text selections cannot be selected.
         */
        homePhoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        homePhoneField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Automatically select 'None of the above' when no contact number
                // is specified. When at least one contact number is specified,
                // disable the other radio button selection
                if (!isContactNumberSpecified()) {
                    setNoneOfTheAboveConfiguration();
                } else {
                    // Mirrors the mobile case: an empty home number disables home voice and moves
                    // to None unless a mobile option is selected.
                    if (StringUtils.isEmpty(homePhoneField.getText().toString())) {
                        notifyByHomePhoneVoiceSelection.setEnabled(false);
                        notifyNone.setEnabled(true); // always enabled.

                        if (!notifyByMobileTextSelection.isChecked()
                                && !notifyByMobileVoiceSelection.isChecked()) {
                            setSelectionToChecked(R.id.contactNoneId);
                            AccessibilityUtil.announcement(
                                    homePhoneField,
                                    "Notification method set to. None of the above.");
                        }
                    } else {
                        notifyByHomePhoneVoiceSelection.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



    }

    /**
     * setupEmailFieldListeners
     * 
     */
    private void setupEmailFieldListeners() {
        /**
         * Disable selection if email address field is blank. Otherwise, enable so long as the user
         * wants.
         */
        emailAddressField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the email field is empty, uncheck the email alerts checkbox and disable it.
                // Otherwise, simply enable the checkbox so that it can be checked if the user
                // wants
                if (emailAddressField.getText().toString().equals("")) {
                    // The box is unchecked before it is disabled, so email alerts can never stay
                    // on without an address. The uncheck also fires the checkbox listener and
                    // revalidates.
                    emailAlertsField.setChecked(false);
                    emailAlertsField.setEnabled(false);
                } else {
                    emailAlertsField.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Email alerts count toward validateAutoRefillNotifications, so each toggle revalidates.
        emailAlertsField.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (validatorCallback != null) {
                    validatorCallback.validateAllFields();
                }
            }
        });

    }

    /**
     * checks a field in notifications so that no other fields can be selected on the radiogroup
     */
    private void setSelectionToChecked(int id) {
        // RadioGroup ignores a check of the ID that is already selected. Clearing first makes the
        // group always report the new selection, and each step fires the group listener.
        notificationsField.clearCheck();
        notificationsField.check(id);
    }

    /**
     * Checks whether or not either contact number selection is blank Mobile text and Mobile voice
     * are to be disabled if no mobile number is specified. Home phone voice is to be disabled if no
     * Home number is specified.
     * 
     * @return true if either contact number is available
     */
    private boolean isContactNumberSpecified() {
        // True when either field holds any text at all; whitespace counts as text here.
        return (!mobilePhoneField.getText().toString().equals("") || !homePhoneField.getText()
                .toString().equals(""));
    }

    /**
     * Sets the selection to none of the above when both contact number fields are blank.
     */
    private void setNoneOfTheAboveConfiguration() {
        // Runs when both numbers are empty: every phone channel is disabled and None is selected.
        notifyByMobileTextSelection.setEnabled(false);
        notifyByMobileVoiceSelection.setEnabled(false);
        notifyByHomePhoneVoiceSelection.setEnabled(false);
        notifyNone.setEnabled(true); // always enabled.

        setSelectionToChecked(R.id.contactNoneId);

        AccessibilityUtil.announcement(homePhoneField,
                "Notification method set to. None of the above.");
    }

    /**
     * updateModifiedContactInfo
     * 
     * @param modifiedProfile
     *            - the modified patient profile
     */
    public void updateModifiedContactInfo(PatientProfile modifiedProfile) {
        // Get the patient's contact information
        modifiedProfile.setEmail(emailAddressField.getText().toString().trim());
        modifiedProfile.setNotifyByEmail(emailAlertsField.isChecked());
        // Values are trimmed before being stored, so " 555 " becomes "555".
        modifiedProfile.setHomePhone(new PhoneNumber(homePhoneField.getText().toString().trim()));
        modifiedProfile.setMobile(new PhoneNumber(mobilePhoneField.getText().toString().trim()));
    }

    /**
     * updateModifiedNotityPrefs
     * 
     * @param modifiedProfile
     *            - the modified patient profile
     */
    public void updateModifiedNotityPrefs(PatientProfile modifiedProfile) {
        // Get the patient's auto-refill notification entries
        if (notifyByMobileTextSelection.isChecked()) {
            // Choosing text sets notify-by-text, clears notify-by-voice and also sets the voice
            // preference to "mobile".
            modifiedProfile.setNotifyByText(notifyByMobileTextSelection.isChecked());
            modifiedProfile.setVoiceMesssageContactPreference("mobile");
            modifiedProfile.setNotifyByVoice(false);
        } else if (notifyByMobileVoiceSelection.isChecked()
                || notifyByHomePhoneVoiceSelection.isChecked()) {
            modifiedProfile.setNotifyByText(false);
            modifiedProfile.setNotifyByVoice(true);
            // Mobile voice maps to the preference "mobile" and home voice to "home".
            if (notifyByMobileVoiceSelection.isChecked()) {
                modifiedProfile.setVoiceMesssageContactPreference("mobile");
            } else {
                modifiedProfile.setVoiceMesssageContactPreference("home");
            }
        } else {
            // none of the above selected, therefore keep the original
            // notification settings
            if (patientProfile != null) {
                // With no phone channel chosen, the voice preference comes from the profile given
                // to the constructor or setPatientProfile.
                modifiedProfile.setVoiceMesssageContactPreference(patientProfile
                        .getVoiceMessageContactPreference());
            }
            // Both flags are cleared only when None is actually checked. If no radio is checked at
            // all, the notify flags on modifiedProfile are left as they were.
            if (notifyNone.isChecked()) {
                modifiedProfile.setNotifyByText(false);
                modifiedProfile.setNotifyByVoice(false);
            }
        }
    }

    /**
     * setCursorFocusOnMobilePhoneField Sets the cursor focus on the mobile phone input field.
     */
    public void setFocusOnMobilePhoneField() {
        // Moves input focus to the mobile number field.
        mobilePhoneField.requestFocus();
    }
}
