/*
 * Turns a Location into one line of text, giving its longitude first and then its latitude.
 */
package com.taltelin.mobile.store.utils;

import com.taltelin.mobile.store.model.Location;

public class LocationUtils {

    /**
     * Return String representation of the given Location.
     */
    public static String toString(Location location) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("long: ");
        stringBuffer.append(location.getLongitude());

        // No separator comes before this label, so values that print as 1.5 and 2.0 give "long:
        // 1.5lat: 2.0".
        stringBuffer.append("lat: ");
        stringBuffer.append(location.getLatitude());

        return stringBuffer.toString();
    }

}
