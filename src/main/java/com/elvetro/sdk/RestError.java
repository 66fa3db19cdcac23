/*
 * Holds a REST error's status, message and nested detail text. Status defaults to 0 and the others
 * to null. The message has no getter, and the detail's error text is reached through
 * getDetails().getErrorMessage().
 */
package com.elvetro.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * @hide
 */

public class RestError {
    private int status = 0;

    @SerializedName("message")
    private String message = null;

    private Detail details = null;

    public RestError(){}

    public Detail getDetails() {
        return details;
    }

    public int getStatus() {
        return status;
    }

    public static class Detail {
        private String error = null;

        public String getErrorMessage() {
            return error;
        }
    }
}
