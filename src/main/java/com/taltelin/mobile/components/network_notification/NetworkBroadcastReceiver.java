package com.taltelin.mobile.components.network_notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.taltelin.mobile.util.app.NetworkUtil;

/**
 * Tells its listener when the device goes offline or comes back online, while registered.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    /**
     * Told of each change of the connection.
     */
    public interface NetworkListener {
        void onNetworkLost();

        void onNetworkAvailable();
    }

    private final NetworkListener listener;

    public NetworkBroadcastReceiver(NetworkListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isConnected(context)) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkLost();
        }
    }
}
