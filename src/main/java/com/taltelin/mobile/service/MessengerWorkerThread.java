package com.taltelin.mobile.service;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.util.log.Log;

/**
 * A {@link WorkerThread} that replies to its caller: the message that {@link #doWork(Message)} fills
 * is sent through the caller's {@link Messenger} when the work is done.
 */
public abstract class MessengerWorkerThread extends WorkerThread {

    private static final String LOG_TAG = "MessengerWorkerThread";

    private final Messenger messenger;

    /**
     * @param service the service the work is done for
     * @param messenger the caller's messenger, may be null when no one waits for the reply
     */
    protected MessengerWorkerThread(AbstractAppService service, Messenger messenger) {
        super(service);
        this.messenger = messenger;
    }

    @Override
    protected final void work() {
        Message message = Message.obtain();
        try {
            doWork(message);
        } finally {
            if (messenger != null) {
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, "Could not send the reply", e);
                }
            }
        }
    }

    /**
     * @return the caller's messenger, or null when no one waits for the reply
     */
    protected Messenger getMessenger() {
        return messenger;
    }

    /**
     * Does the work and puts its result into the reply's data.
     *
     * @param message the reply
     */
    protected abstract void doWork(Message message);
}
