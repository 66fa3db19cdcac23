package com.taltelin.mobile.customer.profile.util;

import com.google.gson.Gson;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps the signed-in customer's profile on the device, in the app's preferences, so screens and
 * services read it without asking the profile service again.
 */
public final class CustomerProfileUtil {

    /** The preference that holds the stored profile as JSON. */
    static final String CUSTOMER_PROFILE_KEY = "CUSTOMER_PROFILE";

    private static final Gson GSON = new Gson();

    private CustomerProfileUtil() {
    }

    /**
     * @return the stored profile, or null when none is stored
     */
    public static CustomerProfile getCustomerProfile(TaltelinContext context) {
        String json = context.getPreferencesManager().getString(CUSTOMER_PROFILE_KEY, null);
        return json == null ? null : GSON.fromJson(json, CustomerProfile.class);
    }

    /**
     * Stores the profile in place of the one stored before; null removes it.
     */
    public static void setCustomerProfile(TaltelinContext context, CustomerProfile customerProfile) {
        TaltelinPreferencesManager preferences = context.getPreferencesManager();
        if (customerProfile == null) {
            preferences.remove(CUSTOMER_PROFILE_KEY);
        } else {
            preferences.setString(CUSTOMER_PROFILE_KEY, GSON.toJson(customerProfile));
        }
    }

    /**
     * @return the stored profile's email address encoded for a URL, or an empty string when there
     * is none
     */
    public static String getEncodedEmailFromProfile(TaltelinContext context) {
        CustomerProfile profile = getCustomerProfile(context);
        if (profile == null || StringUtil.isNullOrBlank(profile.getEmailAddress())) {
            return "";
        }
        try {
            return URLEncoder.encode(profile.getEmailAddress(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * @return whether a user is signed in whose profile carries a shopper's card
     */
    public static boolean isAuthenticatedWithShopperCard(TaltelinContext context) {
        TaltelinUserManagerComponent userManager = context.getComponent(TaltelinUserManagerComponent.class);
        CustomerProfile profile = getCustomerProfile(context);
        return userManager != null && userManager.isAuthenticated()
                && profile != null && !StringUtil.isNullOrBlank(profile.getLoyaltyCardNumber());
    }
}
