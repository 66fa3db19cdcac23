package com.taltelin.mobile.util.app;

import android.content.Context;

import com.taltelin.mobile.R;

/**
 * Reads the state or province chosen in a state spinner. Position 0 is the spinner's "choose"
 * entry; the positions follow R.array.state_or_province_abbreviation_array and
 * R.array.state_or_province_country_array.
 */
public final class StateSpinnerUtil {

    private StateSpinnerUtil() {
    }

    /**
     * @return the abbreviation at the position ("OH"), "" for the "choose" entry or a position
     * out of range.
     */
    public static String getSelectedStateOrProvinceAbbreviation(Context context, int position) {
        return entry(context, R.array.state_or_province_abbreviation_array, position);
    }

    /**
     * @return the country of the state or province at the position ("US" or "CA"), "" for the
     * "choose" entry or a position out of range.
     */
    public static String getCountryFromIndex(Context context, int position) {
        return entry(context, R.array.state_or_province_country_array, position);
    }

    /**
     * @return the position of the state or province with the given abbreviation (any case), 0
     * (the "choose" entry) when there is none.
     */
    public static int getStateIndexByAbbreviation(Context context, String abbreviation) {
        if (abbreviation == null || abbreviation.trim().isEmpty()) {
            return 0;
        }
        String[] abbreviations = context.getResources()
                .getStringArray(R.array.state_or_province_abbreviation_array);
        for (int i = 1; i < abbreviations.length; i++) {
            if (abbreviations[i].equalsIgnoreCase(abbreviation.trim())) {
                return i;
            }
        }
        return 0;
    }

    private static String entry(Context context, int arrayResource, int position) {
        String[] entries = context.getResources().getStringArray(arrayResource);
        if (position < 0 || position >= entries.length) {
            return "";
        }
        return entries[position];
    }
}
