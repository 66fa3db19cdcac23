package com.taltelin.mobile.instore.ui.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taltelin.fragments.common.AbstractFragmentActivity
import com.taltelin.mobile.R
import com.taltelin.mobile.instore.ui.view.InStoreWelcomeFragment
import com.taltelin.mobile.store.model.TaltelinStore

/**
 * A basic activity container for the [InStoreWelcomeFragment]
 */
class InStoreWelcomeActivity : AbstractFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_in_store_welcome)

        // The store extra comes from buildTaltelinStoreIntent; an intent from buildIntent carries
        // none, and the welcome then shows without a store.
        val taltelinStore: TaltelinStore? = intent.getParcelableExtra(TALTELIN_STORE)

        val fragment = InStoreWelcomeFragment.buildInStoreWelcomeFragment(taltelinStore)
        // Adds the fragment on first create only; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.location_dialog_container_layout, fragment)
                    .commit()
        }
    }

    /**
     * Forwards results because the activity receives them first; the fragment lookup assumes
     * onCreate already added one to the container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // pass results to the child fragment
        supportFragmentManager.findFragmentById(R.id.location_dialog_container_layout)
                ?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Extra key shared by the intent builder and onCreate; both must use it to find the store.
         */
        val TALTELIN_STORE = "krogerstore"

        @JvmStatic
        fun buildTaltelinStoreIntent(context: Context, taltelinStore: TaltelinStore): Intent {
            val intent = Intent(context, InStoreWelcomeActivity::class.java)
            intent.putExtra(TALTELIN_STORE, taltelinStore)
            return intent
        }

        fun buildIntent(context: Context): Intent {
            return Intent(context, InStoreWelcomeActivity::class.java)
        }
    }
}
