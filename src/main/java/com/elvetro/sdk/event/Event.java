/*
 * Event carried on EventBus: a path, type and status used for filtering, plus an optional payload
 * of type T.
 */
package com.elvetro.sdk.event;

public class Event<T> {
    private static final String TAG = "Event";

    public Path path;

    public Type type;

    public Status status;

    public T object;

    public Event(Path path, Type type, Status status) {
        // Leaves the payload object null.
        this(path, type, status, null);
    }

    public Event(Path path, Type type, Status status, T object) {
        this.path = path;
        this.type = type;
        this.status = status;
        this.object = object;
    }
}
