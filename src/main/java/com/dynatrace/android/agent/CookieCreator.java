package com.dynatrace.android.agent;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dynatrace.android.agent.conf.AgentMode;
import com.dynatrace.android.agent.util.Utility;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Provides all cookie functionality
 */
public final class CookieCreator {

    /**
     * The cookie values are kept in static fields so restoreCookies can write them again after the
     * cookie store is cleared.
     */
    private static final String LOGTAG = Global.LOG_PREFIX + CookieCreator.class.getSimpleName();

    public  static final String COOKIE_NAME_WSA = "dtAdkTag";     // --> WebServer Agent (CookieManager)
    private static       String cookieValueWSA = null;
    public  static final String COOKIE_NAME_JSA = "dtAdk";        // --> JavaScript Agent (CookieManager)
    private static       String cookieValueJSA = null;
    public  static final String COOKIE_NAME_JSA_PC = "dtPC";      // JavaScript Agent PC cookie name
    private static       String cookieValueJSAPC = null;
    public  static final String COOKIE_NAME_JSA_DTC = "dtCookie"; // JavaScript Agent DTC cookie name
    private static       String cookieValueJSADTC = null;
    public static Set<String> domains = new HashSet<>();          // used to set Cookies on webview objects
    public static final String COOKIE_DELIMTER = "; ";

    // No constructor
    private CookieCreator() {}

    /**
     * Order: dtAdk, then dtCookie, then the dtAdkTag for the web server agent.
     */
    static void setHybridCookiesForJsAgent(Context context, long visitorId, long sessionId, String applicationIdEncoded) {
        setADKCookieForJsAgent(context, visitorId, sessionId, applicationIdEncoded);
        setDTCookieForJsAgent(context, visitorId, sessionId);
        // Example: serverId 1 and app id "abc" give "MT_3_1_0_0_abc_0_0_0".
        String wsAgentCookieValue=String.format("MT_%s_%d_0_0_%s_0_0_0", "3", AdkSettings.getInstance().serverId, applicationIdEncoded);
        setADKTagCookieForWsAgent(context, wsAgentCookieValue);
    }

    public static void setDtPcCookieFromJsAgent(Context context, String jsaPdPc) {
        cookieValueJSAPC = jsaPdPc;
        setCookie(context, makeCookie(COOKIE_NAME_JSA_PC, cookieValueJSAPC));
    }

    /**
     * Sets the Dynatrace ADK Cookie that is used to correlate Mobile Hybrid requests with JS Agent
     * Triggered from JSNativeBridge
     *
     * @param context
     * @param cookieValue
     * @return cookie string
     */
    public static String setADKCookieForJsAgent(Context context, String cookieValue) {
        // remember the cookieValue so the cookie can be restored
        cookieValueJSA = cookieValue;
        String cookie = makeCookie(COOKIE_NAME_JSA, cookieValueJSA);
        setCookie(context, cookie);
        return cookie;
    }

    /**
     * Example: vid 12, sid 3 and app id "abc" give "12_3_abc_m".
     */
    static String setADKCookieForJsAgent(Context context, long vid, long sid, String applicationIdEncoded) {
        // cookie value format: <visitorId>_<sessionId>_<applicationIdEncoded>_m
        String cookieValue = String.format("%d_%d_%s_m", vid, sid, applicationIdEncoded);
        return setADKCookieForJsAgent(context, cookieValue);
    }

    static void setDTCookieForJsAgent(Context context, long vid, long sid) {
        // Example: vid 12 and sid 3 give "12_3". Outside APP_MON with serverId 1, this becomes
        // "1$12_3".
        cookieValueJSADTC = String.format("%d_%d", vid, sid);
        if (AdkSettings.getInstance().getConfiguration().mode != AgentMode.APP_MON) {
            cookieValueJSADTC = AdkSettings.getInstance().serverId + "$" + cookieValueJSADTC;
        }
        // the dtCookie is set for file:// only
        setCookie(context, makeCookie(COOKIE_NAME_JSA_DTC, cookieValueJSADTC), Arrays.asList("file://"));
    }

    /**
     * Set Dynatrace ADK tag cookie that is used to correlate Mobile requests with WEB Agent
     *
     * @param context
     * @param cookieVal
     */
    static void setADKTagCookieForWsAgent(Context context, String cookieVal) {
        // A non-null value replaces the stored tag. Null keeps the stored tag but sets its last
        // field to 0, e.g. "MT_3_1_0_0_abc_0_0_7" becomes "MT_3_1_0_0_abc_0_0_0". With nothing
        // stored, only the bare name "dtAdkTag=" is written.
        if (cookieVal != null) {
            cookieValueWSA = cookieVal;
        } else if (cookieValueWSA != null) {
            // reset the last field of the existing tag to 0
            int lastIndexOf = cookieValueWSA.lastIndexOf("_");
            if (lastIndexOf > 0) {
                cookieValueWSA = cookieValueWSA.substring(0, lastIndexOf) + "_0";
            }
        }
        setCookie(context, makeCookie(COOKIE_NAME_WSA, cookieValueWSA));
    }

    /**
     * Get the cookie manager
     *
     * @param context
     * @return CookieManager, or null if it could not be obtained
     */
    @SuppressWarnings("deprecation")
    public static CookieManager getCookieMgr(final Context context) {
        CookieManager cm = null;
        try {
            // Below API 21, the CookieSyncManager instance must exist before the CookieManager is
            // used. Without a context, only getInstance is attempted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (context != null) {
                    CookieSyncManager.createInstance(context);
                }
                CookieSyncManager.getInstance();
            }

            cm = CookieManager.getInstance();
            // This turns on cookie acceptance for the whole app's CookieManager.
            if (!cm.acceptCookie()) {
                cm.setAcceptCookie(true);
            }
        } catch (final Exception e) {
            Utility.zlogE(LOGTAG, e.toString());
            cm = null;
        }
        return cm;
    }

    /**
     * Set cookie for all registered domains
     *
     * @param context
     * @param cookie
     */
    public static void setCookie(Context context, final String cookie) {

        setCookie(context,cookie,domains);
    }

    /**
     * Set cookie in cookie store
     *
     * @param context
     * @param cookie
     */
    public static void setCookie(Context context, final String cookie, Collection<String> urls) {

        final String LOG_INFO = "acceptCookie:%s cookie:%s domain: %s";

        final CookieManager coma = getCookieMgr(context);

        // A null manager or null cookie writes nothing and skips the flush.
        if ((coma != null) && (cookie != null)) {
            // With no registered domains, nothing is set, but the store is still flushed or
            // synced.
            for (String url : urls) {
                if (Global.DEBUG) {
                    Utility.zlogI(LOGTAG,
                            String.format(LOG_INFO, coma.acceptCookie(), cookie, url));
                }
                coma.setCookie(url, cookie);
            }
            // Flushing once after the loop persists all the writes together.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    /**
     * Restore all cookies - for the case they have been deleted
     */
    public static void restoreCookies(Context context) {
        // This rewrites all four cookies from the stored values. A value that is null is written
        // as the bare name.
        restoreDtAdk(context);
        restoreDtAdkTag(context);
        restoreDtCookie(context);
        restoreDtPc(context);
    }

    /**
     * Restores the client ADK cookie in case the app's cookies are cleared but the current session is not renewed
     *
     * @param context
     */
    private static void restoreDtAdk(Context context) {

        setCookie(context, makeCookie(COOKIE_NAME_JSA, cookieValueJSA));
        if (Global.DEBUG) {
            Utility.zlogI(LOGTAG, String.format("Restoring dtADK cookie: " + cookieValueJSA));
        }
    }

    /**
     * Restores the Mobile Tag in case the app's cookies are cleared separately
     *
     * @param context
     */
    private static void restoreDtAdkTag(Context context) {
        setCookie(context, makeCookie(COOKIE_NAME_WSA, cookieValueWSA));
        if (Global.DEBUG) {
            Utility.zlogI(LOGTAG, String.format("Restoring dtADKTag cookie: " + cookieValueWSA));
        }
    }

    /**
     * Restores the JS Agent PC Cookie in case the app's cookies are cleared separately.
     *
     * @param context
     */
    private static void restoreDtPc(Context context) {
        setCookie(context, makeCookie(COOKIE_NAME_JSA_PC,cookieValueJSAPC));

        if (Global.DEBUG) {
            Utility.zlogI(LOGTAG, String.format("Restoring dtPc cookie: " + cookieValueJSAPC));
        }
    }

    /**
     * Restores the dtCookie Cookie in case the app's cookies are cleared separately
     *
     * @param context
     */
    private static void restoreDtCookie(Context context) {
        setCookie(context, makeCookie(COOKIE_NAME_JSA_DTC, cookieValueJSADTC), Arrays.asList("file://"));
        if (Global.DEBUG) {
            Utility.zlogI(LOGTAG, String.format("Restoring dtCookie cookie: " + cookieValueJSADTC));
        }
    }

    public static String getDtAdk() {
        return cookieValueJSA;
    }

    public static String getDtAdkTag() {
        return cookieValueWSA;
    }

    public static String getDtPc() {
        return cookieValueJSAPC;
    }

    public static String getDtCookie() {
        return cookieValueJSADTC;
    }

    /**
     * Form a cookie from the cookieName and value
     *
     * @param cookieName
     * @param value
     * @return the cookie as string
     */
    public static String makeCookie(String cookieName, String value) {
        String val = cookieName + "=";
        if (value == null) {
            // A null value still yields "name=", so an existing cookie is overwritten with an
            // empty value.
            return val; // at least set the cookie name
        }

        return val + value;
    }

    protected static boolean addDomainForCookies(String d) {
        // Returns false when the domain is already registered. The set holds no duplicates.
        return domains.add(d);
    }

    /**
     * The dtCookie value is not cleared here.
     */
    public static void resetCookiesAndDomains() {
        cookieValueWSA = null;
        cookieValueJSA = null;
        cookieValueJSAPC = null;
        // This assigns a new set instead of clearing, so anyone still holding the old set keeps
        // its contents.
        domains = new HashSet<>();
    }

    @SuppressWarnings("deprecation")
    public static void allowFileCookies() {
        CookieManager.setAcceptFileSchemeCookies(true);
    }
}
