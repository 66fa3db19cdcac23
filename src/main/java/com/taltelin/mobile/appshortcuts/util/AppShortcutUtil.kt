package com.taltelin.mobile.appshortcuts.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.taltelin.mobile.appshortcuts.domain.ShortcutItem
import com.taltelin.mobile.appshortcuts.domain.ShortcutItemFactory
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.user.TaltelinUserManagerComponent

/**
 * Keeps the launcher's app shortcuts in step with the user: the signed-in shortcuts (card, list,
 * cart, scan, pay) after a sign-in, the sign-in shortcut after a sign-out. Launchers without app
 * shortcuts (before Android 7.1) are left alone.
 */
object AppShortcutUtil {

    @JvmStatic
    fun updateShortcutsOnBootStrap(taltelinContext: TaltelinContext) {
        if (taltelinContext.getComponent(TaltelinUserManagerComponent::class.java).isAuthenticated) {
            updateShortcutSignin(taltelinContext)
        } else {
            updateShortcutSignout(taltelinContext)
        }
    }

    @JvmStatic
    fun updateShortcutSignin(taltelinContext: TaltelinContext) {
        updateShortcutSignin(taltelinContext.applicationContext, false, false)
    }

    @JvmStatic
    fun updateShortcutSignin(context: Context, isCartEnabled: Boolean, hideStoreBasedFeatures: Boolean) {
        setShortcuts(context, ShortcutItemFactory.getAuthenticatedShortcuts(isCartEnabled, hideStoreBasedFeatures))
    }

    @JvmStatic
    fun updateShortcutSignout(taltelinContext: TaltelinContext) {
        setShortcuts(taltelinContext.applicationContext, ShortcutItemFactory.getUnAuthenticatedShortcuts())
    }

    private fun setShortcuts(context: Context, items: List<ShortcutItem>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        val useRed = ShortcutItemFactory.shouldUseRedResource(context)
        val shortcuts = items.map { item ->
            ShortcutInfo.Builder(context, item.id)
                .setShortLabel(context.getString(item.shortLabelResourceId))
                .setLongLabel(context.getString(item.longLabelResourceId))
                .setIcon(Icon.createWithResource(context,
                    if (useRed) item.redLogoResourceId else item.blueLogoResourceId))
                .setIntent(Intent(context, item.launchClass).setAction(Intent.ACTION_VIEW))
                .setRank(item.rank)
                .build()
        }
        shortcutManager.dynamicShortcuts = shortcuts
    }
}
