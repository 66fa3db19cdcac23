/*
 * Publishes Events to subscribers through one Rx subject; the getObservable overloads narrow the
 * stream by path, type and status, and each filter matches by identity.
 */
package com.elvetro.sdk.event;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

@SuppressWarnings({"rawtypes", "unchecked"})
public class EventBus {

    private static final String TAG = "EventBus";

    // SerializedSubject lets sendNext be called from several threads by serializing onNext;
    // PublishSubject gives each subscriber only the events sent after it subscribed, with no
    // replay.
    private final Subject<Event, Event> subject = new SerializedSubject<Event, Event>(PublishSubject.create());

    public EventBus() {
    }

    public Observable<Event> getObservable() {
        return subject;
    }

    public Observable<Event> getObservable(final Path eventType) {
        return subject
                .filter(new Func1<Event, Boolean>() {
                    @Override public Boolean call(Event event) {
                        return event.path == eventType;
                    }
                });
    }

    public Observable<Event> getObservable(final Path eventType, final Type type) {
        return getObservable(eventType)
                .filter(new Func1<Event, Boolean>() {
                    @Override public Boolean call(Event event) {
                        return event.type == type;
                    }
                });
    }

    // Chains all three filters, so a subscriber to (USER, t, SUCCESS) gets only events with path
    // USER, type t and status SUCCESS.
    public Observable<Event> getObservable(final Path eventType, final Type type, final Status status) {
        return getObservable(eventType, type)
                .filter(new Func1<Event, Boolean>() {
                    @Override public Boolean call(Event event) {
                        return event.status == status;
                    }
                });
    }

    // Filters by type alone, whatever the path.
    public Observable<Event> getObservable(final Type type) {
        return subject
                .filter(new Func1<Event, Boolean>() {
                    @Override public Boolean call(Event event) {
                        return event.type == type;
                    }
                });
    }


    // Delivers the event at once to every current subscriber whose filters match; with no
    // subscribers the event is dropped.
    public void sendNext(Event onNext) {
        subject.onNext(onNext);
    }


}
