/*
 * Broadcast action names plus the DATA extra key under which CustomIntent attaches a Parcelable
 * payload.
 */
package com.taltelin.mobile.home.broadcast;

public class LocalBroadcastAction {

    public static final String DATA = "DATA";
    public static final String CLICK_LIST_RESERVATION_FOUND = "CLICK_LIST_RESERVATION_FOUND";
    public static final String STORE_DETAIL = "STORE_DETAIL";
    public static final String NO_RESERVATION_FOUND = "NO_RESERVATION_FOUND";
}
