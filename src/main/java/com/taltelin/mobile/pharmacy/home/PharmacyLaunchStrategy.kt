/*
 * Opens the pharmacy section from a navigation item. It picks the screen from the
 * PHARMACY_NEW_MENU bootstrap feature and starts it on top of the app home screen. The nav item
 * and bundle passed to launch are not read.
 */
package com.taltelin.mobile.pharmacy.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.pharmacy.newhome.ui.PharmacyMenuActivity
import com.taltelin.mobile.ui.navigation.LaunchStrategy
import com.taltelin.mobile.ui.navigation.NavItem
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Launch strategy that routes to the new Pharmacy Menu or the Pharmacy Home, depending on the feature flag
 */
@ExperimentalCoroutinesApi
class PharmacyLaunchStrategy @Inject constructor(
    val context: Context,
    val configurationComponent: ConfigurationComponent
) : LaunchStrategy {

    override fun launch(it: NavItem, bundle: Bundle?) {
        // The flag is checked each time launch runs and is not cached here.
        val destination =
            when (
                configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_NEW_MENU)
            ) {
                true -> {
                    PharmacyMenuActivity.buildPharmacyMenuActivity(context)
                }
                false -> {
                    PharmacyHomeActivity.buildPharmacyHomeActivity(context)
                }
            }

        // Home comes first in the array, so it sits below the pharmacy screen and Back returns to
        // it. Clear-top with single-top reuses an existing home instance and drops screens above
        // it. New-task lets the start work from a non-activity context.
        context.startActivities(
            arrayOf(
                Intent(context, HomeActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                ),
                destination
            )
        )
    }
}
