package com.elvetro.sdk.credentialprovider;

import java.util.Map;

/**
 * This interface is used to provide credentials for accessing Elvetro APIs.
 * It provides credentials to the Elvetro SDK as authorization headers for calling Elvetro APIs.
 */
public interface ElvetroBasicCredentialProvider {
    /**
     * @return Authorization headers to send with Elvetro API calls.
     */
    Map<String, String> getAuthorizationHeaders();
}
