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
        return (value == null ? "" : value).matches(pattern);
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
