package com.taltelin.mobile.user.impl.credentials;

import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinCredentials;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Credentials;

/**
 * The app's own OAuth client credentials, sent (as HTTP Basic) with the requests for tokens. The
 * client id and secret are set through {@link #setFromConfiguration(String)} as
 * "clientId:clientSecret"; while none are set, no header is sent.
 */
public class OAuthSecretCredentials implements TaltelinComponent, TaltelinCredentials {

    private String clientId;

    private String clientSecret;

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        if (clientId == null) {
            return Collections.emptyMap();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Credentials.basic(clientId, clientSecret));
        return headers;
    }

    @Override
    public String getConfiguration() {
        return clientId == null ? "" : clientId + ":" + clientSecret;
    }

    @Override
    public void setFromConfiguration(String configuration) {
        int colon = configuration == null ? -1 : configuration.indexOf(':');
        clientId = colon < 0 ? null : configuration.substring(0, colon);
        clientSecret = colon < 0 ? null : configuration.substring(colon + 1);
    }
}
