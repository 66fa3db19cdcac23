/*
 * Backs a patient-profile contact screen. It loads the cached notification settings into a view,
 * checks the typed phone numbers, email and chosen notification method as the user edits, and on
 * save writes any changed values back into the cache. The settings field is the shared state:
 * loadCachedNotificationSettings fills it, and the validation and save paths dereference it, so
 * populateWithCachedSettings must run first. setView must also come before every other call.
 * Per-field rules go through NotificationSettingsValidator, while this presenter decides which
 * fields are required from the selected notification type and the patient's auto-refill
 * enrollment.
 */
package com.taltelin.mobile.pharmacy.patientprofile.contacts;

import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.patient.NotificationSettings;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.validation.NotificationSettingsValidator;

import org.apache.commons.lang3.StringUtils;

public class PatientProfileContactsPresenterImpl implements PatientProfileContactsPresenter {
    
    /**
     * The cached settings object itself, not a copy made here: saveTapped mutates it in place and
     * stores it back in the cache. It stays null until loadCachedNotificationSettings runs.
     */
    private NotificationSettings settings;

    private PharmacyUserRepo pharmacyUserRepo;

    /**
     * Create a new PatientProfileContactsPresenterImpl
     * 
     * @param pharmacyUserRepo PharmacyUserRepo
     */
    PatientProfileContactsPresenterImpl(PharmacyUserRepo pharmacyUserRepo) {
        this.pharmacyUserRepo = pharmacyUserRepo;
    }

    /**
     * Get the PharmacyUserRepo
     * 
     * @return PharmacyUserRepo
     */
    public PharmacyUserRepo getPharmacyUserRepo() {
        return pharmacyUserRepo;
    }

    private PatientProfileContactsView view;

    /* (non-Javadoc)
     * @see com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsPresenter#setView(com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsView)
     */
    @Override
    public void setView(PatientProfileContactsView view) {
        this.view = view;
    }

    /* (non-Javadoc)
     * @see com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsPresenter#populateWithCachedSettings()
     */
    @Override
    public void populateWithCachedSettings() {
        
        // The spinner must be populated before the cached values are applied, because the stored
        // method is turned into an index by searching view.getNotificationMethods().
        // enableSwitches runs after the populate step, so the email switch ends up enabled even
        // when an empty cached email disabled it, though it stays unchecked.
        view.populateNotificationOptionsSpinner();
        view.setupEmailSwitchListener();
        loadCachedNotificationSettings();
        populateCachedSettingsIntoView();
        enableSwitches();        
        view.setupValidators();
    }

    /* (non-Javadoc)
     * @see com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsPresenter#onResume()
     */
    @Override
    public void onResume() {

        // The spinner listener is registered only here, not in populateWithCachedSettings.
        view.setupNotificationSpinnerListener();
        view.setupEmailSwitchListener();
    }

    /* (non-Javadoc)
     * @see com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsPresenter#onPause()
     */
    @Override
    public void onPause() {
        // Do nothing by default        
    }

    /* (non-Javadoc)
     * @see com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsPresenter#loadCachedNotificationSettings()
     */
    @Override
    public void loadCachedNotificationSettings() {
        settings = getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getNotificationSettings();
    }

    /* (non-Javadoc)
     * @see com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsPresenter#noOptionsSelected()
     */
    @Override
    public void noOptionsSelected() {
        // Left intentionally blank
    }

    /* (non-Javadoc)
     * @see com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsPresenter#notificationSelected(com.taltelin.mobile.pharmacy.patientprofile.contacts.NotificationType)
     */
    @Override
    public void notificationSelected(NotificationType notificationOptionSelected) {
        // The email switch status defaults to true, so every non-email selection runs the full
        // validation. For EMAIL with the switch off, only the auto-refill check runs.
        boolean emailSwitchStatus = true;
        if (notificationOptionSelected == NotificationType.EMAIL) {
            emailSwitchStatus = view.getEmailSwitchStatus();
            view.setADAForEmailSwitch(view.getEmailSwitchStatus());
        }
        if (emailSwitchStatus) {
            validateNotificationData(notificationOptionSelected, true);
        } else {
            isValidForRefilPatient();
        }

    }

    /* (non-Javadoc)
     * @see com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsPresenter#contactInfoChanged(com.taltelin.mobile.pharmacy.patientprofile.contacts.NotificationType)
     */
    @Override
    public void contactInfoChanged(NotificationType currentNotificationMethod) {
        // Passes false, so edits to contact fields trigger no field-specific error messages. A
        // failing email check still unchecks the email switch.
        validateNotificationData(currentNotificationMethod, false);
    }

    /* (non-Javadoc)
     * @see com.taltelin.mobile.pharmacy.patientprofile.contacts.PatientProfileContactsPresenter#saveTapped()
     */
    @Override
    public void saveTapped() {
        // Nothing is written unless every field passes. A valid form with nothing changed leaves
        // through cancelAndLeave instead of saving.
        if (this.isAllDataValidForSave()) {
            if (contactInfoDifferentFromPreviouslySaved()) {
                NotificationType selectedNotificationType = view.getSelectedNotificationType();
                PhoneNumber mobilePhone = new PhoneNumber(view.getMobileNumber());
                PhoneNumber homePhone = new PhoneNumber(view.getHomeNumber());
                String email = view.getEmailAddress();
                boolean emailSendingSelected = view.getEmailSwitchStatus();
               
                settings.setMobilePhone(mobilePhone);
                settings.setHomePhone(homePhone);
                // A blank email is stored as null. A later empty entry then compares as unchanged
                // in contactInfoDifferentFromPreviouslySaved.
                if( email.trim().isEmpty()){
                    settings.setEmail(null);
                }
                else{
                    settings.setEmail(email);
                }
                
                // An EMAIL selection is stored as "noPhoneNotifications", because
                // translateToPhoneNotificationValue maps it through its default branch.
                settings.setPhoneNotification(translateToPhoneNotificationValue(selectedNotificationType));
                settings.setNotifyByEmail(emailSendingSelected);

                // The same mutated object goes back into the repo cache and is handed to the view
                // for saving.
                getPharmacyUserRepo().getPatientProfileCacheBeingUsed().setNotificationSettings(settings);
                view.saveNotificationSettings(settings);
            }
            else{
                view.cancelAndLeave();
            }
        }
    }

    /**
     * A phone is shown only when its area code is non-null; the area code and number are joined
     * and then formatted. The stored phone notification string must be non-null here, because
     * translateToSelectedNotificationIndex trims it.
     */
    private void populateCachedSettingsIntoView() {
        if (settings != null) {
            if(settings.getMobilePhone( ) != null && settings.getMobilePhone().getAreaCode() != null){
                String mobilePhone = formatPhoneNumber(settings.getMobilePhone().getAreaCode() + settings.getMobilePhone().getPhoneNumber());
                view.setMobileNumber(mobilePhone);
            }
            if(settings.getHomePhone() != null && settings.getHomePhone().getAreaCode() != null ){
                String homePhone = formatPhoneNumber(settings.getHomePhone().getAreaCode() + settings.getHomePhone().getPhoneNumber());
                view.setHomeNumber(homePhone);
            }
            int selectedIndex = translateToSelectedNotificationIndex(settings.getPhoneNotification());
            view.setNotificationMethodSelection(selectedIndex);
            view.setEmail((settings.getEmail()));
            // With an empty email, the switch is disabled and unchecked. With an email and
            // notifyByEmail set, it is enabled and checked. With an email but notifyByEmail off,
            // the switch is left as it was.
            if (StringUtils.isEmpty(settings.getEmail())) {
                view.setSwitchEnableStatus(false, NotificationType.EMAIL);
                view.setSwitchCheckedStatus(false, NotificationType.EMAIL);
            } else {
                if (settings.isNotifyByEmail()) {
                    view.setSwitchEnableStatus(true, NotificationType.EMAIL);
                    view.setSwitchCheckedStatus(true, NotificationType.EMAIL);
                }
            }
        }
    }

    private boolean contactInfoDifferentFromPreviouslySaved() {
        PhoneNumber mobilePhone = new PhoneNumber(view.getMobileNumber());
        PhoneNumber homePhone = new PhoneNumber(view.getHomeNumber());
        String email = view.getEmailAddress();
        boolean switchStatus = view.getEmailSwitchStatus();
        // A null cached phone counts as changed only when the typed number is non-empty.
        if (settings.getMobilePhone() == null && !view.getMobileNumber().trim().isEmpty()) {
            return true;
        }
        if (settings.getMobilePhone() != null
                && !settings.getMobilePhone().getUnFormattedPhoneNumber()
                        .equalsIgnoreCase(mobilePhone.getUnFormattedPhoneNumber())) {
            return true;
        }
        if (settings.getHomePhone() == null && !view.getHomeNumber().trim().isEmpty()) {
            return true;
        }
        if (settings.getHomePhone() != null
                && !settings.getHomePhone().getUnFormattedPhoneNumber()
                        .equalsIgnoreCase(homePhone.getUnFormattedPhoneNumber())) {
            return true;
        }
        if (settings.getEmail() != null && !settings.getEmail().equalsIgnoreCase(email)) {
            return true;
        }
        if(settings.getEmail() == null){
            if (email != null && !email.isEmpty()) {
                return true;
            }
        }
        // A mismatch in either direction between the email switch and the cached notifyByEmail
        // flag counts as a change.
        if (settings.isNotifyByEmail() == true) {
            if (!switchStatus) {
                return true;
            }
        } else {
            if (switchStatus) {
                return true;
            }
        }
        // The spinner choice is compared in its stored string form. Selecting EMAIL while the
        // cache holds "noPhoneNotifications" therefore counts as unchanged.
        if (!settings.getPhoneNotification().equalsIgnoreCase(translateToPhoneNotificationValue(view.getSelectedNotificationType()))) {
            return true;
        }
        return false;
    }

    /**
     * Inserts "-" before the last 4 characters, ")" before the last 8 and "(" before the last 12,
     * each counted after the previous insert. For example, "5551234567" becomes "555123-4567",
     * then "555)123-4567", then "(555)123-4567". An 11-digit input keeps its leading digit before
     * "(". For input shorter than 8 characters a substring call throws. The exception is printed
     * and the partly built value is returned; for example, "123456" comes back as "12-3456".
     */
    private String formatPhoneNumber(String phoneNumber) {
        try {
            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                phoneNumber =
                        phoneNumber.substring(0, phoneNumber.length() - 4) + "-"
                                + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
                phoneNumber =
                        phoneNumber.substring(0, phoneNumber.length() - 8) + ")"
                                + phoneNumber.substring(phoneNumber.length() - 8, phoneNumber.length());
                phoneNumber =
                        phoneNumber.substring(0, phoneNumber.length() - 12) + "("
                                + phoneNumber.substring(phoneNumber.length() - 12, phoneNumber.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    /**
     * A field required by the selected type shows its own error message. An optional field is
     * checked only when non-empty, and if it fails, the generic non-required message is shown. The
     * view getters must return non-null strings, since each result is trimmed. Both mobile
     * selections are checked against the MOBILE_TEXT rules here.
     */
    private boolean isAllDataValidForSave() {
        String mobilePhone = view.getMobileNumber().trim();
        String homePhone = view.getHomeNumber().trim();
        String emailAddress = view.getEmailAddress().trim();
        NotificationType notificationOptionSelected = view.getSelectedNotificationType();
         
        if (notificationOptionSelected == NotificationType.MOBILE_TEXT ||
                notificationOptionSelected == NotificationType.MOBILE_VOICE) {
            if (!isMobileTextDatValid(true)) {
                return false;
            }
        } else {
            if (!mobilePhone.isEmpty()) {
                if (!isMobileTextDatValid(false)) {
                    view.showNonRequiredDataInvalidMessage();
                    return false;

                }
            }
        }

        if (notificationOptionSelected == NotificationType.HOME_VOICE) {
            if (!isHomeVoiceDataValid(true)) {
                return false;
            }
        } else {
            if (!homePhone.isEmpty()) {
                if (!isHomeVoiceDataValid(false)) {
                    view.showNonRequiredDataInvalidMessage();
                    return false;
                }
            }
        }

        // For NO_PHONE with the email switch on, an invalid email shows both the email message and
        // the generic message.
        if (notificationOptionSelected == NotificationType.NO_PHONE) {
            if (!isNoPhoneDataValid()) {
                view.showNonRequiredDataInvalidMessage();
                return false;
            }
        }

        if (notificationOptionSelected == NotificationType.EMAIL) {
            if (!isEmailDataValid(true)) {
                return false;
            }
        } else {
            if (!emailAddress.isEmpty()) {
                if (!isEmailDataValid(false)) {
                    view.showNonRequiredDataInvalidMessage();
                    return false;
                }
            }
        }

        // For patients enrolled in auto-refill, NO_PHONE combined with email turned off is
        // rejected.
        if (getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getEnrolledForAutoRefill()) {
            if (!isValidForRefilPatient()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Validation runs only when something differs from the cache, and the boolean results are
     * discarded. The visible effects are error messages and an unchecked email switch. An unlisted
     * type returns before the auto-refill check.
     */
    private void validateNotificationData(NotificationType notificationOptionSelected, boolean showMessage) {

        if (contactInfoDifferentFromPreviouslySaved()) {
            switch (notificationOptionSelected) {
                case MOBILE_TEXT:
                    isMobileTextDatValid(showMessage);
                    break;
                case MOBILE_VOICE:
                    isMobileVoiceDataValid(showMessage);
                    break;
                case HOME_VOICE:
                    isHomeVoiceDataValid(showMessage);
                    break;
                case NO_PHONE:
                    isNoPhoneDataValid();
                    break;
                case EMAIL:
                    isEmailDataValid(showMessage);
                    break;
                default:
                    return;
            }
            if (getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getEnrolledForAutoRefill()) {
                isValidForRefilPatient();
            }
        }
    }

    /**
     * Fails only in one case: the NO_PHONE selection with the email switch off.
     */
    private boolean isValidForRefilPatient() {
        NotificationType notificationOptionSelected = view.getSelectedNotificationType();
        boolean emailSwitchStatus = view.getEmailSwitchStatus();
        if (notificationOptionSelected == NotificationType.NO_PHONE && !emailSwitchStatus) {
            view.showNoNotificationMethodSelectedForAutoRefill();
            return false;
        }
        return true;
    }

    private boolean isValidForNotificationType(NotificationType notificationType) {

        // All three raw view fields go to the validator along with the type, and the validator
        // decides which field the type depends on.
        NotificationSettingsValidator notificationSettingsValidator =
                new NotificationSettingsValidator(view.getMobileNumber(), view.getHomeNumber(),
                        view.getEmailAddress(), notificationType);
        return notificationSettingsValidator.isValid();
    }

    private boolean isMobileTextDatValid(boolean showMessage) {
        if (!isValidForNotificationType(NotificationType.MOBILE_TEXT)) {
            if (showMessage) {
                view.showMoibleNumberNotValidMessage();
            }
            return false;
        }
        return true;
    }

    private boolean isMobileVoiceDataValid(boolean showMessage) {
        if (!isValidForNotificationType(NotificationType.MOBILE_VOICE)) {
            if (showMessage) {
                view.showMoibleNumberNotValidMessage();
            }
            return false;
        }
        return true;
    }

    private boolean isNoPhoneDataValid() {
        // With the email switch off, no email is required. With it on, the email must pass, and
        // its message is always shown.
        if (view.getEmailSwitchStatus()) {
           return isEmailDataValid(true);
        }
        return true;
    }

    private boolean isHomeVoiceDataValid(boolean showMessage) {
        if (!isValidForNotificationType(NotificationType.HOME_VOICE)) {
            if (showMessage) {
                view.showHomeNumberNotValidMessage();
            }
            return false;
        }
        return true;
    }

    private boolean isEmailDataValid(boolean showMessage) {
        if (!isValidForNotificationType(NotificationType.EMAIL)) {
            // An invalid email unchecks the switch even when showMessage is false.
            view.setSwitchCheckedStatus(false, NotificationType.EMAIL);
            if (showMessage) {
                view.showEmailAddressNotValidMessage();
            }
            return false;
        }
        return true;
    }

    private void enableSwitches() {
        view.setSwitchEnableStatus(true, NotificationType.EMAIL);
    }

    /**
     * Returns the first entry whose type matches. A null array, an empty array or no match all
     * return 0, which cannot be told apart from a match on the first entry.
     */
    private int findSelectedIndexOfNotificationMethod(NotificationType type) {
        NotificationMethod[] notificationMethods = view.getNotificationMethods();
        if (notificationMethods != null && notificationMethods.length > 0) {
            for (int index = 0; index < notificationMethods.length; index++) {
                if (notificationMethods[index].getType() == type) {
                    return index;
                }
            }
        }
        return 0;
    }

    private int translateToSelectedNotificationIndex(String notificationMethod) {
        // The match is trimmed and ignores case. Any unrecognized stored value selects index 0.
        if (notificationMethod.trim().equalsIgnoreCase("textToMobileNotifications")) {
            return findSelectedIndexOfNotificationMethod(NotificationType.MOBILE_TEXT);
        }else if (notificationMethod.trim().equalsIgnoreCase("voiceToMobileNotifications")) {
            return findSelectedIndexOfNotificationMethod(NotificationType.MOBILE_VOICE);
        }else if (notificationMethod.trim().equalsIgnoreCase("voiceToHomeNotifications")) {
            return findSelectedIndexOfNotificationMethod(NotificationType.HOME_VOICE);
        }else if (notificationMethod.trim().equalsIgnoreCase("noPhoneNotifications")) {
            return findSelectedIndexOfNotificationMethod(NotificationType.NO_PHONE);
        }else{
           return 0; 
        }
    }
    
    private String translateToPhoneNotificationValue(NotificationType type) {
        // This is the inverse of translateToSelectedNotificationIndex. EMAIL and any other
        // unlisted type fall through to "noPhoneNotifications", which reloads as the NO_PHONE
        // entry.
        switch (type) {
            case MOBILE_TEXT:
                return "textToMobileNotifications";
            case MOBILE_VOICE:
                return "voiceToMobileNotifications";
            case HOME_VOICE:
                return "voiceToHomeNotifications";
            case NO_PHONE:
            default:
                return "noPhoneNotifications";
        }
    }
}
