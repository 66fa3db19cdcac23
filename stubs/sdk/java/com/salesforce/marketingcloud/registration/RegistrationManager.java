/*
 * Stand-in for the Salesforce Marketing Cloud SDK's registration manager (see MarketingCloudSdk):
 * the registration is kept on this device, and each change is told to the listeners.
 */
package com.salesforce.marketingcloud.registration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RegistrationManager {

    public interface RegistrationEventListener {
        void onRegistrationReceived(Registration registration);
    }

    private final String deviceId = UUID.randomUUID().toString();
    private final List<RegistrationEventListener> listeners = new ArrayList<>();
    private final Map<String, String> attributes = new HashMap<>();
    private String contactKey;
    private String systemToken;

    public synchronized void registerForRegistrationEvents(RegistrationEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public synchronized String getSystemToken() {
        return systemToken;
    }

    public synchronized String getContactKey() {
        return contactKey;
    }

    public synchronized Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    public Editor edit() {
        return new Editor();
    }

    /** Called by the push message manager when the app hands it a token. */
    public void setSystemToken(String token) {
        synchronized (this) {
            systemToken = token;
        }
        notifyListeners();
    }

    private void notifyListeners() {
        Registration registration;
        List<RegistrationEventListener> each;
        synchronized (this) {
            registration = new Registration(deviceId, contactKey, systemToken, attributes);
            each = new ArrayList<>(listeners);
        }
        for (RegistrationEventListener listener : each) {
            listener.onRegistrationReceived(registration);
        }
    }

    public class Editor {
        private String newContactKey;
        private final Map<String, String> newAttributes = new HashMap<>();

        public Editor setContactKey(String key) {
            newContactKey = key;
            return this;
        }

        public Editor setAttribute(String key, String value) {
            newAttributes.put(key, value);
            return this;
        }

        public boolean commit() {
            synchronized (RegistrationManager.this) {
                if (newContactKey != null) {
                    contactKey = newContactKey;
                }
                attributes.putAll(newAttributes);
            }
            notifyListeners();
            return true;
        }
    }
}
