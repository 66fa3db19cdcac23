/*
 * Supplies navigation actions from the physical card link screen. Each companion function wraps
 * one action id in an ActionOnlyNavDirections, so no arguments reach the destination.
 */
package com.taltelin.mobile.chooseDestiny.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taltelin.mobile.chooseDestiny.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class PhysicalCardLinkFragmentDirections private constructor() {
    companion object {
        fun navigateToFailedMaxAttemptsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_failed_max_attempts_fragment)

        fun navigateToRegistrationLoyaltyLinkComplete(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_registration_loyalty_link_complete)

        fun navigateToCreateVirtualCardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_create_virtual_card_fragment)
    }
}
