package com.taltelin.mobile.pharmacy.util;

import com.taltelin.mobile.pharmacy.domain.PhoneNumber;

/**
 * Checks and formats what the user types into the pharmacy prescription forms.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * @return whether the whole value (none counts as empty) matches the regular expression.
     */
    public static boolean isPrescriptionInfoValid(String value, String pattern) {
        String text = value == null ? "" : value;
        // The forms pass their phone pattern as its quoted source literal ("\"^1?[02-9]\\\\d{9}$\""):
        // its escapes are read, and the number is checked without the formatting its field adds.
        if (pattern.length() > 1 && pattern.startsWith("\"") && pattern.endsWith("\"")) {
            return text.replaceAll("[\\s().+-]", "")
                    .matches(pattern.substring(1, pattern.length() - 1).replace("\\\\", "\\"));
        }
        return text.matches(pattern);
    }

    /**
     * "(513) 555-1234" for a ten- or eleven-digit number; any other value comes back as typed.
     */
    public static String getFormattedPhoneNumber(String phoneNumber) {
        return new PhoneNumber(phoneNumber).getFormattedPhoneNumber();
    }

    /**
     * The ten digits of area code and local number, without the leading country code; a number of
     * another length comes back as typed.
     */
    public static String removeCountryCodeFromPhoneNumber(String phoneNumber) {
        PhoneNumber number = new PhoneNumber(phoneNumber);
        if (number.getAreaCode() == null) {
            return phoneNumber;
        }
        return new PhoneNumber(number.getAreaCode(), number.getPhoneNumber()).getUnFormattedPhoneNumber();
    }
}
