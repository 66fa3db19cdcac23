/*
 * Bridges calls from JavaScript in a CSWebView page to the SDK's session, location, cookie,
 * logging and analytics services, and sends each outcome back to the page. Session operations
 * follow one pattern: subscribe to the session event bus for the matching event type, start the
 * operation, then reply "Started" at once. The subscriber later replies with Success or Failure
 * and cancels itself through a subscription field kept on the web view. Replies go through
 * sendJSMessage, which turns a map into JSON and posts a javascript: call to nativeResponse.
 * setEnclosingWebView must run before any method that uses mWebView; CSWebView.init calls it right
 * after construction.
 */
package com.elvetro.sdk;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.elvetro.sdk.util.ActivityNames;
import com.elvetro.sdk.util.Logger;
import com.elvetro.sdk.event.Event;
import com.elvetro.sdk.event.Path;
import com.elvetro.sdk.event.Status;
import com.elvetro.sdk.event.Type;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

/**
 * Provides an interface for JavaScript running in the web page to call directly into Java objects.
 * Typically this class would be used with a WebView.
 */
class CSWebJavaScriptInterface {

    /**
     * Log tag used by every Log.d call in this class.
     */
    private static final String TAG = "CSWebJSInterface";
    /**
     * Owning view, set by the constructor; supplies the delegates, the context for location
     * fetches and the subscription fields the event callbacks store and cancel.
     */
    final CSWebView webView;
    private Context context;

    /**
     * View used to post replies and hold the request context; null until setEnclosingWebView runs.
     * CSWebView.init passes the same view here as to the constructor.
     */
    CSWebView mWebView;

    /**
     * Instantiate the interface and set the context
     */
    public CSWebJavaScriptInterface(CSWebView webView, Context c) {
        this.webView = webView;
        context = c;
    }

    /**
     * Returns true when the session can serve the call; otherwise it sends a failure reply under
     * nativeMethodName, and the caller must return at once. InvalidAuth is checked first, so bad
     * API keys report 1002 even when no tracking id is stored. With requiresTrackingIdentifier
     * false, as login passes, a missing id is not an error.
     */
    private boolean validateSessionState(boolean requiresTrackingIdentifier, String nativeMethodName)
    {
        CSUserSession userSession = CSUserSession.getInstance();
        String errorMsg;
        String errorCode;

        if (userSession.getState() == CSSessionState.InvalidAuth) {
            errorMsg = "Invalid API Keys";
            errorCode = "1002";
        }
        else if (requiresTrackingIdentifier && userSession.getTrackingIdentifier() == null) {
            errorMsg = "No User logged in";
            errorCode = "1001";
        }
        else {
            return true;
        }

        // Sending the failure here means the page still gets a reply when the native call bails
        // out; success is "false" and the code is in error_code.
        sendJSMessage(nativeMethodName, false, null, errorMsg, errorCode, null);

        return false;
    }

    /**
     * Clear the Elvetro cookies.
     */
    @JavascriptInterface
    public void clearElvetroCookies() {

        // Reads the process-wide default cookie handler; CSWebView.init installs an accept-all
        // CookieManager if none was set.
        CookieManager defaultCookieManager = (CookieManager) CookieHandler.getDefault();

        if (defaultCookieManager == null) {
            return;
        }

        CookieStore cookieJar = defaultCookieManager.getCookieStore();

        if (cookieJar == null) {
            return;
        }

        // Empties the whole shared cookie store, not only SDK-domain cookies, and then drops the
        // SDK's own persisted copy.
        cookieJar.removeAll();
        CSUserSession.getImpl().clearElvetroSDKCookies();

        Log.d(TAG, "*** clearElvetroCookies called");
    }

    /**
     * Clear the request context
     */
    @JavascriptInterface
    public void clearRequestContext() {

        // After this, getRequestContext replies with an empty map rather than null.
        mWebView.setRequestContext(null);

        Log.d(TAG, "clearRequestContext - Cleared request Context");
    }

    /**
     * Disable logging.
     */
    @JavascriptInterface
    public void disableCVSLogging() {

        Logger.disable();
        HashMap dataDict = new HashMap();
        dataDict.put("status", "success");
        // The reply carries the method name "disableLogging", not the Java method name, so the
        // page must match on that string.
        sendJSMessage("disableLogging", true, null, null, null, dataDict);
    }

    /**
     * Disable WebView debugging.
     */
    @JavascriptInterface
    public void disableDebug() {
        // The WebView debugging switch is static, so this affects every WebView in the app
        // process, not just this one.
        CSWebView.setWebContentsDebuggingEnabled(false);
    }

    /**
     * Enable logging.
     */
    @JavascriptInterface
    public void enableCVSLogging() {

        Logger.enable();
        HashMap dataDict = new HashMap();
        dataDict.put("status", "success");
        sendJSMessage("enableLogging", true, null, null, null, dataDict);
    }

    /**
     * Enable WebView debugging.
     */
    @JavascriptInterface
    public void enableDebug() {
        CSWebView.setWebContentsDebuggingEnabled(true);
    }

    /**
     * Retrieve a dictionary with the current known state, such as whether location services are enabled,
     * whether there is a stored tracking id, and the last known location.
     */
    @JavascriptInterface
    public void getConfig() {

        // Final because the location callbacks below add to this same map and send it later.
        final HashMap dataDict = new HashMap();

        LocationDataManager manager = LocationDataManager.getInstance();
        ADData adData = manager.getAdData();
        // Missing ad data counts as zero entries and falls through to the last known location.
        int amountOfAds = adData != null ? adData.locations.size() : 0;

        if (amountOfAds > 0) {
            // Uses the last element of the ad location list as the reported position.
            LocationReport.Location r = adData.locations.get(amountOfAds - 1);
            dataDict.put("lat_lng", String.format("%s,%s", r.lat, r.lng));
        } else {
            // Fallback position; when it is null, lat_lng stays unset and triggers the live fetch
            // below.
            Location r = LocationFetcher.getLastLocation();
            if (r != null) {
                dataDict.put("lat_lng", String.format("%s,%s", r.getLatitude(), r.getLongitude()));
            }
        }

        dataDict.put("sdk_version", CSUserSession.getInstance().getSDKVersion());
        // is_tracking is sent as the string "1" or "0", not as a boolean.
        dataDict.put("is_tracking", CSUserSession.getInstance().isTracking() ? "1" : "0");

        String locationStatus = String.valueOf(ActivityNames.isLocationEnabled() ? LocationStatus.LOCATION_ENABLED.status : LocationStatus.LOCATION_DISABLED.status);
        dataDict.put("location_status", locationStatus);

        // tid is only added when an identifier is stored; the page sees the key missing otherwise.
        String storedId = CSUserSession.getInstance().getTrackingIdentifier();

        if (storedId != null) {
            dataDict.put("tid", storedId);
        }

        // A live fetch starts only when neither cached source gave a position; in that case the
        // reply is sent from the callback, not from this method.
        if (dataDict.get("lat_lng") == null) {
            // get the current location
            new LocationFetcher(webView.getContext()).fetch(new LocationResultCallback() {
                @Override
                public void onCurrentLocation(Location location) {
                    // Locale.US keeps the decimal separator a dot, so 52.5 and 13.4 become
                    // "52.500000,13.400000", never with comma decimals that would clash with the
                    // comma separator.
                    dataDict.put("lat_lng", String.format(Locale.US, "%f,%f", location.getLatitude(), location.getLongitude()));
                    sendJSMessage("getConfig", true, null, null, null, dataDict);
                }

                @Override
                public void onError(String errorMsg) {
                    // A failed fetch still replies with success "true"; the page must look for
                    // location_error in response_dict.
                    dataDict.put("location_error", (errorMsg != null) ? errorMsg : "Error retrieving location.");
                    sendJSMessage("getConfig", true, null, null, null, dataDict);
                }
            });
        } else {
            sendJSMessage("getConfig", true, null, null, null, dataDict);
        }
    }

    /**
     * Retrieve the current location
     */
    @JavascriptInterface
    public void getCurrentLocation() {

        // Always starts a fresh fetch, with no cached position, and replies only from the
        // callback.
        new LocationFetcher(webView.getContext()).fetch(new LocationResultCallback() {
            @Override
            public void onCurrentLocation(Location location) {
                final HashMap dataDict = new HashMap();
                dataDict.put("lat_lng", String.format(Locale.US, "%f,%f", location.getLatitude(), location.getLongitude()));
                sendJSMessage("getCurrentLocation", true, "Received Location", null, null, dataDict);
            }

            @Override
            public void onError(String errorMsg) {
                HashMap dataDict = new HashMap();
                dataDict.put("error", (errorMsg != null) ? errorMsg : "Error retrieving location.");
                // On failure, success is "false", error_msg is a fixed text and the fetcher's own
                // message goes in response_dict.error.
                sendJSMessage("getCurrentLocation", false, null, "Error retrieving location", null, dataDict);
            }
        });
    }

    /**
     * Retrieve the request context that has been set on the web view
     */
    @JavascriptInterface
    public void getRequestContext() {

        HashMap requestContext = mWebView.getRequestContext();

        // A null context is swapped for an empty map, so the page always receives a response_dict.
        if (requestContext == null) {
            requestContext = new HashMap();
        }

        sendJSMessage("getRequestContext", true, null, null, null, requestContext);

    }

    /**
     * Retrieve a list of store ids to notify.
     */
    @JavascriptInterface
    public void getStoreOpsToNotify() {

        HashMap dataDict = new HashMap();
        String storedId = CSUserSession.getInstance().getTrackingIdentifier();

        // Store ids are reported only when a tid is stored, the session is tracking and the set is
        // non-empty; otherwise only tid, or nothing, is sent.
        if (storedId != null) {
            dataDict.put("tid", storedId);

            if (CSUserSession.getInstance().isTracking()) {
                Set<String> storeIdsToNotify = CSUserSession.getInstance().getSitesToNotifyMonitoringSessionUserOfArrival();

                if (storeIdsToNotify.size() > 0) {
                    // The set is sent as its toString text, not as a JSON array.
                    dataDict.put("store_ids_to_notify", storeIdsToNotify.toString());
                }
            }
        }

        sendJSMessage("getStoreOpsToNotify", true, null, null, null, dataDict);
    }

    /**
     * Register a new tracking identifier
     * @param trackingId The tracking id to register.
     */
    @JavascriptInterface
    public void login(String trackingId) {

        // Login only needs valid API keys; a missing tracking id is not an error here.
        if (!validateSessionState(false, "login")) {
            return;
        }
        final HashMap dataDict = new HashMap();
        // A null or empty id is not echoed back as tid but is still passed to
        // registerTrackingIdentifier.
        if (trackingId != null && !trackingId.isEmpty()) {
            dataDict.put("tid", trackingId);
        }

        // Both outcomes reply with success "true"; the result is carried in status and info_msg.
        Action1<Event> action = new Action1<Event>() {
            @Override

            public void call(Event event) {
                if (event.status == Status.SUCCESS) {
                    dataDict.put("status", "Success");
                    sendJSMessage("login", true, "tid successfully registered", null, null, dataDict);
                } else {
                    dataDict.put("status", "Failure");
                    sendJSMessage("login", true, "cannot register tid", null, null, dataDict);
                }
                // Cancels after the first event, so later REGISTER_TRACKING_ID events do not send
                // extra login replies.
                if (webView.registerTrackingIdSubscription != null) {
                    webView.registerTrackingIdSubscription.unsubscribe();
                }
            }
        };

        // Subscribes before registerTrackingIdentifier runs, so an event emitted during that call
        // still reaches the callback.
        webView.registerTrackingIdSubscription = CSUserSessionImpl.getImpl().getEventBus().getObservable(Path.USER, Type.REGISTER_TRACKING_ID).subscribe(action);


        Log.d(TAG, "RADLOG : login " + trackingId);

        CSUserSession.getImpl().registerTrackingIdentifier(trackingId);

        // The map is serialized at each send, so this reply and the later outcome reply each carry
        // the status set just before them.
        dataDict.put("status", "Started");

        sendJSMessage("login", true, "started registering tid", null, null, dataDict);

    }

    /**
     * Unregister the current tracking identifier.
     */
    @JavascriptInterface
    public void logout() {

        // Logout needs both valid keys and a stored tracking id.
        if (!validateSessionState(true, "logout")) {
            return;
        }

        final HashMap dataDict = new HashMap();

        Action1<Event> action = new Action1<Event>() {

            @Override
            public void call(Event event) {

                if (event.status == Status.SUCCESS) {
                    dataDict.put("status", "Success");
                    sendJSMessage("logout", true, "tid successfully unregistered", null, null, dataDict);
                } else {
                    dataDict.put("status", "Failure");
                    sendJSMessage("logout", true, "cannot unregister tid", null, null, dataDict);
                }

                if (webView.unRegisterTrackingIdSubscription != null) {
                    webView.unRegisterTrackingIdSubscription.unsubscribe();
                }
            }
        };

        // Same subscribe-then-start order as login, keyed on UNREGISTER_TRACKING_ID.
        webView.unRegisterTrackingIdSubscription = CSUserSessionImpl.getImpl().getEventBus().getObservable(Path.USER, Type.UNREGISTER_TRACKING_ID).subscribe(action);

        Log.d(TAG, "RADLOG : logout");
        CSUserSession.getImpl().unregisterTrackingIdentifier();
        dataDict.put("status", "Started");
        sendJSMessage("logout", true, "started unregistering tid", null, null, dataDict);


    }

    /**
     * Notify that a tracking id has arrived to a site
     * @param storeId The store identifier
     */
    @JavascriptInterface
    public void notifyAssociate(String storeId) {

        // Without a stored tracking id or a store id the call returns without any reply to the
        // page.
        String storedId = CSUserSession.getImpl().getTrackingIdentifier();
        if (storedId == null) {
            return;
        }

        if (storeId == null) {
            return;
        }

        final HashMap dataDict = new HashMap();
        dataDict.put("storeops_notified_at_store", storeId);
        Action1<Event> action = new Action1<Event>() {
            @Override

            public void call(Event event) {
                if (event.status == Status.SUCCESS) {
                    dataDict.put("status", "Success");
                    sendJSMessage("notifyAssociate", true, "store ops notified", null, null, dataDict);
                } else {
                    dataDict.put("status", "Failure");
                    sendJSMessage("notifyAssociate", true, "cannot notify store ops", null, null, dataDict);
                }

                if (webView.notifyAssociateSubscription != null) {
                    webView.notifyAssociateSubscription.unsubscribe();
                }

            }
        };

        // Subscription is made before the notify call starts, so its completion event is caught.
        webView.notifyAssociateSubscription = CSUserSessionImpl.getImpl().getEventBus().getObservable(Path.USER, Type.NOTIFY_MONITORING_SESSION_USER).subscribe(action);


        // The store id string is wrapped in a CSSite for the session call.
        CSUserSession.getImpl().notifyMonitoringSessionUserOfArrivalAtSite(new CSSite(storeId));

        dataDict.put("status", "Started");

        sendJSMessage("notifyAssociate", true, "started to notify store ops", null, null, dataDict);


    }

    /**
     * Indicate that a login with an Oauth token is required
     */
    @JavascriptInterface
    public void oauthLogin() {

        String msg;

        // The delegate is expected to obtain a token and hand it to CSWebView.setOauthToken, which
        // sends an "oauthLogin" message back to the page once the page is loaded.
        if (webView.loginDelegate != null) {
            webView.loginDelegate.csWebViewRequiresOAuthToken();
            msg = "*** oauthLogin called";
        } else {
            msg = "unable invoke method csWebViewRequiresOAuthToken from a null object";
        }

        Log.d(TAG, msg);

    }

    /**
     * Indicate a token validation error
     *
     * @param value The error string
     */
    @JavascriptInterface
    public void oauthValidationError(String value) {

        String msg;

        if (webView.loginDelegate != null) {

            // The error string is parsed as a decimal int, so "401" becomes 401.
            int errorCode = Integer.valueOf(value);

            webView.loginDelegate.csWebViewTokenValidationFailedWithErrorCode(errorCode);
            msg = "*** oauthValidationError called";
        } else {
            msg = "unable invoke method csWebViewTokenValidationFailedWithErrorCode from a null object";
        }

        Log.d(TAG, msg);
    }

    /**
     * Retrieve the persisted value for a key
     * @param key The key to retrieve the value for
     * @return a string for the key
     */
    @JavascriptInterface
    public String readFromDefaults(String key) {
        // Unlike most methods here, the value goes back to JavaScript as the direct return value,
        // with no nativeResponse message.
        return CSUserSession.getImpl().getPersistedValueForKey(key);
    }

    /**
     * Builds the reply map: method_name, success as the string "true" or "false", and info_msg,
     * error_msg, error_code and response_dict each only when non-null. For example,
     * enableCVSLogging produces method_name "enableLogging", success "true" and response_dict
     * {"status":"success"}; HashMap key order is not fixed.
     */
    public void sendJSMessage(String methodName, boolean success, String infoMsg, String errorMsg, String errorCode, HashMap<String, Object> responseDict) {
        Map message = new HashMap();
        message.put("method_name", methodName);
        message.put("success", success ? "true" : "false");

        if (infoMsg != null) {
            message.put("info_msg", infoMsg);
        }

        if (errorMsg != null) {
            message.put("error_msg", errorMsg);
        }

        if (errorCode != null) {
            message.put("error_code", errorCode);
        }

        Gson gson = new Gson();

        if (responseDict != null) {
            message.put("response_dict", responseDict);
        }

        final String json = gson.toJson(message);
        // Posting to the view's handler runs loadUrl on the UI thread; JavaScript interface
        // methods are invoked on a WebView background thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:nativeResponse('" + json + "')");
            }
        });
    }

    /**
     * Sets the view used for replies and the request context; CSWebView.init calls it straight
     * after the constructor.
     */
    public void setEnclosingWebView(CSWebView webView) {
        mWebView = webView;
    }

    /**
     * Shows the location settings screen
     *
     */
    @JavascriptInterface
    public void showSettings() {
        // Opens the location settings screen, then reloads mWebView so the page can re-read the
        // location state.
        webView.handleSettingsIntent(mWebView);
    }

    /**
     * Stops tracking for all sites.
     */
    @JavascriptInterface
    public void stopAllTracking() {

        // Needs valid keys and a stored tracking id.
        if (!validateSessionState(true, "stopAllTracking")) {
            return;
        }

        final HashMap dataDict = new HashMap();

        Action1<Event> action = new Action1<Event>() {

            @Override
            public void call(Event event) {

                if (event.status == Status.SUCCESS) {
                    dataDict.put("status", "Success");
                    sendJSMessage("stopAllTracking", true, "stopped all tracking", null, null, dataDict);
                } else {
                    dataDict.put("status", "Failure");
                    sendJSMessage("stopAllTracking", true, "cannot stop all tracking", null, null, dataDict);
                }

                if (webView.stopTrackAllSubscription != null) {
                    webView.stopTrackAllSubscription.unsubscribe();
                }

            }
        };

        // Waits for COMPLETE_ALL_TRIPS, the event completeAllTrips is expected to emit.
        webView.stopTrackAllSubscription = CSUserSessionImpl.getImpl().getEventBus().getObservable(Path.USER, Type.COMPLETE_ALL_TRIPS).subscribe(action);


        Log.d(TAG, "RADLOG : completeAllTrips ");
        CSUserSession.getImpl().completeAllTrips();
        dataDict.put("status", "Started");
        sendJSMessage("stopAllTracking", true, "started stopping all tracking", null, null, dataDict);


    }

    /**
     * Stops tracking for a site.
     *
     *
     * @param storeId The store identifier to stop tracking for
     */
    @JavascriptInterface
    public void stopTracking(String storeId) {

        if (!validateSessionState(true, "stopTracking")) {
            return;
        }
        final HashMap dataDict = new HashMap();
        // The store id is echoed back in every reply, even when it is null.
        dataDict.put("storeId", storeId);

        Action1<Event> action = new Action1<Event>() {
            @Override
            public void call(Event event) {

                if (event.status == Status.SUCCESS) {
                    dataDict.put("status", "Success");
                    sendJSMessage("stopTracking", true, "stopped tracking store", null, null, dataDict);
                } else {
                    dataDict.put("status", "Failure");
                    sendJSMessage("stopTracking", true, "cannot stop tracking store", null, null, dataDict);
                }

                if (webView.stopTrackStoreSubscription != null) {
                    webView.stopTrackStoreSubscription.unsubscribe();
                }

            }
        };

        // Subscribes to COMPLETE_TRIP before the trip completion starts.
        webView.stopTrackStoreSubscription = CSUserSessionImpl.getImpl().getEventBus().getObservable(Path.USER, Type.COMPLETE_TRIP).subscribe(action);

        Log.d(TAG, "RADLOG : stopTracking " + storeId);
        CSUserSession.getImpl().completeTripToSiteWithIdentifier(storeId, null);
        dataDict.put("status", "Started");
        sendJSMessage("stopTracking", true, "started stop tracking store", null, null, dataDict);

    }

    /**
     * Store the current Elvetro cookies
     */
    @JavascriptInterface
    public void storeElvetroCookies() {

        // Collects name-to-value pairs of cookies that domain-match the fixed SDK host; with two
        // matching cookies of the same name, the one read later overwrites the earlier.
        HashMap<String, String> cookieDict = new HashMap<String, String>();

        CookieManager defaultCookieManager = (CookieManager) CookieHandler.getDefault();

        if (defaultCookieManager == null) {
            return;
        }

        CookieStore cookieJar = defaultCookieManager.getCookieStore();

        // Iterates every cookie in the shared store and keeps only matches.
        for (HttpCookie cookie : cookieJar.getCookies()) {
            if (HttpCookie.domainMatches(cookie.getDomain(), "shopcurbside.com")) {
                cookieDict.put(cookie.getName(), cookie.getValue());
            }
        }

        CSUserSessionImpl.getImpl().storeElvetroSDKCookies(cookieDict);

    }

    /**
     * Tag an event
     * @param name name of the event
     * @param data data for the event
     */
    @JavascriptInterface
    public void tagEvent(String name, String data) {

        // Without an analytics delegate the event is dropped and only a debug line is logged.
        if (webView.analyticsDelegate != null) {

            HashMap<String, String> dataDict = null;

            // data must be a JSON object of string values; null data is passed on as null
            // properties.
            if (data != null) {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                dataDict = gson.fromJson(data, type);
            }

            webView.analyticsDelegate.csWebViewTaggedEvent(name, dataDict);
            Log.d(TAG, "*** tagEvent called : " + name + " properties : " + dataDict);

        } else {
            Log.d(TAG, "unable invoke method tagEvent on a null object");
        }

    }

    /**
     * Tag a screen
     * @param screenName the name of the screen
     */
    @JavascriptInterface
    public void tagScreen(String screenName) {

        if (webView.analyticsDelegate != null) {
            webView.analyticsDelegate.csWebViewTaggedScreen(screenName);
            Log.d(TAG, "*** taggedScreen called : " + screenName);
        } else {
            Log.d(TAG, "unable invoke method taggedScreen on a null object");
        }

    }

    /**
     * Start tracking a store
     *
     * @param data JSON object mapping a site identifier to its orders
     */
    @JavascriptInterface
    public void trackStore(String data) {

        // Needs valid keys and a stored tracking id before any parsing.
        if (!validateSessionState(true, "trackStore")) {
            return;
        }

        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // The payload is read as a String-to-String map; a null parse result becomes an empty map
        // so the code below can run.
        HashMap parsedDict = gson.fromJson(data, type);
        final HashMap dataDict = parsedDict != null ? parsedDict : new HashMap();
        String siteId = null;
        String ordersWindow = null;

        // HashMap order is unspecified, so with several entries the one used is not fixed; the
        // others stay in dataDict and are echoed back.
        if (!dataDict.isEmpty()) {
            // only deal with first entry
            siteId = (String) dataDict.keySet().iterator().next();
            if (siteId != null) {
                // For {"12":"30"} this gives siteId "12" and ordersWindow "30".
                ordersWindow = dataDict.get(siteId).toString();
            }
        }

        Action1<Event> action = new Action1<Event>() {
            @Override

            public void call(Event event) {

                if (event.status == Status.SUCCESS) {
                    dataDict.put("status", "Success");
                    sendJSMessage("trackStore", true, "successfully started tracking store", null, null, dataDict);
                } else {
                    dataDict.put("status", "Failure");
                    sendJSMessage("trackStore", true, "cannot track store", null, null, dataDict);
                }

                if (webView.trackStoreSubscription != null) {
                    webView.trackStoreSubscription.unsubscribe();
                }

            }
        };

        // Subscribes to START_TRIP before the trip is started.
        webView.trackStoreSubscription = CSUserSessionImpl.getImpl().getEventBus().getObservable(Path.USER, Type.START_TRIP).subscribe(action);

        Log.d(TAG, "RADLOG : trackStore " + siteId + " orders " + ordersWindow);

        String infoMsg;

        // A trip starts only when both values were found; otherwise the reply reports Failure,
        // with success still "true".
        if ((siteId != null) && (ordersWindow != null)) {
            CSUserSession.getImpl().startTripToSiteWithIdentifier(siteId, ordersWindow);
            dataDict.put("status", "Started");
            infoMsg = "started tracking store";
        } else {
            dataDict.put("status", "Failure");
            infoMsg = "did not start tracking store";
        }

        sendJSMessage("trackStore", true, infoMsg, null, null, dataDict);


    }

    /**
     * Write a value for a key
     *
     * @param key key to write
     * @param value value to be written
     */
    @JavascriptInterface
    public void writeToDefaults(String key, String value) {
        // Pairs with readFromDefaults, which reads the value back through getPersistedValueForKey
        // with the same key.
        CSUserSession.getImpl().persistDefaultValueForKey(value, key);
    }
}
