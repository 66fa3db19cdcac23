package com.taltelin.mobile.user.impl.credentials;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.user.TaltelinCredentials;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Credentials;

/**
 * A user name (the email address) and password, sent as an HTTP Basic Authorization header.
 */
public class BasicAuthCredentials implements TaltelinCredentials {

    private static final Gson GSON = new Gson();

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    /**
     * Empty credentials, to be set by {@link #setFromConfiguration(String)}.
     */
    public BasicAuthCredentials() {
    }

    public BasicAuthCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Credentials.basic(username == null ? "" : username,
                password == null ? "" : password));
        return headers;
    }

    @Override
    public String getConfiguration() {
        return GSON.toJson(this);
    }

    @Override
    public void setFromConfiguration(String configuration) {
        BasicAuthCredentials stored = GSON.fromJson(configuration, BasicAuthCredentials.class);
        username = stored == null ? null : stored.username;
        password = stored == null ? null : stored.password;
    }
}
