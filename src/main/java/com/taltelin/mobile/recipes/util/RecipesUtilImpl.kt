package com.taltelin.mobile.recipes.util

import android.view.View
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import javax.inject.Inject

/**
 * Implementation of the RecipesUtil interface.
 */
class RecipesUtilImpl @Inject constructor(
    private val taltelinContext: TaltelinContext
) : RecipesUtil {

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
    override fun convertMinutesToDisplayTime(time: Int): String {
        // Integer division and remainder split the total, e.g. 130 gives 2 hours and 10 minutes.
        val hours: Int = time / HOUR_IN_MINUTES
        val minutes: Int = time % HOUR_IN_MINUTES

        // Branch order matters: times under an hour are checked first so 45 shows as minutes
        // rather than 0 hours 45 minutes.
        return when {
            // Negative input also lands here, because it is below 60, and is shown unchanged as
            // minutes.
            time < HOUR_IN_MINUTES -> taltelinContext.applicationContext.resources.getString(R.string.recipe_minutes, time)
            // Exact multiples of an hour, e.g. 120, drop the minutes part and show only 2 hours.
            minutes == NO_MINUTES -> taltelinContext.applicationContext.resources.getString(R.string.recipe_hours, hours)
            else -> taltelinContext.applicationContext.resources.getString(R.string.recipe_hours_minutes, hours, minutes)
        }
    }

    /**
     * Specific banner URL per environment
     *
     * @param banner the banner to build the URL for
     * @return Fully-qualified banner URL
     */
    override fun createBannerUrl(banner: String): String {
        // The environment is read on every call, so the URL follows the environment currently in
        // effect.
        val applicationEnvironment = taltelinContext.getComponent(ApplicationEnvironmentComponent::class.java)
                .currentApplicationEnvironment.name
        return when (applicationEnvironment) {
            RecipesConstants.PRODUCTION -> taltelinContext.applicationContext.getString(R.string.production_explore_recipes_url, banner)
            // Certification uses the stage URL; Test and any unknown environment name fall through
            // to the test URL.
            RecipesConstants.CERTIFICATION -> taltelinContext.applicationContext.getString(R.string.stage_explore_recipes_url, banner)
            else -> { taltelinContext.applicationContext.getString(R.string.test_explore_recipes_url, banner) }
        }
    }

    /**
     * Sets visibility of View based on FeatureSet.
     * @param view view to update visibility of
     * @param feature feature toggle to determine visibility by
     */
    override fun visibilityByFeature(view: View, feature: FeatureSet.FeatureToggle) {
        with(taltelinContext.getComponent(ConfigurationComponent::class.java)) {
            // The cast requires the passed toggle to also be a
            // ConfigurationComponent.FeatureToggleKey, otherwise a ClassCastException is thrown.
            view.visibility = when (isFeatureToggleEnabled(feature as ConfigurationComponent.FeatureToggleKey)) {
                true -> View.VISIBLE
                // GONE rather than INVISIBLE, so a disabled feature takes no layout space.
                false -> View.GONE
            }
        }
    }

    companion object {
        private const val NO_MINUTES = 0
        private const val HOUR_IN_MINUTES = 60
    }
}
