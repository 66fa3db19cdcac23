package com.taltelin.mobile.ui.navigation

import android.os.Bundle

/**
 * How a [NavItem] opens its feature.
 */
interface LaunchStrategy {
    fun launch(item: NavItem, bundle: Bundle? = null)
}
