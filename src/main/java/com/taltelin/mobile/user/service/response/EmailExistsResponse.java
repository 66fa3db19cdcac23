/*
 * Carries the single available flag read from the JSON key of the same name; the public field and
 * isAvailable return the same value.
 */
package com.taltelin.mobile.user.service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reponse containing the email status
 */
public class EmailExistsResponse {
    @Expose
    @SerializedName("available")
    public boolean available;

    public EmailExistsResponse(final boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
