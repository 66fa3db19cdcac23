package com.taltelin.mobile.user.impl.credentials;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.user.TaltelinCredentials;

import java.util.HashMap;
import java.util.Map;

/**
 * The OAuth tokens of a signed-in user: the access token sent as a Bearer Authorization header,
 * the refresh token that gets new ones, when they were issued (milliseconds) and how long the
 * access token lives (seconds).
 */
public class OAuthCredentials implements TaltelinCredentials {

    private static final Gson GSON = new Gson();

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("ttl")
    private long ttl;

    /**
     * Empty credentials, to be set by {@link #setFromConfiguration(String)}.
     */
    public OAuthCredentials() {
    }

    public OAuthCredentials(String accessToken, String refreshToken, long timestamp, long ttl) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.timestamp = timestamp;
        this.ttl = ttl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTtl() {
        return ttl;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        return headers;
    }

    @Override
    public String getConfiguration() {
        return GSON.toJson(this);
    }

    @Override
    public void setFromConfiguration(String configuration) {
        OAuthCredentials stored = GSON.fromJson(configuration, OAuthCredentials.class);
        if (stored != null) {
            accessToken = stored.accessToken;
            refreshToken = stored.refreshToken;
            timestamp = stored.timestamp;
            ttl = stored.ttl;
        }
    }
}
