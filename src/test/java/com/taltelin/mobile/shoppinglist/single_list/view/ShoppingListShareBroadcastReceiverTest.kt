package com.taltelin.mobile.shoppinglist.single_list.view

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.squareup.otto.Subscribe
import com.taltelin.mobile.analytics.AnalyticsBus
import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListShareByChannel
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.shoppinglist.domain.FreeformShoppingListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a list: the app the user picks in the chooser comes back to the manifest's receiver
 * through the share intent's sender, which posts the share with the list's items and that app.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListShareBroadcastReceiverTest {

    class Shares {
        val posted = mutableListOf<ShoppingListShareByChannel>()

        @Subscribe
        fun onShare(event: ShoppingListShareByChannel) {
            posted.add(event)
        }
    }

    @Test
    fun theChosenAppIsPostedWithTheSharedItems() {
        val app = RuntimeEnvironment.getApplication()
        val items = listOf(
            FreeformShoppingListItem(name = "Milk", syncAction = null),
            FreeformShoppingListItem(name = "Eggs", syncAction = null))
        val factory = ShoppingListShareIntentFactory((app as TaltelinContextProvider).getTaltelinContext(),
            Intent(Intent.ACTION_SEND).setType("text/plain"), "Share list", items)
        val shares = Shares()
        AnalyticsBus.getInstance().register(shares)
        try {
            val chosen = ComponentName("com.example.mail", "com.example.mail.Compose")
            factory.getIntentSender().sendIntent(app, 0,
                Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen), null, null)
            shadowOf(Looper.getMainLooper()).idle()

            val share = shares.posted.single()
            assertEquals(chosen.toShortString(), share.contextData["shareMediumRaw"])
            assertEquals(";;;;evar49=Milk|evar50=null,;;;;evar49=Eggs|evar50=null", share.products)
        } finally {
            AnalyticsBus.getInstance().unregister(shares)
        }
    }
}
