/*
 * Thin layer over the Elvetro SDK's CSUserSession. The constructor initialises the session with a
 * token credential, the action methods call the matching session operation, and each Event method
 * subscribes a TrackingEventHandler to the session's event bus for one event type under Path.USER.
 * The five Subscription fields hold the latest subscription per event type, so the register,
 * unregister, cancel and complete callbacks can end their own subscription after success. Failure
 * events leave the subscription in place, so a handler also hears of later attempts.
 */
package com.taltelin.mobile.arrivesdk;

import android.app.Notification;
import android.content.Context;

import com.elvetro.sdk.CSUserSession;
import com.elvetro.sdk.credentialprovider.TokenElvetroCredentialProvider;
import com.elvetro.sdk.event.Event;
import com.elvetro.sdk.event.Path;
import com.elvetro.sdk.event.Status;
import com.elvetro.sdk.event.Type;
import com.elvetro.sdk.model.CSUserInfo;

import java.util.Date;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.functions.Action1;

public class ElvetroWrapper {

    private static final String TAG = "ElvetroWrapper";

    /**
     * Each field is overwritten by its Event method and read inside the callback; it stays null
     * until the first subscribe call returns.
     */
    private Subscription regTrackTokenSubscription;
    private Subscription unregTrackTokenSubscription;
    private Subscription startTripSubscription;
    private Subscription cancelTripSubscription;
    private Subscription completeTripSubscription;

    public ElvetroWrapper(Context context, String api_key, Notification notification) {
        TokenElvetroCredentialProvider provider = new TokenElvetroCredentialProvider(api_key);
        // init must run before the setNotification call below, which reaches the session through
        // getInstance.
        CSUserSession.init(context, provider);

        // A null notification, as ArriveEventWrapper passes below Android O, leaves the SDK's
        // foreground notification unset.
        if ( notification != null ) {
            setNotification(notification);
        }
    }

    public void registerUser(final String identifier) {
        CSUserSession.getInstance().registerTrackingIdentifier(identifier);
    }

    public void registerUserTrackingEvent(final TrackingEventHandler eventHandler) {
        Action1<Event> action = new Action1<Event>() {
            @Override
            public void call(Event event) {
                // Only SUCCESS and FAILURE reach the handler, and any other status is ignored;
                // after a success the subscription is dropped, so later registration events are
                // not delivered.
                if (event.status == Status.SUCCESS){
                    eventHandler.onSuccess();
                    // The check covers an event delivered before subscribe returns and the field
                    // is assigned; onSuccess has already run by that point.
                    if (regTrackTokenSubscription != null) {
                        regTrackTokenSubscription.unsubscribe();
                    }
                }else if (event.status == Status.FAILURE) {
                    eventHandler.onFailure();
                }
            }
        };

        regTrackTokenSubscription = CSUserSession.getInstance()
                .getEventBus()
                .getObservable(Path.USER, Type.REGISTER_TRACKING_ID)
                .subscribe(action);
    }

    public void unregisterUser() {
        CSUserSession.getInstance().unregisterTrackingIdentifier();
    }

    public void unregisterUserTrackingEvent(final TrackingEventHandler eventHandler) {
        Action1<Event> action = new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event.status == Status.SUCCESS){
                    // Unlike registration, onSuccess is skipped here while the field is still
                    // null, so the handler hears of success only once the subscription is stored.
                    if (unregTrackTokenSubscription != null) {
                        eventHandler.onSuccess();
                        unregTrackTokenSubscription.unsubscribe();
                    }
                }else if (event.status == Status.FAILURE) {
                    eventHandler.onFailure();
                }
            }
        };

        unregTrackTokenSubscription = CSUserSession.getInstance()
                .getEventBus()
                .getObservable(Path.USER, Type.UNREGISTER_TRACKING_ID)
                .subscribe(action);

    }

    public void startTrip(String siteId, String identifier, Date startDate, Date endDate) {
        // Joda reads each Date in the default time zone; a null Date becomes the current instant.
        DateTime startJoda = new DateTime(startDate);
        DateTime endJoda = new DateTime(endDate);
        CSUserSession.getInstance().startTripToSiteWithIdentifierAndETA(siteId, identifier, startJoda, endJoda);
    }

    public void startTripEvent(final TrackingEventHandler eventHandler) {
        Action1<Event> action = new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event.status == Status.SUCCESS){
                    // This subscription is never unsubscribed, so the handler is also called on
                    // every later successful trip start.
                    if (startTripSubscription != null) {
                        eventHandler.onSuccess();
                    }
                }else if (event.status == Status.FAILURE) {
                    eventHandler.onFailure();
                }
            }
        };

        startTripSubscription = CSUserSession.getInstance()
                .getEventBus()
                .getObservable(Path.USER, Type.START_TRIP)
                .subscribe(action);
    }

    public void cancelTrip(String siteId, String identifier)      {
        // The session call takes the site id and identifier as given; its outcome arrives only
        // through the handler passed to cancelTripEvent.
        CSUserSession.getInstance().cancelTripToSiteWithIdentifier(siteId, identifier);
    }

    public void cancelTripEvent(final TrackingEventHandler eventHandler) {
        Action1<Event> action = new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event.status == Status.SUCCESS){
                    // Same rule as unregistration: success is reported only once the subscription
                    // is stored, and then the subscription ends.
                    if (cancelTripSubscription != null) {
                        eventHandler.onSuccess();
                        cancelTripSubscription.unsubscribe();
                    }
                }else if (event.status == Status.FAILURE) {
                    eventHandler.onFailure();
                }
            }
        };

        cancelTripSubscription = CSUserSession.getInstance()
                .getEventBus()
                .getObservable(Path.USER, Type.CANCEL_TRIP)
                .subscribe(action);
    }

    public void cancelAllTrips() {
        CSUserSession.getInstance().cancelAllTrips();
    }

    public void completeTrip(String siteId, String identifier)       {
        CSUserSession.getInstance().completeTripToSiteWithIdentifier(siteId, identifier);
    }

    public void completeTripEvent(final TrackingEventHandler eventHandler) {
        Action1<Event> action = new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event.status == Status.SUCCESS){
                    // As with registration, onSuccess runs whether or not the field is set; only
                    // the unsubscribe depends on it.
                    eventHandler.onSuccess();
                    if (completeTripSubscription != null) {
                        completeTripSubscription.unsubscribe();
                    }
                }else if (event.status == Status.FAILURE) {
                    eventHandler.onFailure();
                }
            }
        };

        completeTripSubscription = CSUserSession.getInstance()
                .getEventBus()
                .getObservable(Path.USER, Type.COMPLETE_TRIP)
                .subscribe(action);
    }

    public void completeAllTrips() {
        CSUserSession.getInstance().completeAllTrips();
    }

    public void setNotification(Notification notification) {
        CSUserSession.getInstance().setNotificationForForegroundService(notification);
    }

    public void setUserInfo(CSUserInfo csUserInfo) {
        CSUserSession.getInstance().setUserInfo(csUserInfo);
    }

}
