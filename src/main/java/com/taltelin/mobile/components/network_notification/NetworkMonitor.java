package com.taltelin.mobile.components.network_notification;

import android.content.Context;

import com.taltelin.mobile.util.app.NetworkUtil;

import javax.inject.Inject;

/**
 * Tells the app's classes whether the device is online at the moment they ask.
 */
public class NetworkMonitor {

    private final Context context;

    @Inject
    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @return whether the device has an active, connected network.
     */
    public boolean isConnected() {
        return NetworkUtil.isConnected(context);
    }
}
