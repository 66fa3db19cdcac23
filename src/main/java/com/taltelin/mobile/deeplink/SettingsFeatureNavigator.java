/*
 * Launches a settings-related feature. A null or blank feature name falls back to the general
 * feature launcher for the given navigation item, while "PBAP" in any letter case opens the
 * advertising settings screen, but only when the matching bootstrap feature is enabled. The
 * analytics map given at construction is copied into that screen's intent extras.
 */
package com.taltelin.mobile.deeplink;

import android.content.Context;
import android.content.Intent;

import com.taltelin.fragments.common.FeatureLauncher;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.myaccount.advertising_options.AdvertisingSettingsActivity;

import java.util.Map;

/**
 * Handles feature launches related to settings
 */
public class SettingsFeatureNavigator {

    private Map<String, String> analyticsData;

    private static final String PBAP = "PBAP";

    /**
     * Constructor for SettingsFeatureNavigator contains analytics data
     * 
     * @param analyticsData
     */
    public SettingsFeatureNavigator(Map<String, String> analyticsData) {
        this.analyticsData = analyticsData;
    }

    /**
     * Used in the case where we have already launched the application
     * 
     * @param caller
     *            activity launching the new one
     * @param context
     *            taltelinContext
     * 
     */
    public void navigateToSettingsFeature(Context caller, TaltelinContext context,
            ApplicationNavigationItem anItem, String settingsFeature) {
        if (settingsFeature == null || settingsFeature.trim().isEmpty()) {
            FeatureLauncher.launch(caller, context, anItem, true);
        } else if (settingsFeature.equalsIgnoreCase(PBAP)) {
            if (ConfigurationClient.isBootstrapFeatureEnabled(context,
                    BootstrapFeatureWrapper.BootstrapFeature.PBAP_FEATURE_ID)) {
                launchPBAPfeature(caller);
            }
        }

    }

    private void launchPBAPfeature(Context caller) {
        Intent pbapIntent = AdvertisingSettingsActivity.buildIntent(caller);
        pbapIntent.putExtra("shareMediumRaw", "tap");
        // shareMediumRaw is always set. exitLink is added only when present, and the three
        // home-hero extras only when itemIndex is present, with usageContext possibly null. For
        // example, a map holding only itemIndex "2" yields componentName "home hero", itemIndex
        // "2" and a null usageContext.
        if (analyticsData != null) {
            String itemIndex = analyticsData.get("itemIndex");
            String exitlink = analyticsData.get("exitLink");
            String usageContext = analyticsData.get("usageContext");
            if (exitlink != null) {
                pbapIntent.putExtra("exitLink", exitlink);
            }
            if (itemIndex != null) {
                pbapIntent.putExtra("componentName", "home hero");
                pbapIntent.putExtra("usageContext", usageContext);
                pbapIntent.putExtra("itemIndex", itemIndex);
            }
        }
        caller.startActivity(pbapIntent);
    }

}
