package com.elvetro.sdk;

/**
 *
 *  LogEventType identifies the kind of event written to the visual debug log
 *
 */
public enum LogEventType {
    /**
     * The codes are strings written into the visual log, not ordinals, and are not consecutive.
     */
    VLTypeSendLocation ("0"),
    VLTypeAddTrackingForStore ("4"),
    VLTypeGeoFenceEnter ("10");

    public final String type;

    LogEventType(String t) { type = t; }


}
