/*
 * Stand-in for the Salesforce Marketing Cloud SDK's device registration (see MarketingCloudSdk).
 */
package com.salesforce.marketingcloud.registration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Registration {

    private final String deviceId;
    private final String contactKey;
    private final String systemToken;
    private final Map<String, String> attributes;

    Registration(String deviceId, String contactKey, String systemToken, Map<String, String> attributes) {
        this.deviceId = deviceId;
        this.contactKey = contactKey;
        this.systemToken = systemToken;
        this.attributes = Collections.unmodifiableMap(new HashMap<>(attributes));
    }

    public String deviceId() {
        return deviceId;
    }

    public String contactKey() {
        return contactKey;
    }

    public String systemToken() {
        return systemToken;
    }

    public Map<String, String> attributes() {
        return attributes;
    }
}
