package com.taltelin.mobile.ui.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A destination of the app's main navigation: the drawer menu and the bottom navigation show
 * entries that refer to it by [id]; a deep link finds it by [urlSlug].
 */
interface NavItem {
    val id: String
    val urlSlug: String

    @get:StringRes
    val titleRes: Int

    @get:DrawableRes
    val iconResource: Int
    val launchStrategy: LaunchStrategy
}
