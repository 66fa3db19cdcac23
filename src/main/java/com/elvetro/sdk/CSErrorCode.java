package com.elvetro.sdk;

/**
 * The errors the SDK reports on its event bus. The server names one in its error body's details
 * (for example "invalid_site"); ActivityNames maps that name to the code.
 */
public enum CSErrorCode {
    INVALID_SITE,
    INVALID_SITE_INSTANCE,
    LOCATION_NOT_AUTHORIZED,
    NOT_AUTHENTICATED,
    NO_TRACK_TOKENS_FOR_SITE,
    TRACKING_IDENTIFIER_INVALID
}
