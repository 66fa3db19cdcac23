package com.taltelin.mobile.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a service's reply, sent through a {@link android.os.Messenger} wrapping this handler, and
 * calls back by the keys of the reply's data: "UNAUTHORIZED", "SERVICE_ERROR_PHARMACY_UNAUTHORIZED",
 * "ERROR", or none of them for success. {@link #onAfterHandleMessage(Bundle)} follows every reply.
 * While the receiver is not ready (its screen is paused) replies are kept and handled when it is
 * ready again.
 */
public abstract class ServiceHandler extends Handler {

    private static final String LOG_TAG = "ServiceHandler";

    public static final String KEY_UNAUTHORIZED = "UNAUTHORIZED";
    public static final String KEY_PHARMACY_UNAUTHORIZED = "SERVICE_ERROR_PHARMACY_UNAUTHORIZED";
    public static final String KEY_ERROR = "ERROR";

    private final List<Message> pendingMessages = new ArrayList<>();

    private boolean receiverReady = true;

    private Activity activity;

    public ServiceHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Sets whether replies can be handled now, and the activity they are handled for. Replies kept
     * while not ready are handled once ready.
     */
    public void setReceiverReady(boolean receiverReady, Activity currentActivity) {
        this.receiverReady = receiverReady;
        this.activity = currentActivity;
        if (receiverReady) {
            List<Message> pending = new ArrayList<>(pendingMessages);
            pendingMessages.clear();
            for (Message message : pending) {
                handleReply(message);
                message.recycle();
            }
        }
    }

    /**
     * @return the activity given with {@link #setReceiverReady(boolean, Activity)}, or null
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * @return whether this handler takes replies at all; a reply that comes while it is disabled
     * is dropped
     */
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!isEnabled()) {
            return;
        }
        if (!receiverReady) {
            pendingMessages.add(Message.obtain(msg));
            return;
        }
        handleReply(msg);
    }

    private void handleReply(Message msg) {
        Bundle data = msg.getData();
        try {
            dispatch(data);
        } finally {
            onAfterHandleMessage(data);
        }
    }

    /**
     * Calls the callback that the reply's data asks for.
     */
    protected void dispatch(Bundle data) {
        if (data.containsKey(KEY_UNAUTHORIZED)) {
            onErrorUnauthorized(data.getString(KEY_UNAUTHORIZED));
        } else if (data.containsKey(KEY_PHARMACY_UNAUTHORIZED)) {
            onErrorPharmacyUnauthorized();
        } else if (data.containsKey(KEY_ERROR)) {
            onError(data.getString(KEY_ERROR));
        } else {
            onSuccess(data);
        }
    }

    /**
     * Called when the service did its work.
     *
     * @param bundle the reply's data
     */
    public abstract void onSuccess(Bundle bundle);

    /**
     * Called when the service failed.
     *
     * @param errorMessage the message for the user
     */
    public void onError(String errorMessage) {
        Log.v(LOG_TAG, "Service error: " + errorMessage);
    }

    /**
     * Called when the user's session was refused.
     */
    protected abstract void onErrorUnauthorized(String title);

    /**
     * Called when the pharmacy session was refused.
     */
    protected abstract void onErrorPharmacyUnauthorized();

    /**
     * Called after every reply, whatever its result.
     */
    public void onAfterHandleMessage(Bundle data) {
    }
}
