/*
 * Builds an argument-free navigation action from the initial screen to the mobile number page; the
 * private constructor leaves only the companion function usable.
 */
package com.taltelin.mobile.profilecompletion.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taltelin.mobile.profilecompletion.R

class ProfileCompletionInitialFragmentDirections private constructor() {
    companion object {
        fun navigateToProfileCompletionMobileNumberPage(): NavDirections =
            ActionOnlyNavDirections(
                R.id.navigate_to_profile_completion_mobile_number_page
            )
    }
}
