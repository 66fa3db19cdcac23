package com.elvetro.sdk;

import android.app.Notification;
import android.content.Context;
import android.location.Location;

import com.elvetro.sdk.config.CSEnvironment;
import com.elvetro.sdk.credentialprovider.ElvetroBasicCredentialProvider;
import com.elvetro.sdk.model.CSUserInfo;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Set;

import org.joda.time.DateTime;

/**
 * <p>
 *  This object represents an object that will manage a Elvetro user session.
 *  It is used for all operations for the Elvetro user, from initial registration,
 *  to enabling trip to notify customers of arrival at site .
 *
 *  The <i>userIdentifier</i> (aka tracking id) passed into {@link #registerTrackingIdentifier(String)}
 *  may be up to {@link #TRACKING_ID_MAX_LENGTH} characters long.  The tracking identifier is up
 *  to the implementation of the third party to decide how best to assign per end user.
 * </p>
 */
public abstract class CSUserSession extends CSSession {
    /**
     * Call this method to get the `CSUserSession` object.
     * This class is the singleton instance for tracking end users with Elvetro.
     *
     * @return The singleton instance for a tracking session.
     */
    public static CSUserSession getInstance() {
        // Returns null until init has been called.
        return getImpl();
    }


    /**
     * Provides configuration environment to SDK.
     *
     * @return the environment under which this SDK is connecting to Elvetro backend.
     */
    public abstract CSEnvironment getEnvironment();

    /**
     * Initialize an instance of the user session.
     *
     * @param context     the context of the current application
     * @param credentialProvider provider for the Elvetro API key
     */
    public static void init(Context context, ElvetroBasicCredentialProvider credentialProvider) {
        // Each call replaces the singleton with a new instance; listeners and state held by the
        // previous one stay with that old object.
        mobileSessionInstance = new CSUserSessionImpl(context, credentialProvider);
    }

    /**
     * Add a CSSessionStateEventListener for the session.
     *
     * @param listener A listener to be added to the session for receiving events.
     */
    public abstract void addEventListener(CSSessionStateEventListener listener);

    /**
     * Remove a CSSessionStateEventListener for the session.
     *
     * @param listener A listener to be removed from the session.
     */
    public abstract void removeEventListener(CSSessionStateEventListener listener);

    /**
     * Remove all CSSessionStateEventListener for the session.
     * No listeners will receive events until they are re-added.
     */
    public abstract void removeAllEventListeners();

    /**
     * Adds a listener for notifying changes in state of the application's interaction with the SDK.
     *
     * @param omcListener listener for state change callbacks
     * @see StateChangeListener
     */
    public abstract void addStateChangeListener(StateChangeListener omcListener);

    /**
     * Removes a listener for notifying changes in state of the application's interaction with the SDK.
     *
     * @param omcListener listener to remove from state change callbacks
     * @see StateChangeListener
     */
    public abstract void removeStateChangeListener(StateChangeListener omcListener);

    /**
     * Removes all listeners for receiving changes in state of the application's interaction with the SDK.
     */
    public abstract void removeAllStateChangeListeners();

    /**
     * This method returns the last location retrieved by the SDK if location update was allowed.
     * If no location update was provided before, returns null.
     *
     * @return Latest Android location object from android.location.Location
     */
    public abstract Location getCurrentLocation();

    /**
     * This method will return the tracking identifier if app has already registered it
     * with SDK, otherwise it gives null, if no tracking identifier is registered
     */
    public abstract String getTrackingIdentifier();

    /**
     * Registers a unique identifier for the user with the SDK.
     * `userIdentifier` should not include any of the following:
     * 1. Personally Identifiable Information (PII), e.g. a phone number.
     * 2. Any of the following special characters: `/\#?%:|"<>`
     * 3. Spaces or white space characters.
     *
     * @param userIdentifier Unique user identifier of up to {@link #TRACKING_ID_MAX_LENGTH} characters in length
     */
    public abstract void registerTrackingIdentifier(String userIdentifier);

    /**
     * Unregister the tracking identifier from the SDK.
     */
    public abstract void unregisterTrackingIdentifier();

    /**
     * Provides the set of sites that are currently being tracked for this tracking identifier.
     *
     * @return Set of tracked sites.
     */
    public abstract Set<CSSite> getTrackedSites();

    /**
     * Returns whether there is currently a trip enabled for this tracking identifier.
     *
     * @return true if there is a trip enabled, false otherwise.
     */
    public abstract boolean isTracking();

    /**
     * Sets the notification for the notification foreground service.
     * @param notification A Notification object representing the Notification object
     */
    public abstract void setNotificationForForegroundService(Notification notification);

    /**
     * Enables a trip to a site identified by `siteIdentifier` for this tracking identifier and
     * notifies Elvetro that the user is on the way and the periodic location updates should begin.
     *
     * @param siteIdentifier Site identifier for locating the site for the call 
     * @param trackToken Current trip token that this trip is associated with.
     */
    public abstract void startTripToSiteWithIdentifier(String siteIdentifier, String trackToken);

    /**
     * Enables a trip to a site identified by `siteIdentifier` for this tracking identifier with an expected from and to dates
     * and notifies Elvetro that the user is on the way and the periodic location updates should begin.
     * @param siteIdentifier Site identifier for locating the site for the call
     * @param trackToken Current trip token that this trip is associated with.
     * @param fromDate The expected arrival date for the site
     * @param toDate The expected departure date for the site
     */
    public abstract void startTripToSiteWithIdentifierAndETA(String siteIdentifier, String trackToken, DateTime fromDate, DateTime toDate);

    /**
     * Completes the trip of user to the site.
     * @param siteIdentifier Site identifier for locating the site to complete the trip for
     * @param trackToken Current trip token that this trip is associated with
     */
    public abstract void completeTripToSiteWithIdentifier(String siteIdentifier, String trackToken);

    /**
     * Cancels the trip of user to the site.
     * @param siteIdentifier Site identifier for locating the site of the trip to cancel
     * @param trackToken Current trip token that this trip is associated with
     */
    public abstract void cancelTripToSiteWithIdentifier(final String siteIdentifier, final String trackToken);

    /** Completes all trip enabled sites (if any). */
    public abstract void completeAllTrips();

    /**
     * Cancels all the enabled trips.
     */
    public abstract void cancelAllTrips();

    /**
     * This method allows the app to process the push notification from Fcm.
     * @param remoteMessage the message sent through Fcm
     * @return true or false if notification should be handled by the app
     */
    public abstract boolean handlePushNotification(RemoteMessage remoteMessage);

    /**
     * Starts a mock trip to the site with the given identifier from the given location.
     *
     * @param mockId identifier of the mock site
     * @param location location the mock trip starts from
     */
    public abstract void startMockTripToSiteWithIdentifier(String mockId, LatLng location);

    /**
     * Mock trips being tracked are cancelled
     *
     */
    public abstract void cancelMockTrip();

    /**
     * Notifies Elvetro that the user has arrived at the given site.
     *
     * @param site The site that the user has arrived at.
     */
    public abstract void notifyMonitoringSessionUserOfArrivalAtSite(CSSite site);

    /**
     * Returns the set of site identifiers for which the monitoring session is to be notified
     * of the user's arrival.
     * @return Set of sites that are notifying users of arrivals
     */
    public abstract Set<String> getSitesToNotifyMonitoringSessionUserOfArrival();

    /**
     * Returns the current state of the Elvetro mobile session.
     *
     * @return Managed state for Elvetro mobile session
     */
    public abstract CSSessionState getState();

    /**
     * Package-private typed access to the singleton, so SDK classes reach the implementation
     * without casting.
     */
    static CSUserSessionImpl getImpl() {
        return mobileSessionInstance;
    }

    /**
     * Redeclared abstract so every concrete user session must supply its own implementation.
     */
    @Override
    public abstract void setUserInfo(CSUserInfo csUserInfo);

    /**
     * Shared by all callers of getInstance; set only by init.
     */
    protected static CSUserSessionImpl mobileSessionInstance = null;

    /**
     * Protected so only subclasses create sessions; the super call sets up the SDK config,
     * location API, event bus and story buffer before any subclass work.
     */
    protected CSUserSession(Context context, ElvetroBasicCredentialProvider credentialProvider) {
        super(context, credentialProvider);
    }
}
