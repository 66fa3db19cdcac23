package com.taltelin.mobile.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltelin.mobile.ui.navigation.LaunchStrategy
import com.taltelin.mobile.ui.navigation.NavItem

/**
 * Opens a navigation item's screen on a clean back stack: an instance of the screen that is
 * already in the task comes to the front and the screens above it close.
 *
 * The screen is named by class name, so the menus list every feature whether or not its part has
 * come into the build yet.
 */
class ActivityLaunchStrategy(
    private val context: Context,
    private val activityClassName: String
) : LaunchStrategy {

    override fun launch(item: NavItem, bundle: Bundle?) {
        val intent = Intent()
            .setClassName(context, activityClassName)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle?.let { intent.putExtras(it) }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The screen's part is not in this build yet; nothing to open.
        }
    }
}
