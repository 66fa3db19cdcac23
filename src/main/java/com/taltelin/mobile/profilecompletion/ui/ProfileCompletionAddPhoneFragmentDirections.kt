/*
 * Navigation actions from the add phone page to SMS validation, the initial page, the address page
 * or the all set page. Each returns a NavDirections that carries only an action id and no
 * arguments.
 */
package com.taltelin.mobile.profilecompletion.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taltelin.mobile.profilecompletion.R

/**
 * Has a private constructor, so callers use only the companion functions.
 */
class ProfileCompletionAddPhoneFragmentDirections private constructor() {
  companion object {
    fun navigateToProfileCompletionValidateSmsPage(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_profile_completion_validate_sms_page)

    fun navigateToInitialPage(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_initial_page)

    fun navigateToAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_address_fragment)

    fun navigateToAllSetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_all_set_fragment)
  }
}
