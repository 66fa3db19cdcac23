package com.taltelin.fragments.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * An interface for base analytics data
 */
public interface AnalyticsFragment {

    /**
     * Returns the analytics feature name the fragment is running in.
     *
     * Used to determine the feature associated to a fragment for analytics event messaging.
     *
     * @return The feature's analytics name
     */
    @Nullable
    String getAnalyticsFeatureName();

    /**
     * Gives the analytics page name
     *
     * @return The pageviews analytics name or null if not applicable.
     */
    @Nullable
    String getAnalyticsPageName();

    /**
     * Returns an analytics suite id if applicable.
     *
     * @return the suite id in which this fragment is active.
     */
    int getAnalyticsSuite();

    /**
     * Provides any additional context key values pairs for pageview events.
     *
     * @return a map containing key-values pairs to be sent with a pageview event.
     */
    @NonNull
    Map<String, Object> getPageViewContextData();
}
