package com.elvetro.sdk.credentialprovider;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides credentials as an app specific usage token sent in the "Elvetro-Usage-Token" header.
 */
public class TokenElvetroCredentialProvider implements ElvetroBasicCredentialProvider {
    private static final String TAG = "TokenElvetroCredentialProvider";
    private String usageToken;

    /**
     * Create a TokenElvetroCredentialProvider with your app specific usage token.
     *
     * @param usageToken the app specific usage token
     */
    public TokenElvetroCredentialProvider(String usageToken) {
        // Null is accepted here and sent as the header value.
        this.usageToken = usageToken;
    }

    @Override
    public Map<String, String> getAuthorizationHeaders() {
        // A new map each call, so callers may change what is returned without harm.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Elvetro-Usage-Token", usageToken);
        return headers;
    }
}
