/*
 * Hosts the notifications screen. build makes the Intent that starts it, and onCreate puts a
 * NotificationsFragment into content_container.
 */
package com.taltelin.mobile.pharmacy.newnotifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.taltelin.mobile.R
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity

class NotificationsActivity : BasePharmacyFragmentActivity() {

    companion object {
        /**
         * JvmStatic lets Java callers write NotificationsActivity.build(context).
         */
        @JvmStatic
        fun build(context: Context): Intent {
            return Intent(context, NotificationsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadFragment()
    }

    private fun loadFragment() {
        // On recreation, such as rotation, the fragment manager has already restored the tagged
        // fragment. Skipping the replace keeps that instance and its state instead of stacking a
        // new one.
        if (supportFragmentManager.findFragmentByTag("NotificationsFragment") == null) {
            val tx = supportFragmentManager.beginTransaction()
            tx.replace(
                R.id.content_container,
                NotificationsFragment.newInstance(),
                "NotificationsFragment"
            ).commit()
        }
    }
}
