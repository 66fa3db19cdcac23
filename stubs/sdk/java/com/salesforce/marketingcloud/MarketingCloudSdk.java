/*
 * Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud), which no
 * registry serves. Push delivery is a remote service and is not rebuilt: this stand-in keeps the
 * configuration, the registration (contact key, attributes, push token) on this device and runs
 * the listeners the app hands it; nothing is sent anywhere.
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import java.util.ArrayList;
import java.util.List;

public class MarketingCloudSdk {

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();
    private static int logLevel = android.util.Log.WARN;
    private static MCLogListener logListener;

    private final MarketingCloudConfig config;
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final PushMessageManager pushMessageManager = new PushMessageManager(registrationManager);

    private MarketingCloudSdk(MarketingCloudConfig config) {
        this.config = config;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogListener(MCLogListener listener) {
        logListener = listener;
    }

    static void log(int level, String message) {
        if (logListener != null && level >= logLevel) {
            logListener.out(level, "~$MarketingCloudSdk", message, null);
        }
    }

    /** Starts the SDK with the config; a config without application id or access token is unusable. */
    public static void init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        InitializationStatus status;
        List<WhenReadyListener> ready;
        synchronized (MarketingCloudSdk.class) {
            if (config.applicationId().isEmpty() || config.accessToken().isEmpty()) {
                status = new InitializationStatus(InitializationStatus.Status.FAILED);
                ready = new ArrayList<>();
            } else {
                if (instance == null) {
                    instance = new MarketingCloudSdk(config);
                }
                status = new InitializationStatus(InitializationStatus.Status.SUCCESS);
                ready = new ArrayList<>(waiting);
                waiting.clear();
            }
        }
        log(android.util.Log.INFO, "init " + status.status());
        if (listener != null) {
            listener.complete(status);
        }
        for (WhenReadyListener each : ready) {
            each.ready(instance);
        }
    }

    /** Runs the listener now when the SDK is started, else once it is. */
    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public static MarketingCloudSdk getInstance() {
        synchronized (MarketingCloudSdk.class) {
            return instance;
        }
    }

    public MarketingCloudConfig getMarketingCloudConfig() {
        return config;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }
}
