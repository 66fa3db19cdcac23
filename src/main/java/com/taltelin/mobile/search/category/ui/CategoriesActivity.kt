/*
 * Hosts the full category list screen for one division store number. buildIntent puts that number
 * into the launch intent. onCreate reuses a CategoriesFragment already registered under its tag,
 * or builds one from the number, and places it in the activity. The toolbar's up arrow acts like
 * back.
 */
package com.taltelin.mobile.search.category.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.mobile.R

class CategoriesActivity : AbstractFragmentActivity() {

    companion object {
        /**
         * The same key is written by buildIntent and read in onCreate, so both sides stay in step
         * through this constant.
         */
        const val EXTRA_DIVISION_STORE_NUMBER = "EXTRA_DIVISION_STORE_NUMBER"

        fun buildIntent(activity: Activity, divisionStoreNumber: String): Intent {
            return Intent(activity, CategoriesActivity::class.java).apply {
                putExtra(EXTRA_DIVISION_STORE_NUMBER, divisionStoreNumber)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categories)
        setUpActionBar()

        // After recreation, such as rotation, the fragment manager restores the fragment under its
        // tag with its original arguments, so it is reused. The intent extra is read only when no
        // fragment exists yet.
        val fragment =
            FragmentHelper.getFragmentByTag(this, CategoriesFragment.FRAGMENT_TAG) as? CategoriesFragment
                ?: CategoriesFragment.buildFragment(intent.getStringExtra(EXTRA_DIVISION_STORE_NUMBER))

        // The tag passed here must equal the one looked up above, or every recreation would build
        // a fresh fragment.
        FragmentHelper.replaceFragmentInActivity(this, fragment, CategoriesFragment.FRAGMENT_TAG)
    }

    private fun setUpActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Runs only when an action bar was actually set from the toolbar.
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up goes through the back path, so leaving by the arrow returns no category, just
            // like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
