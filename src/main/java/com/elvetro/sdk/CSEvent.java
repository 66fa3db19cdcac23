package com.elvetro.sdk;

/**
 * The events (stories) the session sends to Elvetro with {@link CSSession#sendEvent}; the name of
 * each is the story type sent to the server. USER_READY, USER_ISSUE_RAISED, USER_ISSUE_RESOLVED,
 * LOCATED_USER_AT_SITE and FAILED_TO_LOCATE_USER_AT_SITE also need a site and a trip token.
 */
public enum CSEvent {
    USER_READY,
    USER_ISSUE_RAISED,
    USER_ISSUE_RESOLVED,
    LOCATED_USER_AT_SITE,
    FAILED_TO_LOCATE_USER_AT_SITE,
    SET_TID,
    UNSET_TID,
    UNREGISTER_TRACKING_ID,
    START_TRIP,
    COMPLETE_TRIP,
    COMPLETE_ALL_TRIPS,
    CANCEL_TRIP,
    CANCEL_ALL_TRIP,
    NOTIFY_ASSOCIATE,
    SEND_DEVICE_CONFIG
}
