package com.elvetro.sdk.credentialprovider;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides credentials as a session id sent in the "cs-api-session" header.
 */
public class SessionIDCredentialProvider implements ElvetroBasicCredentialProvider {
    private static final String TAG = "SessionIDCredentialProvider";
    private String sessionId;

    /**
     * Create a SessionIDCredentialProvider with your session id
     *
     * @param authToken the session id
     */
    public SessionIDCredentialProvider(String authToken) {
        // Null is accepted here and sent as the header value.
        this.sessionId = authToken;
    }

    @Override
    public Map<String, String> getAuthorizationHeaders() {
        // A new map each call, so callers may change it without affecting later requests.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("cs-api-session", sessionId);
        return headers;
    }
}
