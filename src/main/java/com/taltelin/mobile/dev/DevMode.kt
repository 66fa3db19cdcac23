/*
 * Static entry points for attaching a developer drawer and initialising dev mode; every body is
 * empty, so calls change nothing.
 */
package com.taltelin.mobile.dev

import android.app.Activity
import android.content.Context
import androidx.drawerlayout.widget.DrawerLayout
import com.taltelin.mobile.context.TaltelinContext

class DevMode {

    companion object {
        @JvmStatic
        fun attachDevDrawer(drawerLayout: DrawerLayout) {
        }

        @JvmStatic
        fun attachDevDrawer(activity: Activity) {
        }

        @JvmStatic
        fun attachDevDrawer(taltelinContext: TaltelinContext, activity: Activity) {
            attachDevDrawer(activity)
        }

        @JvmStatic
        fun attachDevDrawer(taltelinContext: TaltelinContext, drawerLayout: android.support.v4.widget.DrawerLayout) {
        }

        @JvmStatic
        fun init(context: Context) {
        }
    }
}
