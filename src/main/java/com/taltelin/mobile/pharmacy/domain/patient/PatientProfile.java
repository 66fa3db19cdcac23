/*
 * Holds one pharmacy patient's profile, built by Gson from JSON through its @Expose fields
 * (several read from renamed keys such as "dob" and "isPrimary") and passed between Android
 * components as a Parcelable. Static helpers work on lists of profiles: they sort them by
 * relationship rank and then by "first last" name, replace the entry whose patientNumber matches,
 * and build a parallel array of display names. The Parcel constructor and writeToParcel must
 * handle exactly the same fields in the same order and encoding, or every later field is read back
 * wrong. Two fields have no @Expose and are set by callers, yet they still travel through the
 * Parcel.
 */
package com.taltelin.mobile.pharmacy.domain.patient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.pharmacy.domain.PhoneNumber;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PatientProfile implements Parcelable, Comparable<PatientProfile> {
    public static final String GENDER_FEMALE = "F";
    public static final String GENDER_FEMALE_TRANSLATED = "Female";
    public static final String GENDER_MALE = "M";
    public static final String GENDER_MALE_TRANSLATED = "Male";
    public static final String VOICE_MESSAGE_PREFERENCE_HOME = "home";
    public static final String VOICE_MESSAGE_PREFERENCE_MOBILE = "mobile";

    /**
     * Delegates straight to compareTo, so sorting with this comparator gives the same order as
     * natural ordering; sortThePatientProfiles passes it to Collections.sort.
     */
    public static final Comparator<PatientProfile> PatientProfileComparator = (p1, p2) -> p1.compareTo(p2);

    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String middleName;
    @Expose
    private String suffix;
    @Expose
    private String gender;
    @Expose
    @SerializedName("dob")
    private String dateOfBirth;
    @Expose
    private String relationshipType;
    @Expose
    private List<String> insuranceInfo;
    @Expose
    private List<String> allergies;
    @Expose
    private String addressLineOne;
    @Expose
    private String addressLineTwo;
    @Expose
    private String city;
    @Expose
    private String state;
    @Expose
    private String zip;
    @Expose
    private String country;
    @Expose
    private PhoneNumber mobile;
    @Expose
    private PhoneNumber homePhone;
    @Expose
    private String email;
    @Expose
    private String bannerPlusCardNumber;
    @Expose
    private String voiceMessageContactPreference;
    /**
     * These flags start false, so a profile built with the no-arg constructor keeps false for any
     * notification choice that is never set.
     */
    @Expose
    private boolean notifyByEmail = false;
    @Expose
    private boolean notifyByVoice = false;
    @Expose
    private boolean notifyByText = false;
    /**
     * Filled from the JSON key "isPrimary"; read through isPrimary() and changed through
     * setPrimary().
     */
    @Expose
    @SerializedName("isPrimary")
    private boolean primary;
    @Expose
    private String patientNumber;
    @Expose
    private PharmacyDTO autoRefillPharmacy;
    @Expose
    private PharmacyDTO homePharmacy;
    @Expose
    private String loyaltyCardNumber;
    @Expose
    private List<PPSRXAddress> addresses;
    @Expose
    @SerializedName("billings")
    private List<BillingInfo> billingInfos;
    @Expose
    private NotificationSettings notificationSettings;
    @Expose
    private boolean veterinarySpecies = false;
    @Expose
    private boolean enrolledForAutoRefill = false;
    @Expose
    private boolean overridePrivacySetting = false;
    @Expose
    @SerializedName("isMailOrder")
    private boolean mailOrder;
    @Expose
    private String eprnAccountNumber;
    private int actualCachedProfilesIndex;
    private boolean showInPatientSelectorWithCustomerType;

    @Expose
    private String userName;

    /**
     * Returns a new PatientProfile.
     */
    public PatientProfile() {
    }


    /**
     * Instantiates a new patient profile as a copy of another one.
     *
     * @param source The patient profile to copy.
     */
    public PatientProfile(PatientProfile source) {
        // Strings and primitives are copied by value. The lists, the PhoneNumber objects and
        // notificationSettings are shared references, so changing a list through the copy also
        // changes the source profile.
        firstName = source.firstName;
        lastName = source.lastName;
        middleName = source.middleName;
        suffix = source.suffix;
        gender = source.gender;
        dateOfBirth = source.dateOfBirth;
        relationshipType = source.relationshipType;
        veterinarySpecies = source.veterinarySpecies;
        insuranceInfo = source.insuranceInfo;
        allergies = source.allergies;
        addressLineOne = source.addressLineOne;
        addressLineTwo = source.addressLineTwo;
        city = source.city;
        state = source.state;
        zip = source.zip;
        country = source.country;
        mobile = source.mobile;
        homePhone = source.homePhone;
        email = source.email;
        bannerPlusCardNumber = source.bannerPlusCardNumber;
        notifyByEmail = source.notifyByEmail;
        notifyByText = source.notifyByText;
        notifyByVoice = source.notifyByVoice;
        voiceMessageContactPreference = source.voiceMessageContactPreference;
        enrolledForAutoRefill = source.enrolledForAutoRefill;
        patientNumber = source.patientNumber;
        // Only the two pharmacies are rebuilt through PharmacyDTO's copying constructor; a null
        // pharmacy in the source stays null here.
        if (source.autoRefillPharmacy != null) {
            PharmacyDTO autoRefillPharmacy = new PharmacyDTO(source.autoRefillPharmacy);
            this.autoRefillPharmacy = autoRefillPharmacy;
        }
        if (source.homePharmacy != null) {
            PharmacyDTO homePharmacy = new PharmacyDTO(source.homePharmacy);
            this.homePharmacy = homePharmacy;
        }
        loyaltyCardNumber = source.loyaltyCardNumber;
        overridePrivacySetting = source.overridePrivacySetting;
        primary = source.primary;
        addresses = source.addresses;
        billingInfos = source.billingInfos;
        notificationSettings = source.notificationSettings;
        mailOrder = source.mailOrder;
        eprnAccountNumber = source.eprnAccountNumber;
        userName = source.userName;

    }

    /**
     * Instantiates a new patient profile from manual inputs.
     *
     * @param firstName               the first name
     * @param lastName                the last name
     * @param middleName              the middle name
     * @param suffix                  the suffix
     * @param gender                  the gender
     * @param dateOfBirth             the date of birth
     * @param relationshipType        the relationship type
     * @param veterinarySpecies       the veterinary species
     * @param insuranceInfo           the insurance info
     * @param allergies               the allergies
     * @param addressLineOne          the address line one
     * @param addressLineTwo          the address line two
     * @param city                    the city
     * @param state                   the state
     * @param zip                     the zip
     * @param mobile                  the cell phone
     * @param homePhone               the home phone
     * @param email                   the email
     * @param bannerPlusCardNumber    the banner plus card number
     * @param notifyByEmail           the notify by email
     * @param notifyByVoice           the notify by voice
     * @param notifyByText            the notify by text
     * @param voiceMesssageContactFor the voice message contact preference
     * @param enrolledForAutoRefill   the enrolled for auto refill
     * @param patientProfileNumber    the patient profile number
     * @param autoRefillPharmacy      the auto refill pharmacy
     * @param homePharmacy            the home pharmacy
     * @param loyaltyCardNumber       the loyalty card number
     * @param overridePrivacySetting  the override privacy setting
     * @param pharmacyVendor          not used
     * @param addresses               A list of PPSRXAddresses
     * @param billingInfos            a list of billing information
     * @param notificationSettings    the notification settings
     * @param mailOrder               Is the patient a mail order patient
     * @param eprnAccountNum          The EPRN Account number
     * @param userName                the user name
     */
    public PatientProfile(String firstName, String lastName, String middleName, String suffix, String gender,
                          String dateOfBirth,
                          String relationshipType, boolean veterinarySpecies, List<String> insuranceInfo,
                          List<String> allergies, String addressLineOne, String addressLineTwo, String city,
                          String state, String zip, PhoneNumber mobile, PhoneNumber homePhone, String email,
                          String bannerPlusCardNumber, boolean notifyByEmail, boolean notifyByVoice,
                          boolean notifyByText, String voiceMesssageContactFor, boolean enrolledForAutoRefill,
                          String patientProfileNumber, PharmacyDTO autoRefillPharmacy, PharmacyDTO homePharmacy,
                          String loyaltyCardNumber, boolean overridePrivacySetting, String pharmacyVendor,
                          List<PPSRXAddress> addresses, List<BillingInfo> billingInfos,
                          NotificationSettings notificationSettings, boolean mailOrder, String eprnAccountNum, String userName) {
        // Every argument is stored as given, with no null checks or copying, so lists and objects
        // stay shared with the caller.
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.suffix = suffix;
        this.gender = gender;
        this.dateOfBirth = dateOfBirth;
        this.relationshipType = relationshipType;
        this.veterinarySpecies = veterinarySpecies;
        this.insuranceInfo = insuranceInfo;
        this.allergies = allergies;
        this.addressLineOne = addressLineOne;
        this.addressLineTwo = addressLineTwo;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.mobile = mobile;
        this.homePhone = homePhone;
        this.email = email;
        this.bannerPlusCardNumber = bannerPlusCardNumber;
        this.notifyByEmail = notifyByEmail;
        this.notifyByText = notifyByText;
        this.notifyByVoice = notifyByVoice;
        this.voiceMessageContactPreference = voiceMesssageContactFor;
        this.enrolledForAutoRefill = enrolledForAutoRefill;
        this.patientNumber = patientProfileNumber;
        this.autoRefillPharmacy = autoRefillPharmacy;
        this.homePharmacy = homePharmacy;
        this.loyaltyCardNumber = loyaltyCardNumber;
        this.overridePrivacySetting = overridePrivacySetting;
        this.addresses = addresses;
        this.billingInfos = billingInfos;
        this.notificationSettings = notificationSettings;
        this.mailOrder = mailOrder;
        this.eprnAccountNumber = eprnAccountNum;
        this.userName = userName;
    }

    /**
     * The updated profile is replaced in the respective index in the list of patient profiles
     *
     * @param profiles The profiles the need to be updated
     * @param updated  The updated profile
     * @return list of profiles
     */
    public static List<PatientProfile> updateListWithNewProfile(List<PatientProfile> profiles,
                                                                PatientProfile updated) {
        // i is declared outside the loop so that, after break, it still holds the index of the
        // match for the set call below.
        int i;

        PatientProfile replace = null;
        // Walks the list in order and stops at the first profile whose patientNumber equals the
        // updated one, so only that first match is replaced. Example: numbers [A, B, C] with
        // updated B stops at i = 1, and the list becomes [A, updated, C]. Each stored profile
        // needs a non-null patientNumber, because equals is called on it.
        for (i = 0; i < profiles.size(); i++) {
            PatientProfile profile = profiles.get(i);
            if (profile.getPatientNumber().equals(updated.getPatientNumber())) {
                replace = profile;
                break;
            }
        }
        // replace serves only as a found flag; with no match the list is returned untouched, and
        // updated is not appended.
        if (replace != null) {
            profiles.set(i, updated);
        }
        // The same list instance is returned after being changed in place, so the caller's
        // reference already shows the change.
        return profiles;
    }


    public static void sortThePatientProfiles(List<PatientProfile> patientProfilesForHashMap) {
        // Sorts the given list in place; Collections.sort is stable, so profiles that compare
        // equal keep their earlier relative order.
        Collections.sort(patientProfilesForHashMap, PatientProfileComparator);

    }

    @Override
    public int compareTo(PatientProfile other) {
        // Each profile's relationshipType is mapped to a number by UserRelationship; the profile
        // with the lower number sorts first.
        int thisRelationshipHeirarchy = UserRelationship
                .determineRelativeRelationshipHierarchy(getRelationshipType());
        int otherRelationshipHeirarchy = UserRelationship
                .determineRelativeRelationshipHierarchy(other.getRelationshipType());
        if (thisRelationshipHeirarchy > otherRelationshipHeirarchy) {
            return 1;
        } else if (thisRelationshipHeirarchy < otherRelationshipHeirarchy) {
            return -1;
        } else {
            // Same rank: the profiles are ordered by a case-sensitive comparison of "first last".
            // Example: "Amy Zed" comes before "Bob Allen" because 'A' < 'B', and "Zed Bo" comes
            // before "amy X" because upper-case letters sort before lower-case. A null name part
            // becomes the text "null".
            String thisName = getFirstName() + " " + getLastName();
            String otherName = other.getFirstName() + " " + other.getLastName();
            return thisName.compareTo(otherName);
        }
    }

    public static String[] getPatientProfileList(List<PatientProfile> profiles) {

        // The array is parallel to the list, so nameList[i] names profiles.get(i), and a picked
        // index can be used on the list directly. An empty list gives an empty array.
        String[] nameList = new String[profiles.size()];
        for (int i = 0; i < profiles.size(); i++) {
            nameList[i] = profiles.get(i).getFirstName() + " " + profiles.get(i).getLastName();
        }
        return nameList;
    }

    /**
     * Returns true if the relationship type is "SELF".
     */

    public boolean isRelationshipSelf() {
        // Calling equals on the constant makes a null relationshipType return false instead of
        // throwing. The match is case-sensitive.
        return "SELF".equals(relationshipType);
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * set whether this is the primary profile.
     */

    public void setPrimary(boolean isPrimary) {
        this.primary = isPrimary;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * returns the city name.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<String> getInsuranceInfo() {
        return insuranceInfo;
    }

    /**
     * Has insurance info for this profile
     */
    public boolean hasInsuranceInfo() {
        // A null list and an empty list both count as having no insurance info.
        return (insuranceInfo != null) && !insuranceInfo.isEmpty();
    }

    public void setInsuranceInfo(List<String> insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    /**
     * set the relationship type of this profile
     */
    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    /**
     * @return the second line of the address
     */

    public String getAddressLineTwo() {
        return addressLineTwo;
    }

    public void setAddressLineTwo(String addrLineTwo) {
        this.addressLineTwo = addrLineTwo;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns the appropriate, user-oriented text for the gender Strings used by the back-end.
     */
    public String getGenderFormmatted() {
        // gender must not be null, because equalsIgnoreCase is called on it. "m" or "M" gives
        // "Male", "f" or "F" gives "Female", and any other code gives the empty string.
        String tempGender = "";

        if (gender.equalsIgnoreCase(GENDER_MALE)) {
            tempGender = GENDER_MALE_TRANSLATED;
        } else if (gender.equalsIgnoreCase(GENDER_FEMALE)) {
            tempGender = GENDER_FEMALE_TRANSLATED;
        }
        return tempGender;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * @return the auto refill pharmacy details
     */
    public PharmacyDTO getAutoRefillPharmacy() {

        return autoRefillPharmacy;
    }

    /**
     * set the auto refill pharmacy.
     *
     * @param autoRefillPharmacy - pharmacy details
     */
    public void setAutoRefillPharmacy(PharmacyDTO autoRefillPharmacy) {
        this.autoRefillPharmacy = autoRefillPharmacy;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String fName) {
        this.firstName = fName;
    }


    public List<String> getAllergies() {

        return allergies;
    }

    /**
     * Returns the allergies separated by newlines, or an empty string if there are none.
     */
    public String getAllergiesFormatted() {
        // Each allergy is added with a leading newline, and then the first newline is removed, so
        // [Peanuts, Latex] becomes "\nPeanuts\nLatex" and then "Peanuts\nLatex". An empty list
        // stays "", and a null element shows up as "null".
        String allergyListStr = "";

        if (allergies != null) {
            for (String allergy : allergies) {
                allergyListStr += "\n" + allergy;
            }
            allergyListStr = allergyListStr.replaceFirst("\n", "");
        }
        return allergyListStr;
    }

    /**
     * Capitalize the first letter of first name and last name
     *
     * @return String containing capitalised first name, space and capitalised last name.
     */
    public String formatFullNameWithFirstCharacterCapitalized() {
        // Each part goes through capitalizeFirstCharacterOfName, so "jOHN" and "doe" give "John
        // Doe". A null or empty part turns into a single space, so a null first name gives "
        // Doe".
        return capitalizeFirstCharacterOfName(getFirstName()) + " "
                + capitalizeFirstCharacterOfName(getLastName());
    }


    public void setAllergies(List<String> allergies) {

        this.allergies = allergies;
    }

    public String getMiddleName() {

        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String plusFourZip) {
        this.zip = plusFourZip;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBannerPlusCardNumber() {
        return bannerPlusCardNumber;
    }


    public void setBannerPlusCardNumber(String pixel) {
        this.bannerPlusCardNumber = pixel;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String formattedName) {
        this.suffix = formattedName;
    }

    public String getAddressLineOne() {
        return addressLineOne;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }


    public String getVoiceMessageContactPreference() {
        return voiceMessageContactPreference;
    }

    /**
     * This is the only setter for voiceMessageContactPreference. The class defines the values
     * "home" and "mobile" as constants, but this setter does not check the value.
     */
    public void setVoiceMesssageContactPreference(String contactPhone) {
        this.voiceMessageContactPreference = contactPhone;
    }

    public PharmacyDTO getHomePharmacy() {
        return homePharmacy;
    }

    public void setHomePharmacy(PharmacyDTO homePharmacy) {
        this.homePharmacy = homePharmacy;
    }


    /**
     * The Boolean getters and setters box and unbox the primitive fields, so passing null to any
     * Boolean setter throws NullPointerException during unboxing.
     */
    public Boolean getVeterinarySpecies() {
        return veterinarySpecies;
    }

    public void setVeterinarySpecies(Boolean vetSpecies) {
        this.veterinarySpecies = vetSpecies;
    }


    public Boolean getEnrolledForAutoRefill() {
        return enrolledForAutoRefill;
    }

    public void setEnrolledForAutoRefill(Boolean autoRxEnrollment) {
        this.enrolledForAutoRefill = autoRxEnrollment;
    }

    public boolean getNotifyByVoice() {
        return notifyByVoice;
    }

    public void setNotifyByVoice(Boolean notifyByVoice) {
        this.notifyByVoice = notifyByVoice;
    }

    public boolean getNotifyByEmail() {
        return notifyByEmail;
    }

    public void setNotifyByEmail(Boolean notifyByEmail) {
        this.notifyByEmail = notifyByEmail;
    }

    public boolean getNotifyByText() {
        return notifyByText;
    }

    public void setNotifyByText(Boolean notifyByText) {
        this.notifyByText = notifyByText;
    }

    public PhoneNumber getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(PhoneNumber phoneNumber) {
        this.homePhone = phoneNumber;
    }

    public PhoneNumber getMobile() {
        return mobile;
    }

    public void setMobile(PhoneNumber mobile) {
        this.mobile = mobile;
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    public void setLoyaltyCardNumber(String loyaltyCardNumber) {
        this.loyaltyCardNumber = loyaltyCardNumber;
    }

    public boolean getOverridePrivacySetting() {
        return overridePrivacySetting;
    }

    public void setOverridePrivacySetting(Boolean overridePrivacySetting) {
        this.overridePrivacySetting = overridePrivacySetting;
    }

    public List<PPSRXAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<PPSRXAddress> addresses){
        this.addresses = addresses;
    }

    public List<BillingInfo> getBillingInfos() {
        return billingInfos;
    }

    public void setBillingInfos(List<BillingInfo> billingInfos){
        this.billingInfos = billingInfos;
    }

    public NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(NotificationSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    public boolean getMailOrder() {
        return mailOrder;
    }

    public void setMailOrder(boolean mailOrder) {
        this.mailOrder = mailOrder;
    }

    public String getEprnAccountNumber() {
        return eprnAccountNumber;
    }

    public void setEprnAccountNumber(String eprnAccountNumber) {
        this.eprnAccountNumber = eprnAccountNumber;
    }

    /**
     * The value is never derived inside this class; it is 0 until a caller sets it.
     */
    public int getActualCachedProfilesIndex() {
        return actualCachedProfilesIndex;
    }

    public void setActualCachedProfilesIndex(int actualCachedProfilesIndex) {
        this.actualCachedProfilesIndex = actualCachedProfilesIndex;
    }

    public boolean isShowInPatientSelectorWithCustomerType() {
        return showInPatientSelectorWithCustomerType;
    }

    public void setShowInPatientSelectorWithCustomerType(boolean showInPatientSelectorWithCustomerType) {
        this.showInPatientSelectorWithCustomerType = showInPatientSelectorWithCustomerType;
    }

    public boolean hasLoyaltyCard() {
        // Returns the negation of StringUtil.isNullOrBlank applied to loyaltyCardNumber.
        return !StringUtil.isNullOrBlank(loyaltyCardNumber);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }


    /**
     * Replaces the quoted country codes "US" and "CA" in the JSON with "USA" and "CAN".
     *
     * @param json the JSON text
     * @return the JSON text with converted country codes
     */
    public static String convertCountryCodes(String json) {

        // String.replace matches plain text, not a regex, and changes every quoted "US" or "CA"
        // token anywhere in the text, whether it is a key or a value. Example: {"country":"US"}
        // becomes {"country":"USA"}. A null json throws. Because "USA" and "CAN" do not contain
        // the other quoted token, the order of the two calls does not matter.
        json = json.replace("\"US\"", "\"USA\"");
        json = json.replace("\"CA\"", "\"CAN\"");
        return json;
    }

    /**
     * Capitalize the first character of the name and lower-case the rest.
     *
     * @param name the name
     * @return the capitalized name, or a single space for a null or empty name
     */
    public static String capitalizeFirstCharacterOfName(String name) {
        // A null or empty name returns a single space, not an empty string. Other names get an
        // upper-cased first character and a lower-cased rest, so "mARY" becomes "Mary" and "x"
        // becomes "X". The no-argument toUpperCase and toLowerCase use the device's default
        // locale.
        if (name == null || name.length() == 0) {
            return " ";
        } else if (name.length() == 1) {
            return name.substring(0, 1).toUpperCase();
        }
        return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one side must
     * be added at the same position on the other, or every later read becomes misaligned.
     */
    protected PatientProfile(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        middleName = in.readString();
        suffix = in.readString();
        gender = in.readString();
        dateOfBirth = in.readString();
        relationshipType = in.readString();
        // Each boolean is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
        veterinarySpecies = in.readByte() != 0;
        // createStringArrayList pairs with writeStringList, and a list written as null comes back
        // as null, not as an empty list.
        insuranceInfo = in.createStringArrayList();
        allergies = in.createStringArrayList();
        addressLineOne = in.readString();
        addressLineTwo = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        country = in.readString();
        // Nested Parcelables are rebuilt using their own class's loader, which readParcelable
        // needs to find their CREATOR.
        mobile = in.readParcelable(PhoneNumber.class.getClassLoader());
        homePhone = in.readParcelable(PhoneNumber.class.getClassLoader());
        email = in.readString();
        bannerPlusCardNumber = in.readString();
        notifyByEmail = in.readByte() != 0;
        notifyByVoice = in.readByte() != 0;
        notifyByText = in.readByte() != 0;
        voiceMessageContactPreference = in.readString();
        enrolledForAutoRefill = in.readByte() != 0;
        patientNumber = in.readString();
        autoRefillPharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
        homePharmacy = in.readParcelable(PharmacyDTO.class.getClassLoader());
        loyaltyCardNumber = in.readString();
        overridePrivacySetting = in.readByte() != 0;
        // createTypedArrayList uses each element type's CREATOR and pairs with writeTypedList
        // below.
        addresses = in.createTypedArrayList(PPSRXAddress.CREATOR);
        billingInfos = in.createTypedArrayList(BillingInfo.CREATOR);
        notificationSettings = in.readParcelable(NotificationSettings.class.getClassLoader());
        mailOrder = in.readByte() !=0;
        eprnAccountNumber = in.readString();
        primary = in.readByte() != 0;
        // The index crosses the Parcel as a plain int, so a value set by a caller survives being
        // passed between components.
        actualCachedProfilesIndex = in.readInt();
        showInPatientSelectorWithCustomerType = in.readByte() != 0;
        userName = in.readString();
    }

    /**
     * Android rebuilds profiles from a Parcel through this static CREATOR field, which every
     * Parcelable needs; it calls the Parcel constructor above.
     */
    public static final Creator<PatientProfile> CREATOR = new Creator<PatientProfile>() {
        @Override
        public PatientProfile createFromParcel(Parcel in) {
            return new PatientProfile(in);
        }

        @Override
        public PatientProfile[] newArray(int size) {
            return new PatientProfile[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(middleName);
        dest.writeString(suffix);
        dest.writeString(gender);
        dest.writeString(dateOfBirth);
        dest.writeString(relationshipType);
        // Booleans are written as 1 or 0 bytes because the Parcel constructor reads them with
        // readByte() != 0.
        dest.writeByte((byte) (veterinarySpecies ? 1 : 0));
        dest.writeStringList(insuranceInfo);
        dest.writeStringList(allergies);
        dest.writeString(addressLineOne);
        dest.writeString(addressLineTwo);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(country);
        dest.writeParcelable(mobile, flags);
        dest.writeParcelable(homePhone, flags);
        dest.writeString(email);
        dest.writeString(bannerPlusCardNumber);
        dest.writeByte((byte) (notifyByEmail ? 1 : 0));
        dest.writeByte((byte) (notifyByVoice ? 1 : 0));
        dest.writeByte((byte) (notifyByText ? 1 : 0));
        dest.writeString(voiceMessageContactPreference);
        dest.writeByte((byte) (enrolledForAutoRefill ? 1 : 0));
        dest.writeString(patientNumber);
        dest.writeParcelable(autoRefillPharmacy, flags);
        dest.writeParcelable(homePharmacy, flags);
        dest.writeString(loyaltyCardNumber);
        dest.writeByte((byte) (overridePrivacySetting ? 1 : 0));
        // writeTypedList writes each element's own fields without class names, which is why the
        // reader must supply PPSRXAddress.CREATOR and BillingInfo.CREATOR.
        dest.writeTypedList(addresses);
        dest.writeTypedList(billingInfos);
        dest.writeParcelable(notificationSettings, flags);
        dest.writeByte((byte) (mailOrder ? 1 : 0));
        dest.writeString(eprnAccountNumber);
        dest.writeByte((byte) (primary ? 1 : 0));
        // These last three fields must stay in this position and order to match the reads at the
        // end of the Parcel constructor.
        dest.writeInt(actualCachedProfilesIndex);
        dest.writeByte((byte) (showInPatientSelectorWithCustomerType ? 1 : 0));
        dest.writeString(userName);
    }
}
