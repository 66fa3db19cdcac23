package com.dynatrace.android.agent;

import android.annotation.SuppressLint;
import android.location.Location;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dynatrace.android.agent.data.Session;
import com.dynatrace.android.agent.intf.DTXActionListener;
import com.dynatrace.android.agent.util.Utility;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

/**
 * Native JavaScript Bridge for Android.
 * This bridge is used for Hybrid Applications. It is used to communicate strings from the Webview
 * JS agent to the Native Android World.
 * JS creates an Action and sends back the According ACTION ID via string.
 */
public class JsNativeBridge implements DTXActionListener {

    private static final String LOGTAG = Global.LOG_PREFIX + JsNativeBridge.class.getSimpleName();

    /**
     * A single bridge instance is shared by every registered WebView.
     */
    private static JsNativeBridge theInstance = null;

    private String                              wsAgentCookieActionId = null;
    private LinkedHashMap<String, DTXActionImpl> actionMap             = new LinkedHashMap<>();
    private WeakHashMap<WebView, Boolean>        webViewMap            = new WeakHashMap<>();

    private JsNativeBridge() {
        super();
        // Registered as a listener so that actions left from native code are dropped from
        // actionMap through onLeaveAction.
        DTXActionImpl.registerActionListener(this);
    }

    public static JsNativeBridge getInstance() {
        if (theInstance == null) {
            theInstance = new JsNativeBridge();
        }

        return theInstance;

    }

    /**
     * Registers the webview in the library so it gets instrumented. Also, Javascript gets enabled
     * for this webview.
     *
     * @param webview to be instrumented
     * @return true if successful, false otherwise
     */
    @SuppressLint("SetJavaScriptEnabled")
    boolean registerWebView(final WebView webview) {
        if (webview == null) {
            return false;
        }

        // Each WebView is set up only once. A repeat call just returns true. The map is weak, so
        // registered views can still be garbage collected.
        if (webViewMap.get(webview) == null) {
            // Enable Javascript. Needed for this bridge to work on a webview.
            final WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);

            // "DTXAndroidAgent" is the global name under which page JavaScript sees this bridge.
            webview.addJavascriptInterface(getInstance(), "DTXAndroidAgent");
            webViewMap.put(webview, true);

            Utility.zlogI(LOGTAG,
                    String.format("WebView %s registered ... using JsNativeBridge",
                            webview));
        }

        return true;
    }

    protected synchronized DTXActionImpl findAction(String actionId) {
        return actionMap.get(actionId);
    }

    /**
     * Enters a new action in the library.
     * Implementation of the JavascriptInterface.
     *
     * @param actionName name of the action
     * @return id of the action
     */
    @JavascriptInterface
    public String enterAction(final String actionName) {
        DTXActionImpl action = (DTXActionImpl) Dynatrace.enterAction(actionName);
        return addToMap(action);
    }

    /**
     * Enters a new action in the library. The action will be a child of the parent action specified
     * in the last parameter.
     * Implementation of the JavascriptInterface.
     *
     * @param actionName     name of the action
     * @param parentActionId Id of the action that will be the parent of this action.
     * @return id of the action
     */
    @JavascriptInterface
    public String enterAction(final String actionName, String parentActionId) {
        // An unknown parent id is only logged. The action is then entered with a null parent.
        DTXActionImpl parentAction = findAction(parentActionId);
        if (parentAction == null) {
            Utility.zlogE(LOGTAG, String.format("Parent action with id=%s does not exist", parentActionId));
        }

        DTXActionImpl action = (DTXActionImpl) Dynatrace.enterAction(actionName, parentAction);
        return addToMap(action);
    }

    /**
     * Leaves /closes the action specified.
     * Implementation of the JavascriptInterface.
     *
     * @param actionId id of the action to be closed.
     * @return result of leaving the action, -4 if the action is unknown
     */
    @JavascriptInterface
    public int leaveAction(final String actionId) {
        // The id is removed before leaving. leaveAction also triggers onLeaveAction, which removes
        // the same id again with no effect.
        DTXActionImpl action = removeFromMap(actionId);
        if (null != action) {
            return action.leaveAction();
        }

        // -4 means no action is known under this id.
        return -4;
    }

    /**
     * Flushes any pending actions and associated events to the Dynatrace server.
     * Implementation of the JavascriptInterface.
     */
    @JavascriptInterface
    public void flushEvents() {
        Dynatrace.flushEvents();
    }

    /**
     * Reports an error with the specified error name, error code, and action id.
     * Implementation of the JavascriptInterface.
     *
     * @param errorName the name of the error
     * @param errorCode the code of the error
     * @param actionId  the id of the action where the error occured. If given, and valid, error will
     *                  be associated with the specified action. Otherwise, a top level error is created
     * @return the status of the report
     */
    @JavascriptInterface
    public int reportErrorInteger(final String errorName, final int errorCode, String actionId) {
        // An unknown or null id falls back to a top-level error instead of failing.
        DTXActionImpl action = findAction(actionId);
        if (action != null) {
            return action.reportError(errorName, errorCode);
        }

        return Dynatrace.reportError(errorName, errorCode);
    }

    /**
     * Reports an error with the specified error name and error code.
     * Implementation of the JavascriptInterface.
     *
     * @param errorName the name of the error
     * @param errorCode the code of the error
     * @return the status of the report
     */
    @JavascriptInterface
    public int reportErrorInteger(final String errorName, final int errorCode) {
        return reportErrorInteger(errorName, errorCode, null);
    }

    /**
     * Reports an event, with the specified name and in the specified action.
     * Implementation of the JavascriptInterface.
     *
     * @param eventName the name of the event
     * @param actionId  the id of the action where the event occurred
     * @return the status of the report, -4 if the action is unknown
     */
    @JavascriptInterface
    public int reportEvent(final String eventName, final String actionId) {
        DTXActionImpl action = findAction(actionId);
        if (action != null) {
            return action.reportEvent(eventName);
        }

        // No way to report this event!
        return -4;
    }

    /**
     * Reports a value with the specified name,value and in the specified action.
     * Implementation of the JavascriptInterface.
     *
     * @param valName  the name of the value
     * @param val      the value to be reported
     * @param actionId the id of the action where the value occurred
     * @return the status of the report, -4 if the action is unknown
     */
    @JavascriptInterface
    public int reportValueDouble(final String valName, final double val, final String actionId) {
        DTXActionImpl action = findAction(actionId);
        if (action != null) {
            return action.reportValue(valName, val);
        }

        // No way to report this value!
        return -4;
    }

    /**
     * Reports a value with the specified name,value and in the specified action.
     * Implementation of the JavascriptInterface.
     *
     * @param valName  the name of the value
     * @param val      the value to be reported
     * @param actionId the id of the action where the value occurred
     * @return the status of the report, -4 if the action is unknown
     */
    @JavascriptInterface
    public int reportValueInteger(final String valName, final int val, final String actionId) {
        DTXActionImpl action = findAction(actionId);
        if (action != null) {
            return action.reportValue(valName, val);
        }

        // No way to report this value!
        return -4;
    }

    /**
     * Reports a value with the specified name,value , and in the specified action.
     * Implementation of the JavascriptInterface.
     *
     * @param valName  the name of the value
     * @param val      the value to be reported
     * @param actionId the id of the action where the value occurred
     * @return the status of the report, -4 if the action is unknown
     */
    @JavascriptInterface
    public int reportValueString(final String valName, final String val, final String actionId) {
        DTXActionImpl action = findAction(actionId);
        if (action != null) {
            return action.reportValue(valName, val);
        }

        // No way to report this value!
        return -4;
    }

    /**
     * Sets the current location to the specified Longitude and Latitude.
     * Implementation of the JavascriptInterface.
     *
     * @param longitude the longitude of the location
     * @param latitude  the latitude of the location
     * @return the status of the operation
     */
    @JavascriptInterface
    public int setGpsLocation(double longitude, double latitude) {
        Location loc = new Location("gps");

        loc.setLongitude(longitude);
        loc.setLatitude(latitude);
        return Dynatrace.setGpsLocation(loc);

    }

    /**
     * Tags a request with dynatrace tags
     * Implementation of the JavascriptInterface.
     *
     * @param actionId The action that should be used for tag
     * @return String with dynatrace tags; the default tag if the action is unknown
     */
    @JavascriptInterface
    public String getRequestTag(final String actionId) {
        DTXActionImpl action = findAction(actionId);
        return (action == null) ? Core.getRequestTag()
                                : Core.getRequestTag(action.getTagId());
    }

    /**
     * Sets the Dynatrace ADK tag cookie for the web server agent from the given action, or from
     * the last added action if the given one is unknown.
     *
     * @param actionId The action that should be used for cookie
     * @return the capture status, or -4 if no action was available
     */
    @JavascriptInterface
    public synchronized int setRequestCookieForAction(final String actionId) {
        final String LOG_FMT = "Cookie for web server agent using %s from action %s";

        // Any status other than 2 clears the tag cookie and returns that status unchanged.
        int status = Dynatrace.getCaptureStatus();

        if (status != 2) {
            invalidateCookie();
            return status;
        }

        DTXActionImpl action = actionMap.get(actionId);
        if (action == null) {
            if (Global.DEBUG) Utility.zlogD(LOGTAG, "No action found for actionId=" + actionId);
            // get the last added action
            Object[] actionIds = actionMap.keySet()
                                          .toArray();
            if (actionIds.length > 0) {
                action = actionMap.get(actionIds[actionIds.length - 1]);
            }
        }

        if (action == null) {
            if (Global.DEBUG) Utility.zlogD(LOGTAG, "An action is needed for this operation but none were found");
            invalidateCookie();
            return -4;
        }

        // This stores the id of the action that is used, which may be the last added action.
        // getRequestTag with an unknown id returns the default tag.
        wsAgentCookieActionId = getActionId(action);
        String requestTag = getRequestTag(wsAgentCookieActionId);
        if (Global.DEBUG) Utility.zlogD(LOGTAG, String.format(LOG_FMT, requestTag, action.getName()));
        // The context is null here, so a cookie manager is obtained without creating a
        // CookieSyncManager below API 21.
        CookieCreator.setADKTagCookieForWsAgent(null, requestTag);

        return status;
    }

    /**
     * Returns the dtAdkTag and dtAdk cookies for the given action as a semicolon separated string.
     *
     * @param actionId
     * @return the cookie string, or an empty string if no request tag is available
     */
    @JavascriptInterface
    public String getCookieForAction(String actionId) {
        String cookieString = "";
        String requestTag = getRequestTag(actionId);
        // A null or empty request tag returns an empty string and sets no cookie.
        if (requestTag != null && requestTag.length() > 0) {
            cookieString = CookieCreator.COOKIE_NAME_WSA + "=" + requestTag + CookieCreator.COOKIE_DELIMTER;
            // As a side effect, this also writes the dtAdk cookie from the current visitor and
            // session. Its returned "dtAdk=..." string is appended after the tag.
            cookieString += CookieCreator.setADKCookieForJsAgent(AdkSettings.getInstance()
                                                                            .getContext(), Core.getVisitorId(), Session.currentSession().sessionId, AdkSettings.appIdEncoded);
        }
        return cookieString;
    }


    /**
     * Ends the visit.
     * <p/>
     * Implementation of the JavascriptInterface.
     *
     * @param name the name of the event
     * @return the status of the operation
     */
    @Deprecated
    @JavascriptInterface
    public int endVisit(final String name) {
        return Dynatrace.endVisit();
    }

    /**
     * getServerID
     *
     * @return int ServerID
     */
    @JavascriptInterface
    public int getServerID() {
        return AdkSettings.getInstance().serverId;
    }

    /**
     * Tunnels the JSA PC cookie value down to the native Android layer so that it can be
     * restored later.
     *
     * @param val
     */
    @JavascriptInterface
    public void setDtPc(String val) {
        CookieCreator.setDtPcCookieFromJsAgent(AdkSettings.getInstance()
                                                          .getContext(), val);
    }

    /**
     * This resets the tag's last field to 0 and forgets which action the cookie belonged to.
     */
    private void invalidateCookie() {
        CookieCreator.setADKTagCookieForWsAgent(null, null);
        wsAgentCookieActionId = null;
    }

    private synchronized DTXActionImpl removeFromMap(String actionId) {
        return actionMap.remove(actionId);
    }

    private synchronized String addToMap(DTXActionImpl action) {
        String actionId = getActionId(action);
        actionMap.put(actionId, action);
        return actionId;
    }

    private String getActionId(DTXActionImpl action) {
        // Example: an action "Load" with hash 12345 gets id "Load.12345". Two actions with the
        // same name and hash share one id, and the later one replaces the earlier one in the map.
        return action.getName() + "." + action.hashCode();
    }

    @Override
    public synchronized void onLeaveAction(DTXActionImpl dtxAction) {
        String actionId = getActionId(dtxAction);
        actionMap.remove(actionId);
        // The tag cookie is reset only when it was set for this action. Other actions leave it as
        // it is.
        if (wsAgentCookieActionId != null && wsAgentCookieActionId.equals(actionId)) {
            CookieCreator.setADKTagCookieForWsAgent(null, null);
            wsAgentCookieActionId = null;
        }
    }

}
