/*
 * Navigation actions from the address page to the all set page or the verification confirmation
 * page. Each is an argument-free NavDirections wrapping an action id.
 */
package com.taltelin.mobile.profilecompletion.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taltelin.mobile.profilecompletion.R

class ProfileCompletionAddressFragmentDirections private constructor() {
  companion object {
    fun navigateToAllSetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_all_set_fragment)

    fun navigateToOcadoVerificationConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_ocado_verification_confirmation_fragment)
  }
}
