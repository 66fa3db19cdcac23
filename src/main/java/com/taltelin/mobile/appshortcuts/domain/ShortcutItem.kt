/*
 * Holds one app shortcut's id, label and logo resources, target Activity, launch strategy,
 * visibility flags and rank; every field is var, so anyone holding an instance can change it in
 * place.
 */
package com.taltelin.mobile.appshortcuts.domain

import android.app.Activity
import com.taltelin.mobile.appshortcuts.launchers.ShortcutLaunchStrategy

/**
 * Model to keep track what shortcut invoked upon pressing on an app shortcut
 */
class ShortcutItem(
    var id: String,
    var shortLabelResourceId: Int,
    var longLabelResourceId: Int,
    var blueLogoResourceId: Int,
    var redLogoResourceId: Int,
    var launchClass: Class<out Activity>,
    var shortcutLauncher: ShortcutLaunchStrategy,
    var isEnabled: Boolean,
    var isShowIfAuthenticated: Boolean,
    var rank: Int
) {

    companion object {

        /**
         * These ids are what ShortcutItemFactory matches on, and there SHOPPINGLIST and TALTELIN_PAY
         * have their isEnabled rewritten.
         */
        const val HOMEID = "home"
        const val SIGNIN = "signIn"
        const val MYCARDID = "myCard"
        const val SHOPPINGLIST = "shoppingList"
        const val CART = "cart"
        const val SCANITEM = "scanItem"
        const val TALTELIN_PAY = "taltelinPay"
    }
}
