/*
 * Shows a static locker pickup information page with a toolbar whose up arrow acts as back.
 * onCreate inflates the layout before wiring the toolbar, and both exits go through onBackPressed
 * so they share one slide-out animation.
 */
package com.taltelin.mobile.checkout.ui.lockerpickup.learnmore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.mobile.R

/**
 * Activity used to render a static information page
 */
class AboutLockerPickupActivity: AbstractFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_locker_pickup)
        setUpActionBar()
    }

    private fun setUpActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar?)

        // The safe call skips setup when no action bar is present.
        getSupportActionBar()?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.getItemId()){
            android.R.id.home -> {
                // The up arrow finishes the screen with the same animation as the back key.
                onBackPressed()
                true
            }

            else -> false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed() so the transition applies to that exit.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    companion object {
        /**
         * Lets Java callers write AboutLockerPickupActivity.buildIntent(context).
         */
        @JvmStatic
        fun buildIntent(context: Context) =
                Intent(context, AboutLockerPickupActivity::class.java)
    }
}
