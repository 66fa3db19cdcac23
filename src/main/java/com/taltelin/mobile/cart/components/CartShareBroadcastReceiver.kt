package com.taltelin.mobile.cart.components

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.taltelin.mobile.cart.domain.CartItem

import com.taltelin.mobile.analytics.events.cart.CartShareAnalytics
import com.taltelin.mobile.context.TaltelinContextProvider

/**
 * Broadcast receiver to capture the array of parcelable items passed to
 * android sharesheet or system chooser to then prepare for conversion to
 * Share analytics data.
 */
class CartShareBroadcastReceiver : BroadcastReceiver() {

    /**
     * Broadcast receiver callback which retrieves cart items from
     * bundle extra and ComponentName which represents the target of the selected user
     * option (i.e. mail, messages, etc.)
     */
    override fun onReceive(context: Context, intent: Intent) {
        // EXTRA_CHOSEN_COMPONENT is only delivered from API 22 onward, so on older devices the
        // broadcast is ignored and nothing is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val bundle = intent.getBundleExtra(EXTRA_BUNDLE)
            // The cart items travel inside a nested bundle under EXTRA_BUNDLE rather than as a
            // top-level extra.
            val cartItemsParcelableList = bundle?.getParcelableArrayList<CartItem>(EXTRA_CART_ITEMS)

            val target = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            // Analytics are posted only when both the items and the chosen share target are
            // present.
            if (cartItemsParcelableList == null || target == null) return
            CartShareAnalytics(
                (context.applicationContext as TaltelinContextProvider).taltelinContext,
                cartItemsParcelableList, target.toShortString()
            ).post()
        }
    }

    companion object {
        const val EXTRA_BUNDLE = "EXTRA_BUNDLE"
        const val EXTRA_CART_ITEMS = "CART_ITEMS"
    }
}
