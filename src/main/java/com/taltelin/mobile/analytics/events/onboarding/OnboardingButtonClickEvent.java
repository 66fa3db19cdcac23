/*
 * Records a button tap on an onboarding screen, with the chosen option and the item index as
 * context data. The feature code picks both the channel and the state from two small lookup maps.
 * Codes 1 and 2 map to user and feature onboarding names.
 */
package com.taltelin.mobile.analytics.events.onboarding;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.onboarding.StartOnboardingHelper;

import java.util.HashMap;

/**
 * Tracks a button click on an onboarding screen.
 */
public class OnboardingButtonClickEvent extends AnalyticsEvent {
    @StartOnboardingHelper.OnboardingFeature
    private final int  feature;
    /**
     * Both maps are built per instance with identical entries, so the channel and state always
     * match for a given feature.
     */
    private final HashMap<Integer, String> featureNameMap;
    private final HashMap<Integer, String> pageNameMap;

    public OnboardingButtonClickEvent(String onboardingChoice, int itemIndex, @StartOnboardingHelper.OnboardingFeature int feature) {
        putContextData("onboardingChoice", onboardingChoice);
        putContextData("itemIndex", Integer.toString(itemIndex));
        this.feature = feature;
        featureNameMap = new HashMap<Integer, String>();
        featureNameMap.put(2, "New Feature Onboarding");
        featureNameMap.put(1, "New User Onboarding");
        pageNameMap = new HashMap<Integer, String>();
        pageNameMap.put(2, "New Feature Onboarding");
        pageNameMap.put(1, "New User Onboarding");
    }

    @Override
    public String getChannel() {
        // Any feature code other than 1 or 2 is absent from the map, so the result is null.
        return featureNameMap.get(feature);
    }

    @Override
    public String getState() {
        return pageNameMap.get(feature);
    }
}
