/*
 * Hands the shopper off to the OptUP app, as the drawer's OptUP item does: the app when it is
 * installed, else its store page.
 */
package com.taltelin.mobile.util

import android.content.Context
import com.taltelin.fragments.common.TransferToAppOrInstallLauncher
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import javax.inject.Inject

class OptUPNavigationHelper @Inject constructor() {

    fun openOptUPApp(context: Context) {
        TransferToAppOrInstallLauncher(ApplicationNavigationFactory.OPT_UP_PACKAGE_KEY)
            .launch(context, null, null, null, false)
    }
}
