package com.taltelin.mobile.user;

import java.util.Map;

/**
 * Credentials a user (or the app) sends with its requests. Each kind gives the headers that carry
 * it, and turns itself into a configuration string and back, which is how it is stored.
 */
public interface TaltelinCredentials {

    /**
     * The request headers that carry these credentials.
     */
    Map<String, String> getHeaders();

    /**
     * These credentials as one string, read back by {@link #setFromConfiguration(String)}.
     */
    String getConfiguration();

    /**
     * Sets these credentials from a string made by {@link #getConfiguration()}.
     */
    void setFromConfiguration(String configuration);
}
