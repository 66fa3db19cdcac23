/*
 * Implements the mobile user session. It keeps the tracking identifier, user info, push
 * subscription, open-trip flag and the server's site lists, and stores most of them in one private
 * SharedPreferences file. Each trip operation checks its inputs, builds an ADData with the
 * subscription and any pending locations, and posts it through LocationApi.notify. On success,
 * setTrackingInfo decides whether trips remain open, starts or stops the foreground service and
 * watching, and rebuilds the site sets that drive site events. A 401 failure calls
 * invalidateSession. Results reach callers as mEventBus events, and state moves through onEvent
 * and the listener lists.
 */
package com.elvetro.sdk;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.elvetro.sdk.util.ActivityNames;
import com.elvetro.sdk.util.DateFormatUtils;
import com.elvetro.sdk.util.Logger;
import com.elvetro.sdk.util.PushTokenStore;
import com.elvetro.sdk.util.StringCompare;
import com.elvetro.sdk.config.CSEnvironment;
import com.elvetro.sdk.config.SdkConfig;
import com.elvetro.sdk.credentialprovider.ElvetroBasicCredentialProvider;
import com.elvetro.sdk.event.Event;
import com.elvetro.sdk.event.Path;
import com.elvetro.sdk.event.Status;
import com.elvetro.sdk.event.Type;
import com.elvetro.sdk.model.CSUserInfo;
import com.elvetro.sdk.model.PickupWindow;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Results of every asynchronous operation reach callers as mEventBus events. Session state changes
 * reach them through the StateChangeListener list, and raw state events through the
 * CSSessionStateEventListener list.
 */
class CSUserSessionImpl extends CSUserSession {

    private static final String TAG = "CSUserSession";
    private static final boolean logCatLoggingEnabled = false;
    /**
     * Name of the one private SharedPreferences file behind every persisted value here: tracking
     * id, app version, open-trips flag, SMS number, push token seed, cookies and the generic
     * key/value helpers.
     */
    public static final String PREFERENCE_NAME = "prefs";

    public static final String EXTRA_FETCH_TRACKING_LOCS = "com.elvetro.EXTRA_TRACKING_LOCS";
    public static final String EXTRA_BLE = "com.elvetro.EXTRA_BLE";
    public static final String EXTRA_GEO_FENCE = "com.elvetro.EXTRA_GEO_FENCE";
    public static final String SEND_LATEST_LOCATION_REPORT = "com.elvetro.SEND_LATEST_LOCATION_REPORT";

    /**
     * Returned by getAuthVersion; this class only reads it.
     */
    private int mAuthVersion = 1;

    /**
     * In-memory tracking id. The constructor does not load it, so after a process restart it is
     * null and getTrackingIdentifier falls back to the persisted copy.
     */
    private String mTrackingIdentifier;

    /**
     * Replaced only through stateChange. onEvent calls stateChange when the current state's own
     * transition for an event yields a different state.
     */
    private CSSessionState mState = CSSessionState.Unknown;

    /**
     * Both lists are kept duplicate-free by their add methods. They are notified in insertion
     * order, and each listener's exception is logged and swallowed so the remaining listeners
     * still run.
     */
    private List<StateChangeListener> mStateChangeListeners;
    private List<CSSessionStateEventListener> mCSSessionStateEventListeners;
    private Context mContext;
    /**
     * Cached result of getSubscription. It is set back to null when the push token or the SMS
     * number changes, so the next request rebuilds it with the new values.
     */
    private Subscription mSubscription = null;
    /**
     * Latest location passed to setLocation; its first non-null value fires GotFirstLocationLock.
     */
    private Location mLocation;

    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_HAS_OPEN_TRIPS = "has_open_trips";

    private String mDeviceId;
    private int mAppVersion;
    /**
     * Set to true by registerTrackingIdentifier and false by invalidateSession. While it is false,
     * startTripToSiteWithIdentifierAndETA refuses to start a trip and reports NOT_AUTHENTICATED.
     */
    private boolean mIsValidated;
    private boolean mDebug;
    /**
     * SMS number taken from setUserInfo. When it is null or empty, both subscription builders read
     * the persisted sms_phone_no key instead.
     */
    private String mSmsPhoneNo;

    private final SharedPreferences mPreferences;

    private static final int HTTP_UNAUTHORIZED_CODE = 401;

    /**
     * Last server response as applied by setTrackingInfo; null until the first response or after a
     * null one.
     */
    private TrackingInfo mTrackingInfo = null;
    private CSUserInfo mUserInfo = null;
    /**
     * The four site sets are rebuilt together by setTrackedSites from each response. mTrackedSites
     * stays null when the response has no trackingLocs list, while the other three are then empty
     * sets, so only mTrackedSites needs a null check.
     */
    private Set<CSSite> mTrackedSites = null;
    private Set<CSSite> mArrivedSites = null;
    private Set<CSSite> mApproachingSites = null;
    private Set<CSSite> mSitesToNotifyMonitoringSessionUser = null;
    
    private Notification mNotificationForForegroundService;

    /**
     * Mirrors the KEY_HAS_OPEN_TRIPS preference. setTrackingInfo writes both from the count of
     * valid tracking locations.
     */
    private boolean mHasOpenTrips = false;
    private String mAppPackageName;

    /**
     * Ids of the last sites announced with APPROACHING_SITE and ARRIVED_AT_SITE. setTrackedSites
     * uses them so the same site is not announced on every response, and resets each to null when
     * no site has that status.
     */
    private String mLastApproachingSiteId = null;
    private String mLastArrivedSiteId = null;

    private boolean registerationRequestInFlight;

    /**
     * Returns null until mobileSessionInstance is set. After that it returns the application
     * context stored by the constructor.
     */
    public static Context getContext() {
        if(mobileSessionInstance ==  null) {return null;}
        return mobileSessionInstance.mContext;
    }

    /**
     * Preference key for the cookie map that storeElvetroSDKCookies saves as JSON.
     */
    private final String KEY_COOKIES = "elvetro-cookies";

    /**
     * Built fresh on every call and never cached, unlike getSubscription. It uses the same token
     * and phone fallbacks, but passes "false" as the last argument where getSubscription passes
     * "true".
     */
    private Subscription getUnsubscribeSubscription() {
        String token = PushTokenStore.getToken();
        // With no stored push token, the fixed literal below is sent, so the subscription never
        // carries a null or empty token.
        if(TextUtils.isEmpty(token)) {
            token = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
        }

        String smsPhoneNo = mSmsPhoneNo;
        // Falls back to the persisted number, so an unregister in a new process still carries the
        // number set in an earlier one.
        if(TextUtils.isEmpty(smsPhoneNo)) {
            smsPhoneNo = mPreferences.getString("sms_phone_no", null);
        }

        return new Subscription(mAppPackageName, getDeviceId(), token, smsPhoneNo, "false");
    }

    // helper methods
    private boolean isLocationEnabled() {
        // From KitKat on, the LOCATION_MODE setting decides: 0 (off) or a missing setting means
        // disabled. Older versions count location as enabled when LOCATION_PROVIDERS_ALLOWED lists
        // any provider at all.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(getContext().getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);
                if (locationMode == 0) return false;
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) return false;
        }
        return true;
    }

    /**
     * Restores the push token, app version and open-trips flag from preferences so they survive
     * process restarts. The tracking id is not read here; getTrackingIdentifier reads it on
     * demand.
     */
    CSUserSessionImpl(Context appContext, final ElvetroBasicCredentialProvider credentialProvider) {
        super(appContext, credentialProvider);
        // Keeps the application context rather than the passed one, so this long-lived session
        // holds no reference to a shorter-lived context such as an Activity.
        this.mContext = appContext.getApplicationContext();
        // ANDROID_ID becomes the device id sent in every subscription and in server traces.
        this.mDeviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        this.mPreferences = this.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        // PushTokenStore gets the preferences first, then its token is seeded from the stored
        // registration id, so getSubscription sees the last known token right away.
        PushTokenStore.setPreferences(this.mPreferences);
        PushTokenStore.setToken(this.mPreferences.getString(KEY_REGISTRATION_ID, null));
        this.mAppVersion = this.mPreferences.getInt(KEY_APP_VERSION, 0);

        this.mStateChangeListeners = new ArrayList<>();
        this.mCSSessionStateEventListeners = new ArrayList<>();

        // Seeds the in-memory flag from the persisted one; setTrackingInfo overwrites both on the
        // next response.
        this.mHasOpenTrips = this.mPreferences.getBoolean(KEY_HAS_OPEN_TRIPS, false);

        String fmt = "Android Elvetro SDK %s";
        String sdkVersion = getSDKVersion();
        Log.i(TAG, String.format(fmt, sdkVersion));

        mAppPackageName = mContext.getPackageName();

        PushTokenStore.initialize(mContext);
    }

    /**
     * Reads the persisted flag instead of mHasOpenTrips. It still reflects the last value written
     * by setTrackingInfo, which stores both together.
     */
    public boolean hasOpenTrips() {
        return this.mPreferences.getBoolean(KEY_HAS_OPEN_TRIPS, false);
    }

    /**
     * The tracking id is nulled before persistPreferences, so the stored id is removed too; a null
     * putString removes the key. Otherwise getTrackingIdentifier would keep returning the old
     * persisted id. The SMS number is cleared the same way. Location watching is stopped here only
     * when the app is in the foreground.
     */
    final void performCleanup() {
        this.mTrackingIdentifier = null;
        this.mUserInfo = null;
        this.persistPreferences();
        this.mSmsPhoneNo = null;
        this.persistPhoneNumber();
        if (ActivityNames.isInForeground()) {
            LocationDataManager.getInstance().stopWatching();
        }
    }

    private void persistAreThereOpenTrips() {
        this.mPreferences.edit().putBoolean(KEY_HAS_OPEN_TRIPS, this.mHasOpenTrips).apply();
    }

    private void persistPhoneNumber() {
        this.mPreferences.edit()
                .putString("sms_phone_no", this.mSmsPhoneNo)
        .apply();
    }

    /**
     * Writes app version, tracking id and open-trips flag in one asynchronous apply. A null
     * tracking id removes its entry rather than storing a value.
     */
    private void persistPreferences() {
        this.mPreferences.edit()
                .putInt(KEY_APP_VERSION, this.mAppVersion)
                .putString(this.mContext.getString(R.string.KEY_TRACKING_ID), this.mTrackingIdentifier)
                .putBoolean(KEY_HAS_OPEN_TRIPS, this.mHasOpenTrips)
        .apply();
    }

    /**
     * Turns one response into the four site sets and publishes site events. Valid trackingLocs
     * become tracked sites. flexibleDestinations are never tracked but can still enter the arrived
     * and notify sets. Each site's status and distance come from the estimate with the same site
     * id, when there is one.
     */
    private void setTrackedSites(TrackingInfo trackingInfo) {
        Set<CSSite> trackedSites = null;
        Set<CSSite> approachingSites = new HashSet<>();
        Set<CSSite> arrivedSites = new HashSet<>();
        Set<CSSite> sitesToNotifyMonitoringSessionUser = new HashSet<>();

        // Indexes estimates by site id. A later estimate for the same id replaces an earlier one,
        // and a null id is a valid map key here.
        Map<String, Estimate> estimatesMap = new HashMap<>();
        if(trackingInfo != null && trackingInfo.estimates != null) {
            for(Estimate e : trackingInfo.estimates) {
                estimatesMap.put(e.getSiteId(), e);
            }
        }


        if(trackingInfo != null && trackingInfo.trackingLocs != null) {
            trackedSites = new HashSet<>();
            for(TrackingLocation tl : trackingInfo.trackingLocs) {
                // Invalid locations are skipped completely and end up in none of the sets.
                if(tl.valid) {
                    CSSite s = new CSSite(tl.csin, tl.trackTokens);
                    String siteId = s.getSiteIdentifier();
                    // A site with no identifier never gets an estimate, so it keeps the status the
                    // CSSite constructor gave it.
                    Estimate estimate = siteId == null ? null : estimatesMap.get(siteId);
                    if(estimate != null) {
                        s.userStatus = estimate.getUserStatus();
                        s.distanceFromSite = estimate.getDistanceFromSiteInMeters();
                    }
                    trackedSites.add(s);

                    if(tl.canNotifyMonitoringSessionUser) {
                        sitesToNotifyMonitoringSessionUser.add(s);
                    }

                    if(s.getUserStatus() == CSUserStatus.APPROACHING) {
                        approachingSites.add(s);
                    }

                    if(s.getUserStatus() == CSUserStatus.ARRIVED) {
                        arrivedSites.add(s);
                    }
                }
            }
        }
        
        // Flexible destinations are not checked for valid and never enter trackedSites or
        // approachingSites. Only their notify flag and ARRIVED status place them in a set.
        if (trackingInfo != null && trackingInfo.flexibleDestinations != null) {
            for(TrackingLocation tl : trackingInfo.flexibleDestinations) {
                CSSite s = new CSSite(tl.csin);
                String siteId = s.getSiteIdentifier();
                Estimate estimate = siteId == null ? null : estimatesMap.get(siteId);
                if(estimate != null) {
                    s.userStatus = estimate.getUserStatus();
                    s.distanceFromSite = estimate.getDistanceFromSiteInMeters();
                }
            
                if(tl.canNotifyMonitoringSessionUser) {
                    sitesToNotifyMonitoringSessionUser.add(s);
                }

                if(s.getUserStatus() == CSUserStatus.ARRIVED) {
                    arrivedSites.add(s);
                }
            }
        }


        // All four fields are replaced before any event is sent, so a listener that reads the
        // getters while handling an event sees the new sets.
        this.mTrackedSites = trackedSites;
        this.mApproachingSites = approachingSites;
        this.mArrivedSites = arrivedSites;
        this.mSitesToNotifyMonitoringSessionUser = sitesToNotifyMonitoringSessionUser;

        // APPROACHING_SITE fires for a site only when its id differs from the last one announced.
        // Example: responses approaching A, then A again, then B fire for the first A and for B
        // only. With two approaching sites in one response, each fires whenever it differs from
        // the one before it in iteration order.
        boolean approachingExists = false;
        if(approachingSites.size() > 0) {
            for(CSSite s : approachingSites) {
                if (!StringCompare.areEqual(mLastApproachingSiteId, s.getSiteIdentifier())) {
                    mLastApproachingSiteId = s.getSiteIdentifier();
                    mEventBus.sendNext(new Event<>(Path.USER, Type.APPROACHING_SITE, Status.TRUE, s));
                }
                approachingExists = true;
            }
        } 

        boolean arrivedExists = false;
        if(arrivedSites.size() > 0) {
            for(CSSite s : arrivedSites) {
                if (!StringCompare.areEqual(mLastArrivedSiteId, s.getSiteIdentifier())) {
                    mLastArrivedSiteId = s.getSiteIdentifier();
                    mEventBus.sendNext(new Event<>(Path.USER, Type.ARRIVED_AT_SITE, Status.TRUE, s));
                }
                arrivedExists = true;
            }
        }
        
        // CAN_NOTIFY_MONITORING_USER_AT_SITE fires on every response for each notify-able site
        // except the one matching mLastArrivedSiteId. At this point that field has just been
        // updated by the arrival loop and is not yet reset.
        if (sitesToNotifyMonitoringSessionUser.size() > 0) {
            for (CSSite s : sitesToNotifyMonitoringSessionUser) {
                if (!StringCompare.areEqual(mLastArrivedSiteId, s.getSiteIdentifier())) {
                    mEventBus.sendNext(new Event<>(Path.USER, Type.CAN_NOTIFY_MONITORING_USER_AT_SITE, Status.TRUE, s));
                }
            }
        }

        // The resets come after all loops, so a site that leaves a status and later returns to it
        // is announced again.
        if (!approachingExists) {
            mLastApproachingSiteId = null;
        }

        if (!arrivedExists) {
            mLastArrivedSiteId = null;
        }

        // UPDATED_TRACKED_SITES always goes out last. It carries trackedSites, which is null when
        // the response had no trackingLocs list.
        mEventBus.sendNext(new Event<>(Path.USER, Type.UPDATED_TRACKED_SITES, Status.SUCCESS, trackedSites));
    }

    /**
     * Only on Android O and later; on earlier versions no service is started here. The action
     * string tells ForegroundService to enter the foreground.
     */
    private void startForegroundService() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent startIntent = new Intent(mContext, ForegroundService.class);
            startIntent.setAction("com.elvetro.ForegroundService.action.startForeground");
            this.mContext.startForegroundService(startIntent);
        }
    }

    /**
     * The new state is stored before listeners run, so a listener calling getState already sees
     * it.
     */
    private void stateChange(CSSessionState newState) {
        Log.d(TAG, "stateChange from: " + this.mState + " to: " + newState);
        this.mState = newState;
        for(StateChangeListener l : this.mStateChangeListeners) {
            try {
                l.onChange(this.mState);
            } catch(Exception e) {
                Log.e(TAG, "StateChangeListener", e);
            }
        }
    }

    /**
     * The stop is sent as a startService call with the stop action rather than stopService, so
     * ForegroundService handles its own shutdown. On versions before O nothing is sent.
     */
    private void stopForegroundService() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent startIntent = new Intent(mContext, ForegroundService.class);
            startIntent.setAction("com.elvetro.ForegroundService.action.stopForeground");
            this.mContext.startService(startIntent);
        }
    }

    // operations
    @Override
    public CSEnvironment getEnvironment() {
        // Comes from the SdkConfig singleton; loadElvetroSDKCookies also uses it for the cookie
        // host.
        return SdkConfig.getInstance().getEnvironment();
    }

    @Override
    public String getTrackingIdentifier() {
        // Prefers the in-memory id. If that is null or empty, it returns the persisted id; if that
        // is also null or empty, it returns the in-memory value unchanged. Example: after a
        // restart, mTrackingIdentifier is null and the stored id is returned without being cached.
        String registeredIdentifierInPreferences = null;
        if(this.mTrackingIdentifier == null || this.mTrackingIdentifier.isEmpty()) {
            registeredIdentifierInPreferences = this.mPreferences.getString(this.mContext.getString(R.string.KEY_TRACKING_ID), null);
            if(registeredIdentifierInPreferences == null || registeredIdentifierInPreferences.isEmpty()) {
                return this.mTrackingIdentifier;
            }
            return registeredIdentifierInPreferences;
        }
        return this.mTrackingIdentifier;
    }

    @Override
    public Location getCurrentLocation() {
        return this.mLocation;
    }

    @Override
    public void addStateChangeListener(StateChangeListener listener) {
        // contains uses equals, so adding a listener equal to one already registered does nothing.
        if(!this.mStateChangeListeners.contains(listener)) {
            this.mStateChangeListeners.add(listener);
        }
    }

    @Override
    public void addEventListener(CSSessionStateEventListener listener) {
        if(!this.mCSSessionStateEventListeners.contains(listener)) {
            this.mCSSessionStateEventListeners.add(listener);
        }
    }


    @Override
    public void removeAllEventListeners() {
        this.mCSSessionStateEventListeners.clear();
    }

    @Override
    public void removeAllStateChangeListeners() {
        this.mStateChangeListeners.clear();
    }

    @Override
    public void removeEventListener(CSSessionStateEventListener listener) {
        // Removes only the first equal entry; the add method keeps entries unique, so that is the
        // only one.
        this.mCSSessionStateEventListeners.remove(listener);
    }

    @Override
    public void removeStateChangeListener(StateChangeListener listener) {
        this.mStateChangeListeners.remove(listener);
    }

    @Override
    public void registerTrackingIdentifier(final String trackingIdentifier) {
        // The session is marked validated and ValidateSuccess fires before the id is checked, so a
        // rejected id still leaves mIsValidated true.
        mIsValidated = true;
        onEvent(CSSessionStateEvent.ValidateSuccess);

        Log.i(TAG, String.format("Registering TrackingIdentifier: %s", trackingIdentifier));
        Logger.log(String.format("%s: Registering Tracking Id: %s", TAG, trackingIdentifier));
        if(trackingIdentifier == null || trackingIdentifier.isEmpty()) {

            Logger.log("Cannot Register Tracking Id as tracking id is either null or empty");
            mEventBus.sendNext(new Event<>(Path.USER, Type.REGISTER_TRACKING_ID, Status.FAILURE, CSErrorCode.TRACKING_IDENTIFIER_INVALID));
            return;
        }

        // 36 is the longest accepted id. A 37-character id is rejected with
        // TRACKING_IDENTIFIER_INVALID, and nothing is stored.
        if(trackingIdentifier.length() > 36) {
            String errorMsg = String.format("Cannot Register Tracking Id as length of tracking id: %d which is greater than allowed max length: %d", trackingIdentifier.length(), 36);
            Logger.log(String.format("%s: %s", TAG, errorMsg));
            mEventBus.sendNext(new Event<>(Path.USER, Type.REGISTER_TRACKING_ID, Status.FAILURE, CSErrorCode.TRACKING_IDENTIFIER_INVALID));
            return;
        }

        // Stored and persisted before RegisterSuccess, so state listeners and
        // getTrackingIdentifier already see the new id.
        this.mTrackingIdentifier = trackingIdentifier;
        this.persistPreferences();

        Logger.log(String.format("%s: Successfully registered Tracking Id: %s", TAG, trackingIdentifier));
        onEvent(CSSessionStateEvent.RegisterSuccess);
        mEventBus.sendNext(new Event<>(Path.USER, Type.REGISTER_TRACKING_ID, Status.SUCCESS));
        sendEvent(CSEvent.SET_TID, mTrackingIdentifier, null, null, null);

        // Watching starts only after a successful registration; the failure paths above return
        // before this.
        LocationDataManager.getInstance().startWatching();
    }

    @Override
    public void unregisterTrackingIdentifier() {
        // Reads the id through getTrackingIdentifier, so an id persisted in an earlier run can
        // still be unregistered.
        final String trackingIdentifier = this.getTrackingIdentifier();

        Logger.log(String.format("%s: Unregistering Tracking Id: %s", TAG, trackingIdentifier));
        if(trackingIdentifier == null || trackingIdentifier.isEmpty()) {

            mEventBus.sendNext(new Event<>(Path.USER, Type.UNREGISTER_TRACKING_ID, Status.FAILURE, CSErrorCode.TRACKING_IDENTIFIER_INVALID));

            Logger.log(String.format("%s: Cannot unregister as tracking Id is null..returning", TAG));
            return;
        }

        List<LocationReport.Location> pendingLocations = LocationDataManager.getInstance().getPendingLocations();

        // Sends the unsubscribe subscription together with any pending locations, flushing them in
        // the same request. An empty pending list is sent as null.
        ADData adData = new ADData(
                mAppPackageName, trackingIdentifier, null, this.getUnsubscribeSubscription(),
                null,
                null, null, null,
                null, null,
                pendingLocations == null || pendingLocations.size() == 0 ? null : pendingLocations, null, null, null);

        LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {

            @Override
            public void failure(RetrofitError error) {

                // A 401 invalidates the whole session, which also runs performCleanup. Any other
                // failure only fires UnregisterFailure. Either way, handleRestErrors then
                // publishes the failure event.
                if (error != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_UNAUTHORIZED_CODE) {
                    invalidateSession(CSEvent.UNREGISTER_TRACKING_ID);
                } else {
                    onEvent(CSSessionStateEvent.UnregisterFailure);
                }

                Logger.log(String.format("%s: Unregister trackingIdentifier: %s unsuccessful due to ", TAG, trackingIdentifier, error));
                handleRestErrors(error, Path.USER, Type.UNREGISTER_TRACKING_ID, Status.FAILURE);
            }

            @Override
            public void success(TrackingInfo trackingInfo, Response response) {
                Logger.log(String.format("%s: Unregister trackingIdentifier: %s successful, TrackingInfo: %s", TAG, trackingIdentifier, new Gson().toJson(trackingInfo)));
                // UNSET_TID is sent with getTrackingIdentifier before performCleanup clears the
                // id. Reversing these steps would send a null id.
                setTrackingInfo(trackingInfo);
                LocationDataManager.getInstance().updateTrackingInfo(trackingInfo);
                sendEvent(CSEvent.UNSET_TID, getTrackingIdentifier(), null, null, null);

                onEvent(CSSessionStateEvent.UnregisterSuccess);
                performCleanup();

                mEventBus.sendNext(new Event<>(Path.USER, Type.UNREGISTER_TRACKING_ID, Status.SUCCESS));
            }
        });
    }

    @Override
    public void startTripToSiteWithIdentifier(final String siteIdentifier, final String tracktoken) {
        // Delegates with both ETA bounds null, so the destination has no pickup window.
        this.startTripToSiteWithIdentifierAndETA(siteIdentifier, tracktoken, null, null);
    }

    @Override
    public void startTripToSiteWithIdentifierAndETA(final String siteId, final String trackToken, final DateTime earliestETA, final DateTime latestETA) {
        // The checks run in a fixed order. The first one that fails sends its error event and a
        // track_failure trace, and no trip request is made. The order decides which error a caller
        // sees when several inputs are bad.
        if (siteId == null || siteId.isEmpty()) {
            logServerEvent("track_failure", "SiteId is either null or empty", null, null);
            mEventBus.sendNext(new Event<>(Path.USER, Type.START_TRIP, Status.FAILURE, CSErrorCode.INVALID_SITE_INSTANCE));
            return;
        }

        if (trackToken == null || trackToken.isEmpty()) {
            logServerEvent("track_failure", "No trackingTokens present in site region", siteId, null);
            mEventBus.sendNext(new Event<>(Path.USER, Type.START_TRIP, Status.FAILURE, CSErrorCode.NO_TRACK_TOKENS_FOR_SITE));
            return;
        }

        if (!mIsValidated) {
            logServerEvent("track_failure", String.format("Session Error. State %s", getState()), siteId, trackToken);
            mEventBus.sendNext(new Event<>(Path.USER, Type.START_TRIP, Status.FAILURE, CSErrorCode.NOT_AUTHENTICATED));
            return;
        }

        if (this.getTrackingIdentifier() == null || this.getTrackingIdentifier().isEmpty()) {
            logServerEvent("track_failure", String.format("No tracking identifier set"), siteId, trackToken);
            mEventBus.sendNext(new Event<>(Path.USER, Type.START_TRIP, Status.FAILURE, CSErrorCode.TRACKING_IDENTIFIER_INVALID));
            return;
        }

        if (!isLocationEnabled()) {
            logServerEvent("track_failure", "Location not authorized", siteId, trackToken);
            mEventBus.sendNext(new Event<>(Path.USER, Type.START_TRIP, Status.FAILURE, CSErrorCode.LOCATION_NOT_AUTHORIZED));
            return;
        }
        
        PickupWindow pickupWindow = null;
        
        // A pickup window is attached only when at least one bound formats to non-null. Example:
        // only latestETA set gives a window whose earliest bound is null.
        String earliestETAString = DateFormatUtils.format(earliestETA);
        String latestETAString = DateFormatUtils.format(latestETA);

        if (earliestETAString != null || latestETAString != null) {
            pickupWindow = new PickupWindow(earliestETAString, latestETAString);
        }
        
        List<Destination> tripInfos = new ArrayList<>();
        Destination tripInfo = new Destination(siteId, trackToken, pickupWindow);
        tripInfos.add(tripInfo);
        
        // Uses the cached subscription, so a token or phone change reaches the server only after
        // the cache is dropped.
        Subscription subscription = this.getSubscription();
        
        List<LocationReport.Location> pendingLocations = LocationDataManager.getInstance().getPendingLocations();
        // Each operation puts its TrackOrder in a different constructor position: start uses the
        // sixth argument, complete the seventh, complete-all the eighth, cancel the ninth and
        // cancel-all the tenth.
        ADData adData = new ADData(
                mAppPackageName, this.getTrackingIdentifier(), mUserInfo, subscription,
                new ArrayList(), new TrackOrder(tripInfos), null, null,
                null, null,
                pendingLocations == null || pendingLocations.size() == 0 ? null :pendingLocations, null, null, null);

        LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {

            @Override
            public void failure(RetrofitError error) {
                // A 401 invalidates the session; any other failure fires StartTripFailure.
                // handleRestErrors publishes the START_TRIP failure in both cases.
                if (error != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_UNAUTHORIZED_CODE) {
                    invalidateSession(CSEvent.START_TRIP);
                } else {
                    onEvent(CSSessionStateEvent.StartTripFailure);
                }

                String message = String.format("%s: Failure in start tracking for siteId: %s, trackToken: %s due to %s", TAG, siteId, trackToken, error);
                Logger.log(message);
                handleRestErrors(error, Path.USER, Type.START_TRIP, Status.FAILURE);
            }

            @Override
            public void success(TrackingInfo trackingInfo, Response response) {

                // setTrackingInfo runs before the START_TRIP success event, so subscribers already
                // see the updated sites. It also starts the foreground service when at least one
                // valid trip remains.
                setTrackingInfo(trackingInfo);
                LocationDataManager.getInstance().updateTrackingInfo(trackingInfo);

                mEventBus.sendNext(new Event<>(Path.USER, Type.START_TRIP, Status.SUCCESS));
                String formatted = String.format("%s: Start Tracking Successful for siteId:%s trackTokens: %s, Tracking Info: %s", TAG, siteId, trackToken, new Gson().toJson(trackingInfo));
                Logger.log(formatted);
                onEvent(CSSessionStateEvent.StartTripSuccess);
            }
        });
    }


    @Override
    public void startMockTripToSiteWithIdentifier(final String siteIdentifier, final LatLng startingLocation) {
        // Mock trips bypass every check and the server request above; CSMockSimulator drives them.
        CSMockSimulator.getInstance().startMockTripToSite(siteIdentifier, startingLocation);
    }

    /**
     * If the error code lookup throws, the plain failure event is sent, so subscribers get one
     * event either way.
     */
    public void handleRestErrors(RetrofitError error, Path path, Type type, Status status) {
        Event event = new Event(path, type, status);
        try {
            // ActivityNames.getErrorCode maps the Retrofit error to a CSErrorCode. When it returns
            // normally, the published event carries that code.
            CSErrorCode errorCode = ActivityNames.getErrorCode(error);
            event = new Event(path, type, status, errorCode);
        } catch (Exception s) {
            // The plain event built above is sent below.
        }
        mEventBus.sendNext(event);
    }

    @Override
    public void cancelTripToSiteWithIdentifier(String siteIdentifier, final String tracktoken) {
        // Only the site id is checked. The track token is passed as given, even null or empty.
        if (siteIdentifier == null || siteIdentifier.isEmpty()) {
            mEventBus.sendNext(new Event<>(Path.USER, Type.CANCEL_TRIP, Status.FAILURE, CSErrorCode.INVALID_SITE_INSTANCE));
            return;
        }

        List<Destination> tripinfos = new ArrayList<>();
        Destination destination = new Destination(siteIdentifier, tracktoken);

        tripinfos.add(destination);

        List<LocationReport.Location> pendingLocations = LocationDataManager.getInstance().getPendingLocations();
        ADData adData = new ADData(
                mAppPackageName, this.getTrackingIdentifier(), null, this.getSubscription(),
                new ArrayList(), null, null, null,
                new TrackOrder(tripinfos), null,
                pendingLocations == null || pendingLocations.size() == 0 ? null : pendingLocations, null, null, null);

        LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {

            @Override
            public void failure(RetrofitError error) {

                // Same 401 handling as the other trip calls; other failures fire
                // CancelTripFailure.
                if (error != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_UNAUTHORIZED_CODE) {
                    invalidateSession(CSEvent.CANCEL_TRIP);
                } else {
                    onEvent(CSSessionStateEvent.CancelTripFailure);
                }

                String msg = String.format("%s: Failure in cancel Tracking due to %s", TAG, error);
                Logger.log(msg);
                handleRestErrors(error, Path.USER, Type.CANCEL_TRIP, Status.FAILURE);
            }

            @Override
            public void success(TrackingInfo trackingInfo, Response response) {
                // CancelTripSuccess fires before setTrackingInfo, unlike start. The state may move
                // first, and TripsListEmpty then follows if no valid trips remain.
                onEvent(CSSessionStateEvent.CancelTripSuccess);

                setTrackingInfo(trackingInfo);
                LocationDataManager.getInstance().updateTrackingInfo(trackingInfo);

                mEventBus.sendNext(new Event<>(Path.USER, Type.CANCEL_TRIP, Status.SUCCESS));
                String formatted = String.format("%s: Cancel Tracking Successful, Tracking Info: %s", TAG, new Gson().toJson(trackingInfo));
                Logger.log(formatted);
            }
        });
    }

    @Override
    public void cancelMockTrip() {
        CSMockSimulator.getInstance().cancelMockTrip();
    }

    @Override
    public boolean isTracking() {
        // Delegates to LocationDataManager, so it reports watching state, not whether
        // mTrackedSites is non-empty.
        return LocationDataManager.getInstance().isTracking();
    }

    @Override
    public Set<CSSite> getTrackedSites() {
        // Returns the live field, which may be null; callers should not modify it.
        return this.mTrackedSites;
    }


    /**
     * Returns a new set of identifiers, empty before any arrival. If an arrived site has a null
     * identifier, one null entry is included.
     */
    public Set<String> getArrivedSites() {
        Set<String> sites = new HashSet<>();
        if(this.mArrivedSites != null && this.mArrivedSites.size() > 0) {
            for(CSSite s : this.mArrivedSites) {
                sites.add(s.getSiteIdentifier());
            }
        }
        return sites;
    }

    @Override
    public Set<String> getSitesToNotifyMonitoringSessionUserOfArrival() {
        Set<String> sites = new HashSet<>();
        if(this.mArrivedSites != null && this.mArrivedSites.size() > 0) {
            for(CSSite s : this.mSitesToNotifyMonitoringSessionUser) {
                sites.add(s.getSiteIdentifier());
            }
        }
        return sites;
    }

    @Override
    public void notifyMonitoringSessionUserOfArrivalAtSite(CSSite site) {
        // A missing site or site id returns quietly, with no event.
        if (site == null || site.getSiteIdentifier() == null || site.getSiteIdentifier().isEmpty()) {
            Log.i(TAG, "Site Identifier is not set..returning");
            return;
        }

        // Reuses the ADData held by LocationDataManager and sets iAmHere on it. A null ADData
        // means no request can be built, so INVALID_SITE is published.
        ADData adData = LocationDataManager.getInstance().getAdData();
        if(adData == null) {
            // send error that monitoring user can not be notified
            mEventBus.sendNext(new Event<>(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.FAILURE, CSErrorCode.INVALID_SITE));
            return;
        }

        adData.iAmHere = new LocationReport.IAmHere(site.getSiteIdentifier());

        LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {

            @Override
            public void failure(RetrofitError error) {
                // Here only a 401 changes session state; other failures just publish the error
                // event.
                if (error != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_UNAUTHORIZED_CODE) {
                    invalidateSession(CSEvent.NOTIFY_ASSOCIATE);
                }

                String msg = String.format("%s: Unsuccessful in notifying associate due to %s", TAG, error);
                Logger.log(msg);
                handleRestErrors(error, Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.FAILURE);
            }

            @Override
            public void success(TrackingInfo trackingInfo, Response response) {

                // Unlike the trip calls, success does not pass the response to
                // LocationDataManager.updateTrackingInfo.
                setTrackingInfo(trackingInfo);

                mEventBus.sendNext(new Event<>(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.SUCCESS));
                String formatted = String.format("%s: Successfully notified associate, TrackingInfo: %s", TAG, new Gson().toJson(trackingInfo));
                Logger.log(formatted);
            }
        });
    }

    /**
     * Checks in order that the site id is present, that the site is among the arrived sites, that
     * at least one token is given, that tracked sites are known and that the ADData exists. Each
     * failed check publishes NOTIFY_MONITORING_SESSION_USER with an error code and returns.
     */
    public void notifyMonitoringSessionUserOfArrivalAtSiteForTrackTokens(CSSite site, Set<String> trackTokens) {
        if (site == null || site.getSiteIdentifier() == null || site.getSiteIdentifier().isEmpty()) {
            Log.i(TAG, "Site Identifier is not set..returning");
            mEventBus.sendNext(new Event<>(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.FAILURE, CSErrorCode.INVALID_SITE));
            return;
        }

        Set<String> sites = this.getArrivedSites();
        if (sites == null || !sites.contains(site.getSiteIdentifier())) {
            mEventBus.sendNext(new Event<>(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.FAILURE, CSErrorCode.INVALID_SITE));
            return;
        } else if (trackTokens == null || trackTokens.size() == 0){
            mEventBus.sendNext(new Event<>(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.FAILURE, CSErrorCode.NO_TRACK_TOKENS_FOR_SITE));
            return;
        }

        if (mTrackedSites == null) {
            mEventBus.sendNext(new Event<>(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.FAILURE, CSErrorCode.INVALID_SITE));
            return;
        }

        ADData adData = LocationDataManager.getInstance().getAdData();
        if(adData == null) {
            // send error that monitoring user can not be notified
            mEventBus.sendNext(new Event<>(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.FAILURE, CSErrorCode.INVALID_SITE));
            return;
        }

        if (mTrackedSites == null) {
            mEventBus.sendNext(new Event<>(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.FAILURE));
            return;
        }

        // Builds one FlexiblePickup for each requested token found on a tracked site's trip info,
        // pairing the token with that site's id. Example: tokens {t1, t9}, where only site S has a
        // trip with t1, yield one pickup (S, t1), and t9 is dropped silently. An empty list is
        // still sent.
        List<LocationReport.IAmHere.FlexiblePickup> pickups = new ArrayList<>();
        for(String token : trackTokens) {
            boolean tokenFound = false;
            for(CSSite s : mTrackedSites) {
                if (s.getTripInfos() == null) {
                    continue;
                }

                for(CSTripInfo ti : s.getTripInfos()) {
                    if (ti.getTrackToken() != null && ti.getTrackToken().equals(token)) {
                        tokenFound = true;

                        pickups.add(new LocationReport.IAmHere.FlexiblePickup(s.getSiteIdentifier(), token));
                        break;
                    }

                    if (tokenFound) {
                        break;
                    }
                }
            }
        }

        // The arrival site's id is sent together with the pickups.
        adData.iAmHere = new LocationReport.IAmHere(site.getSiteIdentifier(), pickups);

        LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {

            @Override
            public void failure(RetrofitError error) {
                if (error != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_UNAUTHORIZED_CODE) {
                    invalidateSession(CSEvent.NOTIFY_ASSOCIATE);
                }

                String msg = String.format("%s: Unsuccessful in notifying associate due to %s", TAG, error);
                Logger.log(msg);
                handleRestErrors(error, Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.FAILURE);
            }

            @Override
            public void success(TrackingInfo trackingInfo, Response response) {

                setTrackingInfo(trackingInfo);

                mEventBus.sendNext(new Event<>(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER, Status.SUCCESS));
                String formatted = String.format("%s: Successfully notified associate, TrackingInfo: %s", TAG, new Gson().toJson(trackingInfo));
                Logger.log(formatted);
            }
        });
    }

    @Override
    public void cancelAllTrips() {
        // Watching stops before the request, so it stays off even if the request fails.
        LocationDataManager.getInstance().stopWatching();

        List<LocationReport.Location> pendingLocations = LocationDataManager.getInstance().getPendingLocations();
        // A TrackOrder with a null list goes in the tenth argument, the cancel-all position; no
        // site ids are sent.
        ADData adData = new ADData(
                mAppPackageName, this.getTrackingIdentifier(), null, this.getSubscription(),
                null, null, null, null,
                null, new TrackOrder(null),
                pendingLocations == null || pendingLocations.size() == 0 ? null : pendingLocations, null, null, null);

        LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {

            @Override
            public void failure(RetrofitError error) {

                // Shares CancelTripFailure with the single-site cancel, so state listeners cannot
                // tell the two apart.
                if (error != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_UNAUTHORIZED_CODE) {
                    invalidateSession(CSEvent.CANCEL_ALL_TRIP);
                } else {
                    onEvent(CSSessionStateEvent.CancelTripFailure);
                }

                String msg = String.format("%s: Failure in cancelAllTrips due to %s", TAG, error);
                Logger.log(msg);
                handleRestErrors(error, Path.USER, Type.CANCEL_ALL_TRIPS, Status.FAILURE);
            }

            @Override
            public void success(TrackingInfo trackingInfo, Response response) {
                onEvent(CSSessionStateEvent.CancelTripSuccess);

                setTrackingInfo(trackingInfo);
                LocationDataManager.getInstance().updateTrackingInfo(trackingInfo);

                mEventBus.sendNext(new Event<>(Path.USER, Type.CANCEL_ALL_TRIPS, Status.SUCCESS));
                String formatted = String.format("%s: Cancel All Trips Successful, Tracking Info: %s", TAG, new Gson().toJson(trackingInfo));
                Logger.log(formatted);
            }
        });
    }

    @Override
    public void completeTripToSiteWithIdentifier(final String siteIdentifier, String tracktoken) {
        // Only the site id is checked; the track token is passed as given.
        if (siteIdentifier == null || siteIdentifier.isEmpty()) {
            mEventBus.sendNext(new Event<>(Path.USER, Type.COMPLETE_TRIP, Status.FAILURE, CSErrorCode.INVALID_SITE_INSTANCE));
            return;
        }

        List<Destination> tripinfos = new ArrayList<>();
        Destination destination = new Destination(siteIdentifier, tracktoken);

        tripinfos.add(destination);

        List<LocationReport.Location> pendingLocations = LocationDataManager.getInstance().getPendingLocations();
        // Complete passes its TrackOrder as the seventh constructor argument.
        ADData adData = new ADData(
                mAppPackageName, this.getTrackingIdentifier(), null, this.getSubscription(),
                new ArrayList(), null, new TrackOrder(tripinfos), null,
                null, null,
                pendingLocations == null || pendingLocations.size() == 0 ? null : pendingLocations, null, null, null);

        LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {

            @Override
            public void failure(RetrofitError error) {

                if (error != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_UNAUTHORIZED_CODE) {
                    invalidateSession(CSEvent.COMPLETE_TRIP);
                } else {
                    onEvent(CSSessionStateEvent.CompleteTripFailure);
                }

                String msg = String.format("%s: Stop Tracking Unsuccessful for siteId : %s due to %s", TAG, siteIdentifier, error);
                Logger.log(msg);
                handleRestErrors(error, Path.USER, Type.COMPLETE_TRIP, Status.FAILURE);
            }

            @Override
            public void success(TrackingInfo trackingInfo, Response response) {
                // CompleteTripSuccess fires before the response is applied, as in cancel.
                onEvent(CSSessionStateEvent.CompleteTripSuccess);

                setTrackingInfo(trackingInfo);
                LocationDataManager.getInstance().updateTrackingInfo(trackingInfo);

                mEventBus.sendNext(new Event<>(Path.USER, Type.COMPLETE_TRIP, Status.SUCCESS));
                String formatted = String.format("%s: Stop Tracking Successful for siteId: %s, Tracking Info: %s", TAG, siteIdentifier, new Gson().toJson(trackingInfo));
                Logger.log(formatted);
            }
        });
    }

    @Override
    public void completeAllTrips() {
        // As in cancelAllTrips, watching stops before the request and stays off if it fails.
        LocationDataManager.getInstance().stopWatching();

        List<LocationReport.Location> pendingLocations = LocationDataManager.getInstance().getPendingLocations();
        // A TrackOrder with a null list goes in the eighth argument, the complete-all position.
        ADData adData = new ADData(
                mAppPackageName, this.getTrackingIdentifier(), null, this.getSubscription(),
                null, null, null, new TrackOrder(null),
                null, null,
                pendingLocations == null || pendingLocations.size() == 0 ? null : pendingLocations, null, null, null);

        LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {

            @Override
            public void failure(RetrofitError error) {

                if (error != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_UNAUTHORIZED_CODE) {
                    invalidateSession(CSEvent.COMPLETE_ALL_TRIPS);
                } else {
                    onEvent(CSSessionStateEvent.CompleteTripFailure);
                }

                String msg = String.format("%s: Stop TrackAll Unsuccessful due to %s", TAG, error);
                Logger.log(msg);
                handleRestErrors(error, Path.USER, Type.COMPLETE_ALL_TRIPS, Status.FAILURE);
            }

            @Override
            public void success(TrackingInfo trackingInfo, Response response) {
                onEvent(CSSessionStateEvent.CompleteTripSuccess);

                setTrackingInfo(trackingInfo);
                LocationDataManager.getInstance().updateTrackingInfo(trackingInfo);

                mEventBus.sendNext(new Event<>(Path.USER, Type.COMPLETE_ALL_TRIPS, Status.SUCCESS));
                String formatted = String.format("%s: Stop TrackAll Successful, Tracking Info: %s", TAG, new Gson().toJson(trackingInfo));
                Logger.log(formatted);
            }
        });
    }

    @Override
    public CSSessionState getState() {
        return this.mState;
    }

    @Override
    public void registerFCMPushToken(String token) {
        // Dropping the cached subscription makes the next request rebuild it with the new token.
        // Nothing is sent to the server here.
        PushTokenStore.setToken(token);
        this.mSubscription = null;
    }

    @Override
    public boolean handlePushNotification(RemoteMessage fcm) {
        Logger.log(String.format("%s: handling Push Notification", TAG));
        
        boolean handled = true;
        
        String cscmd = null;
        if(fcm != null) {
            if(fcm.getData() != null) {
                 cscmd = fcm.getData().get("cscmd");

                if (cscmd == null) {
                    handled = false;
                    Logger.log(String.format("%s: cscmd is null in fcm", TAG));
                }

                else if (cscmd.equals("100")) {
                    Logger.log(String.format("%s: fcm received to sendDeviceConfig", TAG));
                    sendDeviceConfig();
                }
                else if(cscmd.equals("2")) {
                    Logger.log(String.format("%s: fcm received to resumeLocationReports", TAG));
                    resumeLocationReports();
                }
                else if(cscmd.equals("3")) {
                    Logger.log(String.format("%s: fcm received to stopLocationReports", TAG));
                    stopLocationReports();
                }
                else if (cscmd.equals("5")) {
                    Logger.log(String.format("%s: High priority FCM Received to send latest location to server on sdk", TAG));
                    sendLatestLocationReport();
                } 
                else if (cscmd.equals("99")) {
                    Log.d(TAG, "FCM Test Successful");
                }
                else {
                    Logger.log(String.format("%s: unknown command", TAG));
                    handled = false;
                }
            }
            else {
                Logger.log(String.format("%s: either fcm is null or data in fcm is null", TAG));
                handled = false;
            }
        } else {
            Logger.log(String.format("%s: either fcm is null or data in fcm is null", TAG));
            handled = false;
        }
        return handled; 
    }
    
    /**
     * A null key and a missing key both return the empty string, so callers cannot tell an absent
     * value from a stored empty one.
     */
    public String getPersistedValueForKey(String key) {
        if (key == null) {
            return "";
        }
        return this.mPreferences.getString(key, "");
    }
    
    /**
     * A null key is ignored. A null value is stored as the empty string, so it reads back the same
     * as a missing key.
     */
    public void persistDefaultValueForKey(String value, String key) {
        if (key == null) {
            return;
        }
        if (value == null) {
            value = "";
        }
        this.mPreferences.edit().putString(key, value).apply();    
    }    
    
    /**
     * Sends one trace at low priority; the callbacks only log, so callers never learn the outcome.
     * A missing tracking id becomes _no_tid and missing comments become _no_orderIDS. No
     * subscription or locations are attached.
     */
    public void logServerEvent(String event, String extras, String siteId, String comments) {
        String tId = getTrackingIdentifier();
        tId = (tId == null || tId.isEmpty()) ? "_no_tid" : tId;
        comments = (comments == null || comments.isEmpty()) ? "_no_orderIDS" : comments;
        
        List<Trace> traces = new ArrayList<>();
        Trace trace = new Trace(event, extras, siteId, comments, mDeviceId);
        traces.add(trace);

        ADData adData = new ADData(
                mAppPackageName, tId, null, null,
                null, null, null, null,
                null, null,
                null, null, null, traces);

        LocationApi.getClient().notify(NotifyPriority.LOW.value, adData, new Callback<TrackingInfo>() {
            @Override
            public void failure (RetrofitError error){
                Log.d(TAG, "Failure in sending logs");
            }

            @Override
            public void success (TrackingInfo trackingInfo, Response response){
                Log.d(TAG, "Logs sent successfully");
            }
        });
    }

    @Override
    public void setNotificationForForegroundService(Notification notification) {
        // A null notification is rejected, so an earlier notification stays in place.
        if(notification == null) {
            Log.i(TAG, "Notification object is null, hence, cannot set it.");
            return;
        }

        this.mNotificationForForegroundService = notification;
    }

    /**
     * May return null if no notification was ever set.
     */
    Notification getNotificationForForegroundServiceIcon() {
        return this.mNotificationForForegroundService;
    }

    /**
     * Returns the cached subscription when there is one. Otherwise it builds one with the same
     * token and phone fallbacks as getUnsubscribeSubscription and caches it.
     */
    public Subscription getSubscription() {
        if(mSubscription != null) {
            return mSubscription;
        }

        String token = PushTokenStore.getToken();
        if(TextUtils.isEmpty(token)) {
            token = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
        }

        String smsPhoneNo = mSmsPhoneNo;
        if(TextUtils.isEmpty(smsPhoneNo)) {
            smsPhoneNo = mPreferences.getString("sms_phone_no", null);
        }

        // The subscription is cached until setUserInfo sees a new phone number or
        // registerFCMPushToken gets a new push token.
        this.mSubscription = new Subscription(mAppPackageName, getDeviceId(), token, smsPhoneNo,"true");
        return this.mSubscription;
    }

    @Override
    public void setUserInfo(CSUserInfo userInfo) {
        // A null argument is logged and ignored, leaving earlier user info in place.
        if(userInfo == null) {
            String msg = "User information is null";
            Log.i(TAG, msg);
            return;
        }

        Log.i(TAG, "Setting User Information");
        this.mUserInfo = userInfo;
        // Only a changed SMS number is persisted and drops the cached subscription. The same
        // number keeps the cached subscription.
        if (!StringCompare.areEqual(mSmsPhoneNo,userInfo.getSmsNumber())) {
            mSmsPhoneNo = userInfo.getSmsNumber();
            this.persistPhoneNumber();
            this.mSubscription = null;
        }
    }

    /**
     * Returns only the in-memory number, without the preference fallback the subscription builders
     * use.
     */
    public String getSmsPhoneNo() {
        return mSmsPhoneNo;
    }

    public CSUserInfo getCustomerInfo() {
        return this.mUserInfo;
    }

    public String getAppPackageName() {
        return this.mAppPackageName;
    }

    public TrackingInfo getTrackingInfo() {
        return this.mTrackingInfo;
    }

    public Location getLocation() {
        return this.mLocation;
    }

    public String getDeviceId() { return this.mDeviceId; }

    int getAuthVersion() { return this.mAuthVersion; }

    /**
     * Applies a server response. It decides whether any trip is open, starts or stops the
     * foreground service and watching to match, persists the flag, then stores the info and
     * rebuilds the site sets. A trip is open when at least one trackingLoc is valid. Example:
     * three locations all marked invalid give invalidSites 3, equal to the size, so hasOpenTrips
     * is false.
     */
    public void setTrackingInfo(TrackingInfo trackingInfo) {
        String message = String.format("%s: Copying new trackingInfo in the previous trackingInfo", TAG);
        Logger.log(message);

        boolean hasOpenTrips = true;
        if(trackingInfo == null) {
            message = "%s: Tracking info is null.";
            Logger.log(String.format(message, TAG));
            hasOpenTrips = false;
        } else if(trackingInfo.trackingLocs == null || trackingInfo.trackingLocs.size() == 0) {
            message = "%s: Tracking Locations is empty or null.";
            Logger.log(String.format(message, TAG));
            hasOpenTrips = false;
        } else {
            int invalidSites = 0;
            for(TrackingLocation loc : trackingInfo.trackingLocs) {
                if(!loc.valid) {
                    invalidSites++;
                }
            }
            if(invalidSites == trackingInfo.trackingLocs.size()) {
                message = "%s:There are no valid locations to track.";
                Logger.log(String.format(message, TAG));
                hasOpenTrips = false;
            }
        }

        // With no open trips, watching and the foreground service stop and TripsListEmpty fires.
        // The last approaching and arrived ids are cleared so a later trip announces its sites
        // again.
        if(!hasOpenTrips) {
            message = "%s:Calling stopWatching()";
            Logger.log(String.format(message, TAG));
            LocationDataManager.getInstance().stopWatching();
            onEvent(CSSessionStateEvent.TripsListEmpty);
            this.stopForegroundService();
            mLastApproachingSiteId = null;
            mLastArrivedSiteId = null;
        } else {
            // Runs on every response that has open trips, not only on the first one.
            this.startForegroundService();
        }
        this.mHasOpenTrips = hasOpenTrips;
        this.persistAreThereOpenTrips();

        // Stored before setTrackedSites, so listeners of the events it sends can read the new info
        // through getTrackingInfo.
        this.mTrackingInfo = trackingInfo;
        this.setTrackedSites(this.mTrackingInfo);
    }

    /**
     * GotFirstLocationLock fires only when the location goes from null to non-null. Setting null
     * later and then a location fires it again.
     */
    public void setLocation(Location location) {
        boolean first = this.mLocation == null;
        this.mLocation = location;
        first = first && this.mLocation != null;
        if(first) {
            onEvent(CSSessionStateEvent.GotFirstLocationLock);
        }
    }

    /**
     * Event listeners get the raw event first. Then the current state's onEvent computes the next
     * state, and stateChange runs only when that state is a different object, so
     * StateChangeListeners hear only real transitions.
     */
    void onEvent(CSSessionStateEvent event) {
        for(CSSessionStateEventListener l : this.mCSSessionStateEventListeners) {
            try {
                l.onEvent(event);
            } catch(Exception e) {
                Log.e(TAG, "EventListener", e);
            }
        }

        CSSessionState state = this.mState.onEvent(event);
        if(state != this.mState) {
            this.stateChange(state);
        }
    }

    /**
     * Only a null tracking id stops the send; an empty one is sent as is. The subscription and
     * pending locations go at high priority. Failures never publish an event, and a 401
     * invalidates the session.
     */
    void sendDeviceConfig() {
        String trackingId = this.getTrackingIdentifier();
        if(trackingId == null) {
            Logger.log(String.format("%s: Tracking Id is null..returning", TAG));
            return;
        }
        List<LocationReport.Location> pendingLocations = LocationDataManager.getInstance().getPendingLocations();
        ADData adData = new ADData(mAppPackageName, trackingId, null, this.getSubscription(),
                null, null, null, null,
                null, null,
                pendingLocations == null || pendingLocations.size() == 0 ? null : pendingLocations, null, null, null);
        LocationApi.getClient().notify(NotifyPriority.HIGH.value, adData, new Callback<TrackingInfo>() {
            @Override
            public void failure(RetrofitError error) {
                if(error != null && error.getResponse() != null && error.getResponse().getStatus() == HTTP_UNAUTHORIZED_CODE) {
                    invalidateSession(CSEvent.SEND_DEVICE_CONFIG);
                }
                String message = String.format("%s: Failure in sending device config to the server due to %s", TAG, error);
                Logger.log(message);
            }

            @Override
            public void success(TrackingInfo trackingInfo, Response response) {
                String fmt = "%s: Successfully sent device config to the server, Tracking Info: %s";
                String msg = String.format(fmt, TAG, new Gson().toJson(trackingInfo));
                Logger.log(msg);
            }
        });
    }

    /**
     * Called for push command 5; the report itself is built by LocationDataManager.
     */
    public void sendLatestLocationReport() {
        Logger.log(String.format("%s: sendLatestLocationReport", TAG));
        LocationDataManager.getInstance().sendLatestLocationReport();
    }

    /**
     * Called for push command 2; watching restarts even when no trip is open.
     */
    public void resumeLocationReports() {
        Logger.log(String.format("%s, resumeLocationReports", TAG));
        LocationDataManager.getInstance().startWatching();
    }

    /**
     * Called for push command 3; only watching stops, and trips and the foreground service are
     * left as they are.
     */
    public void stopLocationReports() {
        Logger.log(String.format("%s, stopLocationReports", TAG));
        LocationDataManager.getInstance().stopWatching();
    }

    /**
     * The event is sent with the current id before performCleanup clears it. ValidateFailure fires
     * while mIsValidated is still true. Clearing it afterwards makes new trips fail until
     * registerTrackingIdentifier runs again.
     */
    public void invalidateSession(CSEvent event) {
        sendEvent(event, this.getTrackingIdentifier(),null, null, null);
        onEvent(CSSessionStateEvent.ValidateFailure);
        mIsValidated = false;
        performCleanup();
    }

    public void clearElvetroSDKCookies() {
        // Clearing writes "" instead of removing the key; loadElvetroSDKCookies treats empty like
        // missing.
        this.mPreferences.edit().putString(KEY_COOKIES, "").apply();
    }

    /**
     * Replaces the whole stored map with the JSON of the given one; nothing is merged with earlier
     * cookies.
     */
    public void storeElvetroSDKCookies(HashMap<String, String> cookies) {
        String json = new Gson().toJson(cookies);
        this.mPreferences.edit().putString(KEY_COOKIES, json).apply();
    }

    /**
     * Rebuilds a process-wide CookieManager from the stored JSON and installs it as the default
     * CookieHandler, replacing any earlier one. Each cookie is bound to the host of the
     * environment's platformApiEndpoint under an http URI. Any parse or URI error is printed and
     * leaves the default handler unchanged.
     */
    public void loadElvetroSDKCookies() {
        String json = this.mPreferences.getString(KEY_COOKIES, null);
        if(json == null || json.length() == 0) return;
        try {
            final java.lang.reflect.Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap<String, String> gcookies = new Gson().fromJson(json, type);

            String domain = SdkConfig.getInstance().getEnvironment().platformApiEndpoint;
            Uri uri = Uri.parse(domain);
            domain = uri.getHost();

            URI u = new URI("http", domain, null, null);

            // A null store makes CookieManager use its in-memory default store. ACCEPT_ALL keeps
            // cookies from any server.
            CookieManager m = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
            CookieStore s = m.getCookieStore();

            for(Map.Entry<String, String> cookie : gcookies.entrySet()) {
                HttpCookie httpCookie = new HttpCookie(cookie.getKey(), cookie.getValue());
                // Each cookie gets version 1, the endpoint host as its domain and the fixed max
                // age below before it is added under the http URI.
                httpCookie.setVersion(1);
                httpCookie.setDomain(domain);
                httpCookie.setMaxAge(3153600000L);
                s.add(u, httpCookie);
            }

            // Installed only after all cookies are added, so a failure partway leaves the previous
            // handler in place.
            CookieHandler.setDefault(m);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }     
}
