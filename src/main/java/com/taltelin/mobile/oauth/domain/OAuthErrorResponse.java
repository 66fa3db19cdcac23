package com.taltelin.mobile.oauth.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The error body of the OAuth token endpoint: the OAuth error code (such as "invalid_grant") and
 * its description.
 */
public class OAuthErrorResponse {

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("error_description")
    private String errorDescription;

    public OAuthErrorResponse(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
