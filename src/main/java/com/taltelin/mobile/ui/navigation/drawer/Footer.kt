package com.taltelin.mobile.ui.navigation.drawer

/**
 * The last row of the navigation drawer: the app's version.
 */
data class Footer(val versionName: String)
