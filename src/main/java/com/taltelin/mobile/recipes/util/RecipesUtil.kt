package com.taltelin.mobile.recipes.util

import android.view.View
import com.taltelin.mobile.FeatureSet

/**
 * Utility class for the recipes module.
 */
interface RecipesUtil {

    /**
     * Converts the amount of total cooking minutes into a user-readable string that describes usable format
     * (e.g. “2 hrs 10 min”). Uses the following rules:
     *      x < 60 minutes: "x minutes"
     *      60 minutes: "1 hour"
     *      x hours and 0 minutes: "x hours"
     *      x hours and y minutes: "x hours y minutes"
     * @param time the amount of total cooking minutes
     * @return the user-readable string
     */
    fun convertMinutesToDisplayTime(time: Int): String

    /**
     * Specific banner URL per environment
     *
     * @param banner the banner to build the URL for
     * @return Fully-qualified banner URL
     */
    fun createBannerUrl(banner: String): String

    /**
     * Sets visibility of View based on FeatureSet.
     * @param view view to update visibility of
     * @param feature feature toggle to determine visibility by
     */
    fun visibilityByFeature(view: View, feature: FeatureSet.FeatureToggle)
}
