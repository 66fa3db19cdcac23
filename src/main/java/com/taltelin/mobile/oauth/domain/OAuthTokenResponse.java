package com.taltelin.mobile.oauth.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The tokens the OAuth token endpoint hands out: an access token, the refresh token that gets the
 * next ones, and how many seconds the access token lives.
 */
public class OAuthTokenResponse {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;

    @Expose
    @SerializedName("expires_in")
    private long expiresIn;

    @Expose
    @SerializedName("token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
