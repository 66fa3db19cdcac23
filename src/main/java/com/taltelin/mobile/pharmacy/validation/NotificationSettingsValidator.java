/*
 * Decides whether the contact detail that the chosen notification type relies on is present and
 * well formed. isValid switches on the type and calls one helper for it. Mobile text and mobile
 * voice both need a non-empty mobile number that GeneralUtil accepts, home voice needs the home
 * number, and email needs a non-empty address. The no-phone type always passes. All four fields
 * are set once in the constructor and never change.
 */
package com.taltelin.mobile.pharmacy.validation;

import com.taltelin.mobile.pharmacy.patientprofile.contacts.NotificationType;
import com.taltelin.mobile.util.app.GeneralUtil;

/**
 * Validation logic for notification settings in patient profile
 */
public class NotificationSettingsValidator {

    /**
     * These defaults are always overwritten by the constructor; a null argument replaces them, and
     * the helper that reads that field then throws NullPointerException on isEmpty.
     */
    private String mobileNumber = "";
    private String homeNumber = "";
    private String emailAddress = "";
    private NotificationType notificationType = NotificationType.NO_PHONE;

    /**
     * Constructor
     *
     * @param mobileNumber     The mobile phone number
     * @param homeNumber       The home phone number
     * @param emailAddress     the email address
     * @param notificationType Notification type
     */
    public NotificationSettingsValidator(String mobileNumber, String homeNumber,
                                         String emailAddress, NotificationType notificationType) {
        this.mobileNumber = mobileNumber;
        this.homeNumber = homeNumber;
        this.emailAddress = emailAddress;
        this.notificationType = notificationType;
    }

    /**
     * validate the notification type, homeNumber and mobilenumber
     *
     * @return true if validation succeeded else return false
     */
    public boolean isValid() {
        // A null notificationType makes the switch itself throw NullPointerException.
        switch (notificationType) {
        case MOBILE_TEXT:
            return (isValidForMobileText());
        case MOBILE_VOICE:
            return (isValidForMobileVoice());
        case HOME_VOICE:
            return (isValidForHomeVoice());
        case NO_PHONE:
            return (isValideForNoPhone());
        case EMAIL:
            return (isValidForEmail());
        // Any NotificationType constant not listed above lands here and counts as valid.
        default:
            break;
        }

        return true;
    }

    private boolean isValidForMobileText() {
        // An empty number returns false without calling GeneralUtil; for example, "" under
        // MOBILE_TEXT is invalid.
        if (!mobileNumber.isEmpty()) {
            return GeneralUtil.isPhoneNumberValid(mobileNumber);
        } else {
            return false;
        }
    }

    private boolean isValidForMobileVoice() {
        if (!mobileNumber.isEmpty()) {
            return GeneralUtil.isPhoneNumberValid(mobileNumber);
        } else {
            return false;
        }
    }

    private boolean isValidForHomeVoice() {
        if (!homeNumber.isEmpty()) {
            return GeneralUtil.isPhoneNumberValid(homeNumber);
        } else {
            return false;
        }
    }

    private boolean isValidForEmail() {
        if (!emailAddress.isEmpty()) {
            // The 0 is passed to GeneralUtil unchanged.
            return GeneralUtil.validateEmailAddress(emailAddress, 0);
        } else {
            return false;
        }
    }

    /**
     * No contact detail is needed, so any field values pass.
     */
    private boolean isValideForNoPhone() {
        return true;
    }
}
