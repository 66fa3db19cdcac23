/*
 * Supplies argument-free navigation actions from the choose screen to the virtual-card and
 * physical-card flows. The private constructor leaves the companion functions as the only way in.
 */
package com.taltelin.mobile.chooseDestiny.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.taltelin.mobile.chooseDestiny.R

class ChooseDestinyFragmentDirections private constructor() {
    companion object {
        fun navigateToCreateVirtualCardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_create_virtual_card_fragment)

        fun navigateToLinkPhysicalCardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_link_physical_card_fragment)
    }
}
