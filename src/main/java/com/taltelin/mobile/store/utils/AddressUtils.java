package com.taltelin.mobile.store.utils;

import android.text.TextUtils;

import com.taltelin.mobile.store.model.Address;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Formats addresses for display and for screen readers.
 */
public final class AddressUtils {

    private static final Map<String, String> STATE_NAMES = new HashMap<>();

    static {
        String[] states = {
            "AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California",
            "CO", "Colorado", "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia",
            "FL", "Florida", "GA", "Georgia", "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois",
            "IN", "Indiana", "IA", "Iowa", "KS", "Kansas", "KY", "Kentucky", "LA", "Louisiana",
            "ME", "Maine", "MD", "Maryland", "MA", "Massachusetts", "MI", "Michigan", "MN", "Minnesota",
            "MS", "Mississippi", "MO", "Missouri", "MT", "Montana", "NE", "Nebraska", "NV", "Nevada",
            "NH", "New Hampshire", "NJ", "New Jersey", "NM", "New Mexico", "NY", "New York",
            "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio", "OK", "Oklahoma", "OR", "Oregon",
            "PA", "Pennsylvania", "RI", "Rhode Island", "SC", "South Carolina", "SD", "South Dakota",
            "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont", "VA", "Virginia",
            "WA", "Washington", "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming"
        };
        for (int i = 0; i < states.length; i += 2) {
            STATE_NAMES.put(states[i], states[i + 1]);
        }
    }

    private AddressUtils() {
    }

    /**
     * "City, ST 12345"; parts that are missing are left out.
     */
    public static String formatCityStateZip(Address address) {
        String cityState = formatCityState(address);
        String zip = address.getPostalCode();
        if (TextUtils.isEmpty(zip)) {
            return cityState;
        }
        return cityState.isEmpty() ? zip : cityState + " " + zip;
    }

    /**
     * "City, ST"; parts that are missing are left out.
     */
    public static String formatCityState(Address address) {
        return join(", ", address.getCity(), address.getState());
    }

    /**
     * The street lines and "City, ST 12345" on one line, separated by commas.
     */
    public static String formatAsSingleLine(Address address) {
        return join(", ", address.getStreetAddress(), address.getAddressLine2(), formatCityStateZip(address));
    }

    /**
     * The street lines on one line, separated by a comma; {@link #formatCityStateZip(Address)}
     * gives the rest.
     */
    public static String formatAddress(Address address) {
        return join(", ", address.getStreetAddress(), address.getAddressLine2());
    }

    /**
     * The street lines and "City, ST 12345", one a line.
     */
    public static String formatAsMultiline(Address address) {
        return join("\n", address.getStreetAddress(), address.getAddressLine2(), formatCityStateZip(address));
    }

    /**
     * The name of the state of a two-letter abbreviation, e.g. "Ohio" for "OH"; other text as it is.
     */
    public static String getStateName(String abbreviation) {
        if (abbreviation == null) {
            return "";
        }
        String name = STATE_NAMES.get(abbreviation.trim().toUpperCase(Locale.US));
        return name != null ? name : abbreviation;
    }

    /**
     * Address text as a screen reader should read it: digits one by one (a house number or ZIP
     * code "45202" reads "4 5 2 0 2").
     */
    public static String getAddressAccessibilityTextFromString(CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder spoken = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            spoken.append(c);
            if (Character.isDigit(c) && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))) {
                spoken.append(' ');
            }
        }
        return spoken.toString();
    }

    private static String join(String separator, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(part);
            }
        }
        return joined.toString();
    }
}
