package com.taltelin.mobile.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives {@link ServiceEvent}s in its methods annotated with {@link HandleService}, each taking
 * one event parameter, between {@link #register()} and {@link #unregister()}.
 */
public class ServiceEventHandler {

    private static final String LOG_TAG = "ServiceEventHandler";

    private static final List<ServiceEventHandler> REGISTERED = new CopyOnWriteArrayList<>();

    /** The last event posted of each event class, for {@link HandleService#PersistEvent()}. */
    private static final Map<Class<?>, ServiceEvent> LAST_EVENTS = new ConcurrentHashMap<>();

    private static Handler uiHandler;

    private List<Method> methods;

    private volatile boolean registered;

    /**
     * Starts delivering events to this handler. Methods asking for persisted events get the last
     * event of their type posted so far at once.
     */
    public void register() {
        if (registered) {
            return;
        }
        registered = true;
        REGISTERED.add(this);
        for (Method method : getHandlerMethods()) {
            if (method.getAnnotation(HandleService.class).PersistEvent()) {
                Class<?> eventType = method.getParameterTypes()[0];
                for (ServiceEvent event : LAST_EVENTS.values()) {
                    if (eventType.isInstance(event)) {
                        deliver(method, event);
                    }
                }
            }
        }
    }

    /**
     * Stops delivering events to this handler.
     */
    public void unregister() {
        registered = false;
        REGISTERED.remove(this);
    }

    public boolean isRegistered() {
        return registered;
    }

    static void dispatch(ServiceEvent event) {
        LAST_EVENTS.put(event.getClass(), event);
        for (ServiceEventHandler handler : REGISTERED) {
            for (Method method : handler.getHandlerMethods()) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    handler.deliver(method, event);
                }
            }
        }
    }

    private void deliver(final Method method, final ServiceEvent event) {
        if (method.getAnnotation(HandleService.class).RunOnUiThread()
                && Looper.myLooper() != Looper.getMainLooper()) {
            getUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The handler may have been unregistered while the event waited.
                    if (registered) {
                        invoke(method, event);
                    }
                }
            });
        } else {
            invoke(method, event);
        }
    }

    private void invoke(Method method, ServiceEvent event) {
        try {
            method.invoke(this, event);
        } catch (IllegalAccessException e) {
            Log.e(LOG_TAG, "Cannot call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private synchronized List<Method> getHandlerMethods() {
        if (methods == null) {
            List<Method> found = new ArrayList<>();
            for (Class<?> type = getClass(); type != ServiceEventHandler.class && type != null;
                    type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(HandleService.class)
                            && method.getParameterTypes().length == 1
                            && ServiceEvent.class.isAssignableFrom(method.getParameterTypes()[0])) {
                        method.setAccessible(true);
                        found.add(method);
                    }
                }
            }
            methods = found;
        }
        return methods;
    }

    private static synchronized Handler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }
}
