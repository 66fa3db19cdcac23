package com.taltelin.mobile.pharmacy.domain.patient;

import com.taltelin.mobile.pharmacy.domain.PhoneNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds what a patient changed in a profile form, compared with the profile as it was: the areas
 * of the profile that changed (contact, notifications) and each changed field with its old and new
 * value, as the profile update request sends them.
 */
public class PatientProfileChangeTracker {

    public static final String AREA_CONTACT = "CONTACT";
    public static final String AREA_NOTIFICATIONS = "NOTIFICATIONS";

    private final PatientProfile originalProfile;
    private final PatientAreaChanges patientAreaChanges = new PatientAreaChanges();
    private final PatientFieldChanges patientFieldChanges = new PatientFieldChanges();

    public PatientProfileChangeTracker(PatientProfile originalProfile) {
        this.originalProfile = originalProfile;
    }

    /**
     * Compares the updated profile with the original one and records the changes (replacing those
     * of an earlier call).
     *
     * @return true if anything changed.
     */
    public boolean isProfileChanged(PatientProfile updatedProfile) {
        patientAreaChanges.clear();
        patientFieldChanges.clear();

        compare(AREA_CONTACT, "email", originalProfile.getEmail(), updatedProfile.getEmail());
        compare(AREA_CONTACT, "homePhone", phone(originalProfile.getHomePhone()), phone(updatedProfile.getHomePhone()));
        compare(AREA_CONTACT, "mobile", phone(originalProfile.getMobile()), phone(updatedProfile.getMobile()));
        compare(AREA_NOTIFICATIONS, "notifyByEmail", originalProfile.getNotifyByEmail(), updatedProfile.getNotifyByEmail());
        compare(AREA_NOTIFICATIONS, "notifyByText", originalProfile.getNotifyByText(), updatedProfile.getNotifyByText());
        compare(AREA_NOTIFICATIONS, "notifyByVoice", originalProfile.getNotifyByVoice(), updatedProfile.getNotifyByVoice());
        compare(AREA_NOTIFICATIONS, "voiceMessageContactPreference",
                originalProfile.getVoiceMessageContactPreference(), updatedProfile.getVoiceMessageContactPreference());

        return patientAreaChanges.getAreaChangeList() != null;
    }

    public PatientAreaChanges getPatientAreaChanges() {
        return patientAreaChanges;
    }

    public PatientFieldChanges getPatientFieldChanges() {
        return patientFieldChanges;
    }

    private void compare(String area, String field, Object oldValue, Object newValue) {
        boolean same = oldValue == null ? newValue == null : oldValue.equals(newValue);
        if (!same) {
            patientAreaChanges.add(area);
            patientFieldChanges.put(field, oldValue, newValue);
        }
    }

    private static String phone(PhoneNumber phoneNumber) {
        return phoneNumber == null ? null : phoneNumber.getUnFormattedPhoneNumber();
    }

    /**
     * The areas of the profile that changed.
     */
    public static class PatientAreaChanges {

        private List<String> areaChangeList;

        /**
         * @return the changed areas, or null when nothing changed.
         */
        public List<String> getAreaChangeList() {
            return areaChangeList;
        }

        void add(String area) {
            if (areaChangeList == null) {
                areaChangeList = new ArrayList<String>();
            }
            if (!areaChangeList.contains(area)) {
                areaChangeList.add(area);
            }
        }

        void clear() {
            areaChangeList = null;
        }
    }

    /**
     * The changed fields, each with its old and new value.
     */
    public static class PatientFieldChanges {

        private final HashMap<String, Object[]> fieldChanges = new HashMap<String, Object[]>();

        public HashMap<String, Object[]> getFieldChanges() {
            return fieldChanges;
        }

        void put(String field, Object oldValue, Object newValue) {
            fieldChanges.put(field, new Object[] {oldValue, newValue});
        }

        void clear() {
            fieldChanges.clear();
        }
    }
}
