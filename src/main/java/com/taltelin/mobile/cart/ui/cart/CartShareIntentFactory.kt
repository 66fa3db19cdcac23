package com.taltelin.mobile.cart.ui.cart

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle

import com.taltelin.mobile.analytics.events.cart.CartShareAnalytics
import com.taltelin.mobile.cart.components.CartShareBroadcastReceiver
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.context.TaltelinContext

/**
 * Can be used for creating an intent which can be used to share a cart.
 *
 * Creates the intent based off the current SDK level.
 * If <= Lollipop basic sharing will be used, if not then more advanced options may be available.
 */
class CartShareIntentFactory(
    private val taltelinContext: TaltelinContext,
    private val htmlToShare: String,
    private val shareTitle: String,
    private val subjectLine: String,
    private val basketId: String,
    cartItems: List<CartItem>
) {
    /**
     * Copied into an ArrayList because Bundle.putParcelableArrayList needs that type; later
     * changes to the caller's list are not seen.
     */
    private val cartItems: ArrayList<CartItem> = ArrayList(cartItems)

    /**
     * Can be used for retrieving a preconfigured intent.
     *
     * @throws ActivityNotFoundException
     */
    @Throws(ActivityNotFoundException::class)
    fun createIntent(context: Context): android.content.Intent {
        val shareIntent = android.content.Intent(android.content.Intent.ACTION_SEND)
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectLine)
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, htmlToShare)
        shareIntent.type = "text/plain"

        // The three-argument createChooser with an IntentSender needs API 22; below that the
        // chosen target cannot be reported, so the share analytics is posted at once with a fixed
        // label.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val intentSender = getIntentSender(context, cartItems)
            Intent.createChooser(shareIntent, shareTitle, intentSender)
        } else {
            CartShareAnalytics(taltelinContext, cartItems, "Unsupported version unable to capture").post()
            Intent.createChooser(shareIntent, shareTitle)
        }
    }

    /**
     * Retrieves the intent sender that broadcasts the cart items to [CartShareBroadcastReceiver].
     */
    private fun getIntentSender(context: Context, cartItems: ArrayList<CartItem>): IntentSender {
        val intentExtra = android.content.Intent(context, CartShareBroadcastReceiver::class.java)

        val extraBundle = Bundle()
        extraBundle.putParcelableArrayList("CART_ITEMS", cartItems)

        intentExtra.putExtra("EXTRA_BUNDLE", extraBundle)

        // Request code 0 and FLAG_CANCEL_CURRENT mean each share replaces any earlier pending
        // broadcast, so the receiver gets only the latest cart items.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intentExtra,
            PendingIntent.FLAG_CANCEL_CURRENT
        )

        return pendingIntent.intentSender
    }
}
