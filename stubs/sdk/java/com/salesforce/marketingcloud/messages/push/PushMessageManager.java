/*
 * Stand-in for the Salesforce Marketing Cloud SDK's push message manager (see MarketingCloudSdk):
 * the token the app hands it becomes the registration's system token.
 */
package com.salesforce.marketingcloud.messages.push;

import com.salesforce.marketingcloud.registration.RegistrationManager;

public class PushMessageManager {

    private final RegistrationManager registrationManager;

    public PushMessageManager(RegistrationManager registrationManager) {
        this.registrationManager = registrationManager;
    }

    public void setPushToken(String token) {
        registrationManager.setSystemToken(token);
    }
}
