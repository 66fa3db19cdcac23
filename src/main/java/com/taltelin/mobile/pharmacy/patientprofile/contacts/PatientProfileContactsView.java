/*
 * Screen contract driven by the contacts presenter. Setters and setup calls push cached values and
 * listeners in, getters report what the user entered, and show methods display validation
 * failures. The presenter trims the mobile, home and email getter results, so they must not return
 * null.
 */
package com.taltelin.mobile.pharmacy.patientprofile.contacts;

import com.taltelin.mobile.pharmacy.domain.patient.NotificationSettings;

public interface PatientProfileContactsView {

    void setHomeNumber(String homePhone);

    void setMobileNumber(String mobilePhone);

    void setNotificationMethodSelection(int selectedIndex);

    void setEmail(String email);

    void setupNotificationSpinnerListener();

    void populateNotificationOptionsSpinner();

    /**
     * The order of this array defines the indices passed to setNotificationMethodSelection.
     */
    NotificationMethod[] getNotificationMethods();

    void setupEmailSwitchListener();

    void setupValidators();

    /**
     * The presenter only ever passes NotificationType.EMAIL to this method and to
     * setSwitchCheckedStatus.
     */
    void setSwitchEnableStatus(boolean status, NotificationType emailType);

    void setSwitchCheckedStatus(boolean status, NotificationType emailType);

    NotificationType getSelectedNotificationType();

    String getMobileNumber();

    String getHomeNumber();

    String getEmailAddress();

    void cancelAndLeave();

    void saveNotificationSettings(NotificationSettings patientPhoneContactSettings);

    void showMoibleNumberNotValidMessage();

    void showHomeNumberNotValidMessage();

    void showEmailAddressNotValidMessage();

    void showNoNotificationMethodSelectedForAutoRefill();

    void showNonRequiredDataInvalidMessage();

    void setSaveButtonEnabledStatus(boolean status);

    boolean getEmailSwitchStatus();

    void setADAForEmailSwitch(boolean enabled);

}
