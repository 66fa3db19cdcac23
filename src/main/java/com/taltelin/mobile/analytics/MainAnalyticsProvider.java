package com.taltelin.mobile.analytics;

import android.content.Context;

import com.taltelin.mobile.analyticsmanager.usageanalytics.UserMetaData;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;

import java.util.Locale;
import java.util.Map;

/**
 * Main implementation of the analytics' application data.
 */
public class MainAnalyticsProvider implements AnalyticsProvider, TaltelinContextProvider {

    private final TaltelinContext mTaltelinContext;

    @Override
    public TaltelinContext getTaltelinContext() {
        return mTaltelinContext;
    }

    private final UserMetaData userMetaData;

    /**
     * @param taltelinContext context with access to components
     * @param userMetaData meta data for user
     */
    public MainAnalyticsProvider(TaltelinContext taltelinContext, UserMetaData userMetaData) {
        this.mTaltelinContext = taltelinContext;
        this.userMetaData = userMetaData;
        // This is called for its side effect: it creates the analytics singleton, so the SDK is
        // set up before the first event.
        getDefaultDataReceiver();
    }

    @Override
    public AnalyticsDataReceiver getDefaultDataReceiver() {
        // The "analyticsJSON" option names the raw resource. It only matters on the first call.
        String analyticsFile = getTaltelinContext().getComponent(ApplicationEnvironmentComponent.class)
                .getOption("analyticsJSON");

        return DefaultAnalyticsInstance.getInstance(getApplicationContext(), analyticsFile);
    }

    @Override
    public void addCommon(AnalyticsEvent analyticsEvent, Map<String, Object> param) {

        // Common fields go in first, so the user data added later can overwrite keys with the same
        // name.
        addCommonContextData(param);

        // Always add predefined common data
        userMetaData.addCommonMetaData(mTaltelinContext, param);

        // events configured as 1 get no user specific data
        if (analyticsEvent.getAnalyticsConfig() != 1) {

            // Add user specific data here
            userMetaData.addUserPIDContextData(mTaltelinContext, param);

            // Location and PID are left out when the event's config is 1.
            userMetaData.addUserLastKnownLocationContextData(mTaltelinContext, param);
        }
    }

    private void addCommonContextData(Map<String, Object> param) {

        // For example, "16.0" plus an empty indicator gives "16.0".
        param.put("appVersion", "16.0" + getDevBuildIndicator());

        // The banner key is lowercased and stripped of all whitespace, so "Fred Meyer" becomes
        // "fredmeyer".
        param.put("bannerName", getTaltelinContext().getBanner().getBannerKey()
                .toLowerCase(Locale.US).replaceAll("\\s", ""));
    }

    @Override
    public String getDebugAnalyticsIp() {
        // This returns the option as it is. A null result makes setServerIp do nothing.
        String serverName = getTaltelinContext().getComponent(ApplicationEnvironmentComponent.class)
                .getOption("analyticsAddress");

        return serverName;
    }

    @Override
    public Context getApplicationContext() {
        return getTaltelinContext().getApplicationContext();
    }

    /**
     * @return - the app version indicator code to be appended to the app version
     */
    private String getDevBuildIndicator() {
        return "";
    }
}
