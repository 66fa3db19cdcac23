package com.elvetro.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Locale;

import rx.Subscription;

public class CSWebView extends WebView {

    private static final String TAG = "CSWebView";

    public static final int GET_OAUTH_TOKEN_RESULT_CODE = 42;

    private String mOauthToken;
    private HashMap mRequestContext;
    LoginDelegate loginDelegate;
    CSWebViewAnalyticsDelegate analyticsDelegate;

    private boolean mPageLoaded;

    private static final String ELVETRO_DOMAIN = "shopcurbside.com";

    private CSWebJavaScriptInterface mJSInterface;


    Subscription registerTrackingIdSubscription;
    Subscription unRegisterTrackingIdSubscription;

    Subscription notifyAssociateSubscription;
    Subscription stopTrackAllSubscription;
    Subscription stopTrackStoreSubscription;

    Subscription trackStoreSubscription;

    public CSWebView(Context context) {
        super(context);
        init(context);
    }

    public CSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Handle the 'show settings' request from JS by opening the location settings screen.
     * @param webView the web view to reload afterwards
     */
    final void handleSettingsIntent(WebView webView) {
        Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            getContext().startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "No activity to open location settings");
        }
        webView.reload();
    }

    /**
     * Handle the tel: intent by creating an Intent to display the dialer with the specified number.
     * Note that the application will not have permissions to call the number directly.
     * @param webView the web view to reload afterwards
     * @param url the tel: url
     */
    final void handleTelIntent(WebView webView, String url) {
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        try {
            getContext().startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "No activity to open " + url);
        }
        webView.reload();
    }

    /**
     * Handle the mailto: intent by creating an Intent to send an e-mail.
     * @param webView the web view to reload afterwards
     * @param url the mailto: url
     */
    final void handleUrlIntent(WebView webView, String url) {

        MailTo mailTo = MailTo.parse(url);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
        i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
        i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
        i.putExtra(Intent.EXTRA_CC, mailTo.getCc());
        i.setType("message/rfc822");
        try {
            getContext().startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "No activity to open " + url);
        }
        webView.reload();
    }

    private static boolean isElvetroUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.US);
        if (!"https".equals(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals(ELVETRO_DOMAIN) || host.endsWith("." + ELVETRO_DOMAIN);
    }

    private void openExternally(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            getContext().startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "No activity to open " + url);
        }
    }

    private void init(Context context) {
        mJSInterface = new CSWebJavaScriptInterface(this, context);
        mJSInterface.setEnclosingWebView(this);
        addJavascriptInterface(mJSInterface, "crbsweb");
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);

        CookieManager defaultCookieManager = (CookieManager) CookieHandler.getDefault();
        if (defaultCookieManager == null) {
            defaultCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(defaultCookieManager);
        }

        WebViewClient wvClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    handleTelIntent(view, url);
                } else if (url.startsWith("mailto:")) {
                    handleUrlIntent(view, url);
                } else if (isElvetroUrl(url)) {
                    view.loadUrl(url);
                } else {
                    openExternally(url);
                }
                return true;
            }
        };
        this.setWebViewClient(wvClient);
    }

    /**
     * retrieve the last set OAuth token, which is null if none has been set.
     *
     * @return String the oauth token
     */
    public String getOauthToken() {
        return mOauthToken;
    }

    /**
     * Returns the current request context.
     *
     * @return HashMap a map with the request context
     */
    public HashMap getRequestContext() {
        return mRequestContext;
    }

    /**
     * Returns the version of the CS SDK that is being used.
     *
     * @return String the SDK version
     */
    public String getSDKVersion() {
        return CSUserSessionImpl.getImpl().getSDKVersion();
    }

    /**
     * Marks this web view as "page loaded" and loads the cookies stored by the SDK.
     */
    public void loadPage() {
        mPageLoaded = true;
        CSUserSession.getImpl().loadElvetroSDKCookies();
    }

    /**
     * Removes all cookies from the default cookie store and clears the cookies stored by the SDK.
     */
    public void logOut() {
        CookieManager defaultCookieManager = (CookieManager) CookieHandler.getDefault();
        defaultCookieManager.getCookieStore().removeAll();
        CSUserSession.getImpl().clearElvetroSDKCookies();

        Log.d(TAG, "*** logOut");
    }

    /**
     * Register a delegate for callbacks to the analytics delegate
     *
     * Warning! A strong reference to the delegate is held. When the delegate is no longer needed
     * be sure to call registerAnalyticsCallBack(null) to remove the reference
     *
     * @param delegate the analytics delegate
     */
    public void registerAnalyticsCallBack(CSWebViewAnalyticsDelegate delegate) {
        this.analyticsDelegate = delegate;
    }

    /**
     * Register a delegate for callbacks for the OAuth
     *
     * Warning! A strong reference is held. When the delegate is no longer needed
     * be sure to call registerCallBack(null) to remove the reference
     *
     * @param delegate the login delegate
     */
    public void registerCallBack(LoginDelegate delegate) {
        this.loginDelegate = delegate;
    }

    /**
     * Sets an OAuth token and, once the page has loaded, passes it to the page.
     *
     * @param oauthToken the oauth token
     */
    public void setOauthToken(String oauthToken) {
        mOauthToken = oauthToken;

        if (mPageLoaded) {
            HashMap dataDict = new HashMap();
            dataDict.put("oauth-token", mOauthToken != null ? mOauthToken : "");

            if (mOauthToken != null) {
                mJSInterface.sendJSMessage("oauthLogin", true, null, null, null, dataDict);
            } else {
                mJSInterface.sendJSMessage("oauthLogin", false, null, null, null, dataDict);
            }
        }
    }

    /**
     * Sets the request context of this web view.
     *
     * @param requestContext the request context hash map
     */
    public void setRequestContext(HashMap requestContext) {
        mRequestContext = requestContext;
    }
}
