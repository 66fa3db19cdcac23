/*
 * Keeps one process-wide list of shortcut items, filled once when the object is first used, and
 * returns filtered copies of it for signed-out and signed-in users. The authenticated query also
 * writes isEnabled on the shared shopping list and pay items, so its arguments carry over into
 * every later query. shouldUseRedResource decides from the theme's primary color which of each
 * item's two logo resources a caller should use.
 */
package com.taltelin.mobile.appshortcuts.domain

import android.content.Context
import androidx.core.content.ContextCompat
import com.taltelin.mobile.R
import com.taltelin.mobile.appshortcuts.launchers.AppShortcutLauncher
import com.taltelin.mobile.krogerpay.TaltelinPayActivity
import com.taltelin.mobile.cart.ui.cart.CartActivity
import com.taltelin.mobile.loyalty.LoyaltyCardActivity
import com.taltelin.mobile.shoppinglist.scan.SplitWindowCaptureActivity
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity
import com.taltelin.mobile.user.LoginToApplicationActivity
import java.util.LinkedList

/**
 * Factory to generate various shortcut models based on needed inputs
 */
object ShortcutItemFactory {

    /**
     * This must stay declared above the init block, because property initializers and init blocks
     * run in declaration order, so the list has to exist before items are added to it.
     */
    val shortcutList: MutableList<ShortcutItem> = LinkedList<ShortcutItem>()

    /**
     * This is a read-only view of the same list, not a copy, so later changes to the items show
     * through it.
     */
    val shortcutListList: List<ShortcutItem>
        get() = shortcutList

    /**
     * Builds a fresh list so callers cannot alter the registry; with the default items only
     * sign-in qualifies, since it alone has isShowIfAuthenticated false.
     */
    fun getUnAuthenticatedShortcuts(): List<ShortcutItem> {
        val shortcutList = mutableListOf<ShortcutItem>()
        for (shortcutItem in shortcutListList) {
            if (shortcutItem.isEnabled && !shortcutItem.isShowIfAuthenticated) {
                shortcutList.add(shortcutItem)
            }
        }
        return shortcutList
    }

    fun getAuthenticatedShortcuts(
        isCartEnabled: Boolean, hideStoreBasedFeatures: Boolean
    ): List<ShortcutItem> {
        val shortcutList = mutableListOf<ShortcutItem>()
        for (shortcutItem in shortcutListList) {
            // For example, isCartEnabled true and hideStoreBasedFeatures false leave the shopping
            // list disabled and the pay shortcut enabled, and both values stay on the items after
            // this returns.
            when (shortcutItem.id) {
                ShortcutItem.SHOPPINGLIST -> shortcutItem.isEnabled = isCartEnabled.not()
                ShortcutItem.TALTELIN_PAY -> shortcutItem.isEnabled = hideStoreBasedFeatures.not()
            }
            // The cart item starts disabled and nothing here enables it, so it is always left out
            // of this list.
            if (shortcutItem.isEnabled && shortcutItem.isShowIfAuthenticated) {
                shortcutList.add(shortcutItem)
            }
        }
        return shortcutList
    }

    fun shouldUseRedResource(context: Context): Boolean {
        // Compares the resolved primary color as a lowercase hex string with alpha first; any
        // other color, including one that differs only in alpha, gives false.
        return Integer.toHexString(
            ContextCompat.getColor(context, R.color.colorPrimary)
        ) == "ffb0120a"
    }

    /**
     * The order of these adds fixes the iteration order of both queries; rank is stored on each
     * item but nothing here sorts by it.
     */
    init {
        shortcutList.add(
            ShortcutItem(
                ShortcutItem.MYCARDID,
                R.string.app_shortcut_mycard_shortLabel,
                R.string.app_shortcut_mycard_longLabel,
                R.drawable.ic_vector_appshortcut_blue_card,
                R.drawable.ic_vector_appshortcut_red_card,
                LoyaltyCardActivity::class.java, AppShortcutLauncher(), true, true, 6
            )
        )

        shortcutList.add(
            ShortcutItem(
                ShortcutItem.SHOPPINGLIST,
                R.string.app_shortcut_shoppingList_shortLabel,
                R.string.app_shortcut_shoppingList_longLabel,
                R.drawable.ic_vector_appshortcut_blue_list,
                R.drawable.ic_vector_appshortcut_red_list,
                ShoppingListActivity::class.java, AppShortcutLauncher(), true, true, 5
            )
        )

        shortcutList.add(
            ShortcutItem(
                ShortcutItem.CART,
                R.string.app_shortcut_cart_shortLabel,
                R.string.app_shortcut_cart_shortLabel,
                R.drawable.ic_vector_appshortcut_blue_cart,
                R.drawable.ic_vector_appshortcut_red_cart,
                CartActivity::class.java, AppShortcutLauncher(), false, true, 5
            )
        )

        shortcutList.add(
            ShortcutItem(
                ShortcutItem.SCANITEM,
                R.string.app_shortcut_scanItem_shortLabel,
                R.string.app_shortcut_scanItem_longLabel,
                R.drawable.ic_vector_appshortcut_blue_scan,
                R.drawable.ic_vector_appshortcut_red_scan,
                SplitWindowCaptureActivity::class.java, AppShortcutLauncher(), true, true, 4
            )
        )

        shortcutList.add(
            ShortcutItem(
                ShortcutItem.TALTELIN_PAY,
                R.string.app_shortcut_taltelin_pay_shortLabel,
                R.string.app_shortcut_taltelin_pay_shortLabel,
                R.drawable.ic_vector_appshortcut_blue_qr,
                R.drawable.ic_vector_appshortcut_red_qr,
                TaltelinPayActivity::class.java, AppShortcutLauncher(), true, true, 3
            )
        )

        shortcutList.add(
            ShortcutItem(
                ShortcutItem.SIGNIN,
                R.string.app_shortcut_signIn_shortLabel,
                R.string.app_shortcut_signIn_longLabel,
                R.drawable.ic_vector_appshortcut_blue_signin,
                R.drawable.ic_vector_appshortcut_red_signin,
                LoginToApplicationActivity::class.java, AppShortcutLauncher(), true, false, 6
            )
        )
    }
}
