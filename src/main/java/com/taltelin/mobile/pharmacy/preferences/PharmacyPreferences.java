package com.taltelin.mobile.pharmacy.preferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillRequestData;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionTransaction;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionData;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionTransaction;

/**
 * What the pharmacy workflows keep between their screens: the easy fill request, the new and the
 * transfer prescription being entered (as JSON of their exposed fields), the patient, order type,
 * billing option and shipping address chosen in add prescription, and whether the patient is a
 * guest.
 */
public class PharmacyPreferences {

    private static final String PREF_EASYFILL_REQUEST_DATA = "PharmacyPreferences.EASYFILL_REQUEST_DATA";
    private static final String PREF_NEW_PRESCRIPTION_DATA = "PharmacyPreferences.NEW_PRESCRIPTION_DATA";
    private static final String PREF_TRANSFER_PRESCRIPTION_DATA = "PharmacyPreferences.TRANSFER_PRESCRIPTION_DATA";
    private static final String PREF_PATIENT_SELECTED = "PharmacyPreferences.PATIENT_SELECTED";
    private static final String PREF_PATIENT_ORDER_TYPE_SELECTED = "PharmacyPreferences.PATIENT_ORDER_TYPE_SELECTED";
    private static final String PREF_PATIENT_BILLING_OPTION_SELECTED = "PharmacyPreferences.PATIENT_BILLING_OPTION_SELECTED";
    private static final String PREF_PATIENT_SHIPPING_ADDRESS_SELECTED = "PharmacyPreferences.PATIENT_SHIPPING_ADDRESS_SELECTED";
    private static final String PREF_IS_GUEST_PATIENT = "PharmacyPreferences.IS_GUEST_PATIENT";
    private static final String PREF_HIDDEN_CHECKED = "PharmacyPreferences.HIDDEN_CHECKED";
    private static final String PREF_PRESCRIPTION_FILTERS = "PharmacyPreferences.PRESCRIPTION_FILTERS";

    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private PharmacyPreferences() {
    }

    private static TaltelinPreferencesManager preferences(TaltelinContext context) {
        return context.getPreferencesManager();
    }

    private static <T> T read(TaltelinContext context, String key, Class<T> type) {
        String json = preferences(context).getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    private static void write(TaltelinContext context, String key, Object value) {
        if (value == null) {
            preferences(context).remove(key);
        } else {
            preferences(context).setString(key, GSON.toJson(value));
        }
    }

    /** @return the easy fill request being entered, or null when none is. */
    public static EasyFillRequestData getEasyFillRequestData(TaltelinContext context) {
        return read(context, PREF_EASYFILL_REQUEST_DATA, EasyFillRequestData.class);
    }

    public static void setEasyFillRequestData(TaltelinContext context, EasyFillRequestData data) {
        write(context, PREF_EASYFILL_REQUEST_DATA, data);
    }

    public static void clearEasyFillRequestData(TaltelinContext context) {
        preferences(context).remove(PREF_EASYFILL_REQUEST_DATA);
    }

    /** @return the new prescription being entered; an empty one when none is. */
    public static NewPrescriptionData getNewPrescriptionData(TaltelinContext context) {
        NewPrescriptionData data = read(context, PREF_NEW_PRESCRIPTION_DATA, NewPrescriptionData.class);
        return data != null ? data : new NewPrescriptionData(new NewPrescriptionTransaction(), null, null);
    }

    public static void setNewPrescriptionData(TaltelinContext context, NewPrescriptionData data) {
        write(context, PREF_NEW_PRESCRIPTION_DATA, data);
    }

    public static void clearNewPrescriptionData(TaltelinContext context) {
        preferences(context).remove(PREF_NEW_PRESCRIPTION_DATA);
    }

    /** @return the transfer being entered; an empty one when none is. */
    public static TransferPrescriptionData getTransferPrescriptionData(TaltelinContext context) {
        TransferPrescriptionData data = read(context, PREF_TRANSFER_PRESCRIPTION_DATA, TransferPrescriptionData.class);
        return data != null ? data : new TransferPrescriptionData(new TransferPrescriptionTransaction(), null, null);
    }

    public static void setTransferPrescriptionData(TaltelinContext context, TransferPrescriptionData data) {
        write(context, PREF_TRANSFER_PRESCRIPTION_DATA, data);
    }

    public static void clearTransferPrescriptionData(TaltelinContext context) {
        preferences(context).remove(PREF_TRANSFER_PRESCRIPTION_DATA);
    }

    public static void setPharmacyPatientSelected(TaltelinContext context, int index) {
        preferences(context).setInteger(PREF_PATIENT_SELECTED, index);
    }

    public static int getPharmacyPatientOrderTypeSelected(TaltelinContext context) {
        return preferences(context).getInteger(PREF_PATIENT_ORDER_TYPE_SELECTED, 0);
    }

    public static void setPharmacyPatientOrderTypeSelected(TaltelinContext context, int orderType) {
        preferences(context).setInteger(PREF_PATIENT_ORDER_TYPE_SELECTED, orderType);
    }

    public static int getPharmacyPatientBillingOptionSelected(TaltelinContext context) {
        return preferences(context).getInteger(PREF_PATIENT_BILLING_OPTION_SELECTED, 0);
    }

    public static void setPharmacyPatientBillingOptionSelected(TaltelinContext context, int position) {
        preferences(context).setInteger(PREF_PATIENT_BILLING_OPTION_SELECTED, position);
    }

    public static int getPharmacyPatientShippingAddressSelected(TaltelinContext context) {
        return preferences(context).getInteger(PREF_PATIENT_SHIPPING_ADDRESS_SELECTED, 0);
    }

    public static void setPharmacyPatientShippingAddressSelected(TaltelinContext context, int position) {
        preferences(context).setInteger(PREF_PATIENT_SHIPPING_ADDRESS_SELECTED, position);
    }

    /** Forgets the billing option and the shipping address chosen. */
    public static void clearPatientBillingAndShippingDetails(TaltelinContext context) {
        preferences(context).remove(PREF_PATIENT_BILLING_OPTION_SELECTED);
        preferences(context).remove(PREF_PATIENT_SHIPPING_ADDRESS_SELECTED);
    }

    public static boolean getPharmacyIsGuestPatient(TaltelinContext context) {
        return preferences(context).getBoolean(PREF_IS_GUEST_PATIENT, false);
    }

    public static void setPharmacyIsGuestPatient(TaltelinContext context, boolean isGuestPatient) {
        preferences(context).setBoolean(PREF_IS_GUEST_PATIENT, isGuestPatient);
    }

    public static void clearPharmacyIsGuestPatientDetails(TaltelinContext context) {
        preferences(context).remove(PREF_IS_GUEST_PATIENT);
    }

    /** Forgets the prescriptions the user has hidden or checked. */
    public static void clearPharmacyHiddenCheckedSharedPreference(TaltelinContext context) {
        preferences(context).remove(PREF_HIDDEN_CHECKED);
    }

    /** Forgets the filters of prescription history. */
    public static void clearPharmacyFilterSharedPreferences(TaltelinContext context) {
        preferences(context).remove(PREF_PRESCRIPTION_FILTERS);
    }
}
