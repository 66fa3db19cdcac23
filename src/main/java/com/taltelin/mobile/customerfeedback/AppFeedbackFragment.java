/*
 * Shows a feedback web page in a WebView inside an activity that implements
 * QualtricsFeedbackFragmentHost. The static builder sets the referrer text and analytics info.
 * onAttach binds the host, onCreate posts an analytics event on first creation, and onCreateView
 * either loads an offline message or sets up the WebView and loads a URL built from the referrer.
 * The referrer survives recreation through the saved-instance bundle. Back presses step through
 * the WebView history before asking the host to finish.
 */
package com.taltelin.mobile.customerfeedback;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.customerfeedback.AppFeedbackEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.NetworkUtil;
import com.taltelin.mobile.util.log.Log;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Defines app feedback (aka qualtrics) fragment.
 */
public class AppFeedbackFragment extends AbstractFragment {

    private static final String LOG_TAG = AppFeedbackFragment.class.getSimpleName();
    private WebView webView;
    /**
     * Cast from the attaching activity in onAttach. setupWebview and onBackPressed both call it,
     * so attach must run before the view is created, which the fragment lifecycle order gives.
     */
    private QualtricsFeedbackFragmentHost host;
    private AnalyticsEventInfo analyticsEventInfo;

    /**
     * Fragment Host interface which handles starting the dial Intent, finishing the activity,
     * providing the Taltelin context and showing the phone number dialog.
     */
    public interface QualtricsFeedbackFragmentHost extends AppFeedbackFragmentHost {
        void startDialIntent(boolean isTablet, String phoneNumber);

        void finishActivity();

        TaltelinContext getTaltelinContext();

        void startDialog(@NotNull String phoneNumber);
    }

    /**
     * Builds the app feedback activity fragment.
     * @param referrerText The string that traces back to the origination of this screen.
     * @param analyticsEventInfo The analytics event info used on screen open.
     * @return The new fragment.
     */
    public static AppFeedbackFragment buildAppFeedbackFragment(String referrerText, AnalyticsEventInfo analyticsEventInfo) {
        // A null info is replaced by a default named "App Feedback" with config 0, so a fragment
        // made here never holds a null analytics info after construction.
        if (analyticsEventInfo == null) {
            analyticsEventInfo = new AnalyticsEventInfo("App Feedback", 0);
        }
        AppFeedbackFragment appFeedbackFragment = new AppFeedbackFragment();
        appFeedbackFragment.setReferrerText(referrerText);
        appFeedbackFragment.setAnalyticsEventInfo(analyticsEventInfo);
        return appFeedbackFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means first creation, so a fragment rebuilt after a configuration change
        // or restore does not post the selection event again.
        if (savedInstanceState == null) {
            new AppFeedbackEvent(analyticsEventInfo, AppFeedbackEvent.Action.SelectedFeedback).post();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            host = (QualtricsFeedbackFragmentHost) activity;
        } catch (ClassCastException e) {
            // Rethrows with the activity's description in the message, so a host that lacks the
            // interface fails at attach time rather than at first callback.
            throw new ClassCastException(activity.toString()
                    + " the parent activity that invokes this fragment must implement AppFeedbackFragmentHost");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupWebview() {
        WebSettings webSettings = webView.getSettings();
        // Each setter is looked up by name and called reflectively. The first lookup or call that
        // throws ends this block and skips the settings after it, while the JavaScript and client
        // setup below still runs.
        try {
            WebSettings.class.getMethod("setDomStorageEnabled", boolean.class).invoke(webSettings, true);
            Class[] paramTypesDb = new Class[1];
            paramTypesDb[0] = String.class;
            WebSettings.class.getMethod("setDatabaseEnabled", boolean.class).invoke(webSettings, true);
            // Database files go under the app's own data directory, built from its package name.
            WebSettings.class.getMethod("setDatabasePath", paramTypesDb).invoke(webView.getSettings(), "/data/data/" + getContext().getPackageName() + "/databases/");
            Class[] paramTypesCache = new Class[1];
            paramTypesCache[0] = Long.TYPE;
            // The int 1024*1024*8 = 8,388,608 bytes (8 MiB) is boxed as an Integer. Method.invoke
            // widens it to the long parameter.
            WebSettings.class.getMethod("setAppCacheMaxSize", paramTypesCache).invoke(webSettings, 1024*1024*8);
            Class[] paramTypesCachePath = new Class[1];
            paramTypesCachePath[0] = String.class;
            WebSettings.class.getMethod("setAppCachePath", paramTypesCachePath).invoke(webView.getSettings(), "/data/data/" + getContext().getPackageName() + "/cache/");
            WebSettings.class.getMethod("setAppCacheEnabled", boolean.class).invoke(webSettings, true);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        webSettings.setJavaScriptEnabled(true);
        // Passing true also drops disk-cached files, so each setup fetches the page again.
        webView.clearCache(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The client gets the host so it can call back into the activity, for example for load
        // events or phone numbers.
        webView.setWebViewClient(new AppFeedbackWebViewClient(host));
        String url = buildUrl(getReferrerText());
        Log.v(LOG_TAG, "configureFragmentView invoking loadUrl using url <"+ url+ ">");
        webView.loadUrl(url);
        Log.v(LOG_TAG, "configureFragmentView completed loadUrl");
        // Called as soon as loadUrl returns, which switches the host's progress indicator off.
        host.onLoadUrlFinish();
    }

    private String buildUrl(String referrer) {
        // Holds the result of isThisDeviceSmall and is passed to the builder as the
        // small-form-factor flag.
        boolean isTablet = LayoutTypeSpecifications.isThisDeviceSmall(getActivity());
        // A null or empty referrer falls back to the side-nav referrer string, so the URL always
        // carries one.
        String referrerDefault = (StringUtils.isEmpty(referrer)) ? getResources().getString(R.string.faq_referrer_side_nav) : referrer;
        return new FeedbackUrlBuilder(getTaltelinContext()).withIsFormFactorSmall(isTablet).withReferrer(referrerDefault).build();
    }

    @Override
    public void onSaveInstanceState(@android.support.annotation.NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved under the same key that onCreateView reads back, so the referrer survives
        // recreation.
        bundle.putString("referrerText", getReferrerText());
    }

    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.app_feedback, viewGroup, false);
        webView = (WebView) view.findViewById(R.id.app_feedback_webview);

        // The referrer must be restored before setupWebview, because buildUrl reads it.
        if (bundle != null) {
            String referrer = bundle.getString("referrerText");
            setReferrerText(referrer);
        }
        // Offline, a static HTML message from resources is loaded and setupWebview is skipped. No
        // client is installed and the host gets no load callback.
        if (!NetworkUtil.isConnected(getContext())) {
            webView.loadData(getString(R.string.web_view_no_active_network), "text/html; charset=UTF-8", null);
        } else {
            setupWebview();
        }
        return view;
    }

    @Override
    public int getAnalyticsSuite() {
        // Uses the config carried by the analytics info, or the superclass default when none was
        // set.
        if(analyticsEventInfo != null) {
            return analyticsEventInfo.getAnalyticsConfig();
        }
        else {
            return super.getAnalyticsSuite();
        }
    }

    @Override
    public String getAnalyticsFeatureName() {
        return "App Feedback";
    }

    @Override
    public String getAnalyticsPageName() {
        return "Feedback";
    }

    public AnalyticsEventInfo getAnalyticsEventInfo() {
        return analyticsEventInfo;
    }

    public void setAnalyticsEventInfo(AnalyticsEventInfo analyticsEventInfo) {
        this.analyticsEventInfo = analyticsEventInfo;
    }

    /**
     * Implementing the handling of back pressed mechanic, go back pages of the webview,
     * before ultimately finishing the activity completely.
     */
    public void onBackPressed() {
        // Relies on onCreateView having assigned webView. The activity finishes only when the
        // WebView has no earlier page.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            host.finishActivity();
        }
    }

    /**
     * AppFeedback webview loading stages for tracking
     */
    public interface AppFeedbackFragmentHost {

        void onLoadUrlStart();

        void onLoadUrlFinish();
    }
}
