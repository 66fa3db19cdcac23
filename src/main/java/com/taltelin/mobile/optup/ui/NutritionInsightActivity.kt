/*
 * Screen that shows the nutrition insight fragment under a toolbar with an up arrow, and is
 * started through buildIntent. onCreate sets up the action bar first, then puts a new fragment in
 * the content container.
 */
package com.taltelin.mobile.optup.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.optup.R
import com.taltelin.mobile.optup.databinding.ActivityNutritionInsightsBinding
import com.taltelin.mobile.ui.ViewBindingActivity
import javax.inject.Inject

class NutritionInsightActivity : ViewBindingActivity<ActivityNutritionInsightsBinding>(ActivityNutritionInsightsBinding::inflate) {

    companion object {

        fun buildIntent(context: Context): Intent {
            return Intent(context, NutritionInsightActivity::class.java)
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpActionBar()
        // replace runs on every onCreate, including recreation after a configuration change. Any
        // restored fragment is swapped for a new one instead of being stacked on top.
        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.content_container, NutritionInsightFragment.build())
        }.also {
            it.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // android.R.id.home is the id the up arrow enabled in setUpActionBar sends. It acts
            // like the back button instead of moving to a parent screen.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setUpActionBar() {
        // The toolbar id comes from the com.taltelin.mobile.ui module's R, not this module's R.
        val toolbar = findViewById<Toolbar>(com.taltelin.mobile.ui.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.also {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
        setTitle(R.string.side_menu_nutrition_insights)
    }
}
