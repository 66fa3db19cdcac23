package com.taltelin.mobile.cart.components

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import com.squareup.otto.Subscribe
import com.taltelin.mobile.analytics.AnalyticsBus
import com.taltelin.mobile.analytics.events.cart.CartShareAnalytics
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.ui.cart.CartShareIntentFactory
import com.taltelin.mobile.context.TaltelinContextProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sharing the cart: the app the user picks in the chooser comes back to the manifest's receiver
 * through the chooser's sender, which posts the share with that app.
 */
@RunWith(RobolectricTestRunner::class)
class CartShareBroadcastReceiverTest {

    class Shares {
        val posted = mutableListOf<CartShareAnalytics>()

        @Subscribe
        fun onShare(event: CartShareAnalytics) {
            posted.add(event)
        }
    }

    @Test
    fun theChosenAppIsPostedWithTheSharedCart() {
        val app = RuntimeEnvironment.getApplication()
        val items = listOf(CartItem("0001111041700", 2), CartItem("0001111060933", 1))
        val chooser = CartShareIntentFactory((app as TaltelinContextProvider).taltelinContext,
            "<html></html>", "Share cart", "My cart", "basket-1", items).createIntent(app)
        val sender = chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
        val shares = Shares()
        AnalyticsBus.getInstance().register(shares)
        try {
            val chosen = ComponentName("com.example.mail", "com.example.mail.Compose")
            sender.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen), null, null)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(chosen.toShortString(), shares.posted.single().contextData["shareMediumRaw"])
        } finally {
            AnalyticsBus.getInstance().unregister(shares)
        }
    }
}
