package com.taltelin.mobile.service;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one {@link ServiceHandlerManager} per target class for the life of the app, so a new
 * instance of an activity (after rotation, say) gets the handlers, and the kept replies, of the one
 * before.
 */
public class ServiceHandlerManagerFactory {

    private static final Map<String, ServiceHandlerManager<?>> MANAGERS = new HashMap<>();

    /**
     * @return the manager for the activity's own class
     */
    public <T extends Activity> ServiceHandlerManager<T> getServiceHandlerManager(Activity activity) {
        return getServiceHandlerManager(activity, activity.getClass());
    }

    /**
     * @return the manager for the given target class, now holding the given activity
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ServiceHandlerManager<T> getServiceHandlerManager(Activity activity,
            Class<?> targetClass) {
        synchronized (MANAGERS) {
            ServiceHandlerManager<T> manager = (ServiceHandlerManager<T>) MANAGERS.get(targetClass.getName());
            if (manager == null) {
                manager = new ServiceHandlerManager<>((T) activity);
                MANAGERS.put(targetClass.getName(), manager);
            } else {
                manager.setActivity((T) activity);
            }
            return manager;
        }
    }
}
