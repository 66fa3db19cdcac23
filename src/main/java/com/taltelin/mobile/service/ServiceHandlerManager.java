package com.taltelin.mobile.service;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the service handlers of one activity class by name, so a reply that comes while the
 * activity is paused or being recreated is kept and handled for the activity instance that resumes.
 *
 * @param <T> the activity type the listeners get
 */
public class ServiceHandlerManager<T extends Activity> {

    private final Map<String, ListenerServiceHandler> handlers = new HashMap<>();

    private T activity;

    private boolean paused;

    ServiceHandlerManager(T activity) {
        this.activity = activity;
    }

    void setActivity(T activity) {
        this.activity = activity;
    }

    /**
     * Returns the handler with the given name, made if there is none yet, that from now on calls
     * back the given listener.
     *
     * @param name the handler's name within this manager
     * @param listener gets the replies; it may be typed on the activity's own class, which
     *                 {@code getHandlerManager()} callers leave as Activity
     * @return the handler to hand to the service
     */
    @SuppressWarnings("unchecked")
    public synchronized ServiceHandler getServiceHandler(String name, ServiceHandlerListener<? extends T> listener) {
        ListenerServiceHandler handler = handlers.get(name);
        if (handler == null) {
            handler = new ListenerServiceHandler();
            handler.setReceiverReady(!paused, activity);
            handlers.put(name, handler);
        }
        handler.listener = (ServiceHandlerListener<T>) listener;
        return handler;
    }

    /**
     * Keeps replies from now on until {@link #resumeHandlers(Activity)}.
     */
    public synchronized void pauseHandlers() {
        paused = true;
        // Replies are handled only once resumed, for the activity given then.
        activity = null;
        for (ServiceHandler handler : handlers.values()) {
            handler.setReceiverReady(false, null);
        }
    }

    /**
     * Handles the kept replies, and those that come from now on, for the given activity.
     */
    public synchronized void resumeHandlers(T activity) {
        paused = false;
        this.activity = activity;
        for (ServiceHandler handler : handlers.values()) {
            handler.setReceiverReady(true, activity);
        }
    }

    /**
     * Drops every handler; replies still on their way to them are ignored.
     */
    public synchronized void clearHandlers() {
        for (ListenerServiceHandler handler : handlers.values()) {
            handler.listener = null;
        }
        handlers.clear();
    }

    /**
     * Passes every reply to its listener with the current activity.
     */
    private final class ListenerServiceHandler extends ApplicationServiceHandler {

        private ServiceHandlerListener<T> listener;

        @Override
        public void onSuccess(Bundle bundle) {
            if (listener != null) {
                listener.onSuccess(activity, bundle);
            }
        }

        @Override
        public void onError(String errorMessage) {
            if (listener != null) {
                listener.onError(activity, errorMessage);
            }
        }

        @Override
        public void onAfterHandleMessage(Bundle data) {
            if (listener != null) {
                listener.onAfterHandleMessage(activity, data);
            }
        }
    }
}
