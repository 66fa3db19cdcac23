package com.taltelin.mobile.ui.navigation

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The id of the navigation item of the screen in front, shared by every screen of the app.
 */
@Singleton
class SelectedNavigationItem @Inject constructor() {
    var id: String? = null
}
