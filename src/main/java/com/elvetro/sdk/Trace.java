/*
 * Holds one error report: error, reason, site and track identifiers, device id, and the time the
 * report was made.
 */
package com.elvetro.sdk;

import com.elvetro.sdk.util.DateFormatUtils;

class Trace {
    private final String error;
    private final String reason;
    private final String site_csin;
    private final String track_token;
    private final String timestamp;
    private final String deviceId;

    public Trace(String error, String reason, String site_crn, String track_token, String deviceId) {
        this.error = error;
        this.reason = reason;
        this.site_csin = site_crn;
        this.track_token = track_token;
        // The timestamp is taken once, at construction, from the current clock and formatted by
        // DateFormatUtils.
        this.timestamp = DateFormatUtils.format(System.currentTimeMillis());
        this.deviceId = deviceId;
    }
}
