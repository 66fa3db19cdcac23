package com.taltelin.mobile.ui.navigation

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData

/**
 * Tells the navigation menus when their content (badges, visible items) may have changed.
 */
interface NavigationMenuAction {
    fun observeForNavigationMenuUpdate(context: Context, lifecycleScope: LifecycleCoroutineScope): LiveData<Unit>
}
