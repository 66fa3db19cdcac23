/*
 * Supplies the two argument-free navigation actions out of virtual-card creation, to the
 * failed-max-attempts screen and to registration completion. Each call builds a new
 * ActionOnlyNavDirections, and the private constructor prevents instances.
 */
package com.taltelin.mobile.chooseDestiny.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.taltelin.mobile.chooseDestiny.R

class CreateVirtualCardFragmentDirections private constructor() {
    companion object {
        fun navigateToFailedMaxAttemptsFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.navigate_to_failed_max_attempts_fragment
            )

        fun navigateToRegistrationLoyaltyLinkComplete(): NavDirections =
            ActionOnlyNavDirections(
                R.id.navigate_to_registration_loyalty_link_complete
            )
    }
}
