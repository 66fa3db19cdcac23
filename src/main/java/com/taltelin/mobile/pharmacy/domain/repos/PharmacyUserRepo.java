package com.taltelin.mobile.pharmacy.domain.repos;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.pharmacy.domain.authentication.PharmacyUser;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.UserRelationship;
import com.taltelin.mobile.pharmacy.domain.refills.RefillCartItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The pharmacy state of the app's user: the signed-in pharmacy user with its tokens, the patient
 * profiles of the account, the refill cart and the choices the pharmacy screens hand each other
 * (patient in use, customer type mode, menu option). The sign-in status, tokens, Easy Fill phone
 * numbers and the trusted users list are kept in the app's preferences, the rest in memory.
 */
public class PharmacyUserRepo {

    static final String PREF_USER_ID = "pharmacyUserId";
    static final String PREF_SIGNED_IN = "pharmacyUserSignedIn";
    static final String PREF_SESSION_TOKEN = "pharmacySessionToken";
    static final String PREF_MACHINE_TOKEN = "pharmacyMachineToken";
    static final String PREF_MENU_OPTION = "pharmacyMenuOptionSelected";
    static final String PREF_TRUSTED_USERS = "pharmacyTrustedUsers";
    static final String PREF_EASYFILL_PHONE_CUSTOMER = "pharmacyEasyfillPhoneCustomer";
    static final String PREF_EASYFILL_PHONE_PHARMACY = "pharmacyEasyfillPhonePharmacy";

    private final TaltelinPreferencesManager preferences;
    private final Gson gson = new Gson();

    private PharmacyUser pharmacyUser;
    private List<PatientProfile> patientProfiles;
    private int patientProfileIndexBeingUsed;
    private boolean patientSelectorInCustomerTypeMode;
    private boolean patientSelectorCustomerIsRetail;
    private boolean currentPrescriptionIsRetail;
    private boolean currentPrescriptionIsRecent;
    private List<RefillCartItem> refillCartItems;
    private String pickupFacilityID;
    private List<UserRelationship> userRelationships;

    public PharmacyUserRepo(TaltelinContext taltelinContext) {
        this.preferences = taltelinContext.getPreferencesManager();
    }

    public PharmacyUser getPharmacyUser() {
        return pharmacyUser;
    }

    public void setPharmacyUser(PharmacyUser pharmacyUser) {
        this.pharmacyUser = pharmacyUser;
    }

    public boolean isUserPharmacySignedIn() {
        return preferences.getBoolean(PREF_SIGNED_IN, false);
    }

    /**
     * Forgets the signed-in user, the profiles and the refill cart; the trusted users list stays, so
     * a trusted device skips the security questions at the next sign-in.
     */
    public void signOutOfPharmacy() {
        setPreferenceUserPharmacySignInStatus(false);
        preferences.remove(PREF_SESSION_TOKEN);
        preferences.remove(PREF_MACHINE_TOKEN);
        pharmacyUser = null;
        patientProfiles = null;
        patientProfileIndexBeingUsed = 0;
        refillCartItems = null;
        pickupFacilityID = null;
        userRelationships = null;
    }

    public void setPreferenceUserPharmacySignInStatus(boolean signedIn) {
        preferences.setBoolean(PREF_SIGNED_IN, signedIn);
    }

    public void setPreferenceUserId(String userId) {
        preferences.setString(PREF_USER_ID, userId);
    }

    public void setPreferenceSessionTokenValue(String sessionToken) {
        preferences.setString(PREF_SESSION_TOKEN, sessionToken);
    }

    public void setPreferenceMachineTokenValue(String machineToken) {
        preferences.setString(PREF_MACHINE_TOKEN, machineToken);
    }

    public void setPreferenceMenuOptionSelected(String menuOption) {
        preferences.setString(PREF_MENU_OPTION, menuOption);
    }

    public String getPreferenceMenuOptionSelected() {
        return preferences.getString(PREF_MENU_OPTION, null);
    }

    public List<PatientProfile> getPatientProfiles() {
        return patientProfiles;
    }

    public void setPatientProfiles(List<PatientProfile> patientProfiles) {
        this.patientProfiles = patientProfiles;
    }

    /**
     * The patients of the account with their relationship to the user, built from the profiles.
     */
    public List<UserRelationship> getUserRelationships() {
        return userRelationships;
    }

    public void setUserRelationships(List<UserRelationship> userRelationships) {
        this.userRelationships = userRelationships;
    }

    public int getPatientProfileIndexBeingUsed() {
        return patientProfileIndexBeingUsed;
    }

    public void setPatientProfileIndexBeingUsed(int index) {
        this.patientProfileIndexBeingUsed = index;
    }

    /**
     * The profile of the patient the pharmacy screens work on, or null when no profiles are loaded.
     */
    public PatientProfile getPatientProfileCacheBeingUsed() {
        if (patientProfiles == null || patientProfileIndexBeingUsed < 0
                || patientProfileIndexBeingUsed >= patientProfiles.size()) {
            return null;
        }
        return patientProfiles.get(patientProfileIndexBeingUsed);
    }

    /**
     * A shared address belongs to several patients of the account: gives the other patients'
     * copies of it (the same shipping address id) the details of the updated one.
     */
    public void updateSharedAddressCache(PPSRXAddress updatedAddress) {
        if (patientProfiles == null || updatedAddress == null || updatedAddress.getShippingAddressId() == null) {
            return;
        }
        for (PatientProfile profile : patientProfiles) {
            if (profile.getAddresses() == null) {
                continue;
            }
            for (PPSRXAddress address : profile.getAddresses()) {
                if (address != updatedAddress && address.getSharedAddress()
                        && updatedAddress.getShippingAddressId().equals(address.getShippingAddressId())) {
                    address.setAddressDetails(updatedAddress.getAddressDetails());
                }
            }
        }
    }

    public boolean isPatientSelectorInCustomerTypeMode() {
        return patientSelectorInCustomerTypeMode;
    }

    public void setPatientSelectorInCustomerTypeMode(boolean customerTypeMode) {
        this.patientSelectorInCustomerTypeMode = customerTypeMode;
    }

    public boolean isPatientSelectorCustomerIsRetail() {
        return patientSelectorCustomerIsRetail;
    }

    public void setPatientSelectorCustomerIsRetail(boolean retail) {
        this.patientSelectorCustomerIsRetail = retail;
    }

    public boolean getCurrentPrescriptionIsRetail() {
        return currentPrescriptionIsRetail;
    }

    public void setCurrentPrescriptionIsRetail(boolean retail) {
        this.currentPrescriptionIsRetail = retail;
    }

    public boolean getCurrentPrescriptionIsRecent() {
        return currentPrescriptionIsRecent;
    }

    public void setCurrentPrescriptionIsRecent(boolean recent) {
        this.currentPrescriptionIsRecent = recent;
    }

    public List<RefillCartItem> getRefillCartItems() {
        return refillCartItems;
    }

    /**
     * Starts an empty refill cart.
     */
    public void initializeRefillCart() {
        refillCartItems = new ArrayList<>();
    }

    public String getPharmacyFacilityId() {
        return pickupFacilityID;
    }

    public void setPickupFacilityID(String facilityId) {
        this.pickupFacilityID = facilityId;
    }

    public String getEasyfillPhoneNumberCustomer() {
        return preferences.getString(PREF_EASYFILL_PHONE_CUSTOMER, null);
    }

    public void setEasyfillPhoneNumberCustomer(String phoneNumber) {
        preferences.setString(PREF_EASYFILL_PHONE_CUSTOMER, phoneNumber);
    }

    public String getEasyfillPhoneNumberPharmacy() {
        return preferences.getString(PREF_EASYFILL_PHONE_PHARMACY, null);
    }

    public void setEasyfillPhoneNumberPharmacy(String phoneNumber) {
        preferences.setString(PREF_EASYFILL_PHONE_PHARMACY, phoneNumber);
    }

    /**
     * The users that signed in on this device as a trusted device, with their machine tokens.
     */
    public List<PharmacyUser> getListOfTrustedUsers() {
        String json = preferences.getString(PREF_TRUSTED_USERS, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<PharmacyUser> users = gson.fromJson(json, new TypeToken<List<PharmacyUser>>() {
        }.getType());
        return users == null ? new ArrayList<PharmacyUser>() : users;
    }

    /**
     * The trusted user with the given id, or null when that id is not trusted on this device.
     */
    public PharmacyUser checkIfUserIsAlreadyInTrustedList(String userId) {
        for (PharmacyUser user : getListOfTrustedUsers()) {
            if (user.getUserId() != null && user.getUserId().equalsIgnoreCase(userId)) {
                return user;
            }
        }
        return null;
    }

    public void addUserToListOfTrustedUsers(PharmacyUser user) {
        List<PharmacyUser> users = getListOfTrustedUsers();
        users.add(user);
        preferences.setString(PREF_TRUSTED_USERS, gson.toJson(users));
    }

    public void removeUserFromListOfTrustedUsers(String userId) {
        List<PharmacyUser> users = getListOfTrustedUsers();
        Iterator<PharmacyUser> iterator = users.iterator();
        while (iterator.hasNext()) {
            PharmacyUser user = iterator.next();
            if (user.getUserId() != null && user.getUserId().equalsIgnoreCase(userId)) {
                iterator.remove();
            }
        }
        preferences.setString(PREF_TRUSTED_USERS, gson.toJson(users));
    }
}
