/*
 * Holds the string constants passed as page names to pharmacy analytics, grouped by flow: easy
 * fill, sign-in and history, transfer, new prescription, notifications, refills, account lock and
 * locator. All fields are compile-time String constants, so their values are copied into calling
 * classes when those are compiled, and a changed value only reaches callers that are recompiled.
 */
package com.taltelin.mobile.analytics.pharmacy;

/**
 * Public interface for API between the pharmacy module and rest of the app, this handles all page names for Analytics.
 * 
 */
public final class PharmacyAnalyticsPageNames {
    
    /**
     * Page names for easy fill
     */
    public static final String PHARMACY_OLD_EASYFILL_ENTRY = "Rx Home";
    /**
     * The two older easy fill names use title case with an Rx prefix, unlike the lower-case
     * easyfill names that follow; string comparison is case-sensitive, so an old and a new name
     * never compare equal.
     */
    public static final String PHARMACY_OLD_EASYFILL_SUMMARY = "Rx Pickup Time";
    public static final String PHARMACY_EASYFILL_CONFIRMATION = "easyfill confirmation";
    public static final String PHARMACY_EASYFILL_PHARMACY = "easyfill store locator";
    public static final String PHARMACY_EASYFILL_SUBMIT = "easyfill submit";
    public static final String PHARMACY_EASYFILL_ADD = "easyfill add";

    /**
     * Page names for refill history, details, and auto re-fill
     */
    public static final String PHARMACY_SIGN_IN = "pharmacy sign in";
    public static final String PHARMACY_SECURITY_QUESTIONS = "security question";
    public static final String PHARMACY_PRESCRIPTION_DETAILS = "prescription details";
    /**
     * The sign-in, history and profile names share no common prefix, unlike the transfer and new
     * prescription groups below, so they cannot be picked out by a leading string.
     */
    public static final String PHARMACY_HOME = "pharmacy home";
    public static final String PHARMACY_HISTORY = "prescription history";
    public static final String PHARMACY_HISTORY_FILTERS = "prescription filters";
    public static final String PHARMACY_PRESCRIPTION_TRANS_DETAILS = "transaction details";
    public static final String PHARMACY_AUTO_REFILL = "auto refill selection";
    public static final String PHARMACY_PATIENT_PROFILE = "patient profile";

    /**
     * Transfer prescription page names
     */
    public static final String PHARMACY_TRANSFER_PHARMACY = 
        "transfer prescriptions store selection";
    /**
     * Every transfer name starts with "transfer prescriptions", and the middle three also add
     * "pharmacy", so a prefix match on "transfer prescriptions" covers the whole flow.
     */
    public static final String PHARMACY_TRANSFER_PRESCRIPTIONS = 
        "transfer prescriptions pharmacy add prescriptions";
    public static final String PHARMACY_TRANSFER_PHARMACY_INFO = 
        "transfer prescriptions pharmacy information";
    public static final String PHARMACY_TRANSFER_REVIEW = 
        "transfer prescriptions pharmacy review transfer";
    public static final String PHARMACY_TRANSFER_CONFIRMATION = 
        "transfer prescriptions confirmation";
    public static final String PHARMACY_TRANSFER_PATIENT = 
        "transfer prescriptions patient details";
    
    /**
     * New prescription flow
     */
    public static final String PHARMACY_NEW_PRESCRIBER =
            "new prescription prescriber information";
    /**
     * Each new prescription name starts with "new prescription"; the store selection step mirrors
     * PHARMACY_TRANSFER_PHARMACY with a different prefix, so the two flows stay distinguishable.
     */
    public static final String PHARMACY_NEW_PHARMACY =
            "new prescription store selection";
    public static final String PHARMACY_NEW_PATIENT =
            "new prescription patient details";
    public static final String PHARMACY_NEW_REVIEW_REQUEST =
            "new prescription review request";
    public static final String PHARMACY_NEW_CONFIRMATION =
            "new prescription confirmation";
    
    /*
     * Notifications
     */
    public static final String PHARMACY_NOTIFICATION =
            "notification detail";

    /**
     * Refills flow
     */
    public static final String PHARMACY_REFILLS_ADD =
        "refills add";
    /**
     * Refill names share the "refills" prefix, while the notification name above carries no
     * pharmacy wording at all.
     */
    public static final String PHARMACY_REFILLS_SUBMIT =
            "refills submit";
    public static final String PHARMACY_REFILLS_CONFIRMATION =
            "refills confirmation";
    public static final String PHARMACY_REFILLS_TIMEOUT =
            "refills timeout";
    

    /**
     * Account Locked
     */
    public static final String PHARMACY_ACCOUNT_LOCKED = "account locked screen";

    /**
     * Locator
     */
    public static final String PHARMACY_LOCATOR = "pharmacy locator";
}
