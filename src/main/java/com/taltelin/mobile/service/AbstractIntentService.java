package com.taltelin.mobile.service;

import android.app.IntentService;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.util.log.Log;

/**
 * Base of the app's intent services: work runs on the service's worker thread, one intent at a
 * time, and the {@link TaltelinContext} comes from the application.
 */
public abstract class AbstractIntentService extends IntentService implements TaltelinContextProvider {

    /**
     * The caller's messenger for the intent being handled, taken from the intent by the service;
     * null when no one waits for a reply.
     */
    protected Messenger messenger;

    /**
     * @param name names the worker thread
     */
    public AbstractIntentService(String name) {
        super(name);
    }

    /**
     * Replies to the caller through {@link #messenger}, if there is one.
     *
     * @param logTag the calling service's log tag, for a reply that could not be delivered
     * @param message the reply
     */
    protected void sendMessage(String logTag, Message message) {
        if (messenger != null) {
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                Log.e(logTag, "Could not send the reply", e);
            }
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
