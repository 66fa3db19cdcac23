package com.taltelin.mobile.krogerpay

import android.content.Context
import android.content.Intent

import com.taltelin.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.fragments.common.menu.ApplicationNavigationItem

/**
 * The TaltelinPay screen of the navigation drawer (item 42), also opened by the app shortcut and
 * by the krogerpay and fuelpay deep links. Its dependencies come from [TaltelinPayActivityModule].
 */
class TaltelinPayActivity : AbstractMenuFragmentActivity() {

    override fun getNavigationMenuSelection(): ApplicationNavigationItem =
        ApplicationNavigationFactory.getApplicationNavigationItemById(TALTELIN_PAY_NAVIGATION_ID)

    companion object {
        private const val TALTELIN_PAY_NAVIGATION_ID = 42

        /**
         * Builds the intent of the krogerpay deep link.
         */
        @Suppress("UNUSED_PARAMETER")
        fun buildIntentForTaltelinPayDeepLink(
            context: Context,
            identifier: String,
            parameterValues: Map<String, String>,
            sourceIntent: Intent
        ): Intent = Intent(context, TaltelinPayActivity::class.java)

        /**
         * Builds the intent of the krogerpay deep link that carries an analytics deep link id.
         */
        @Suppress("UNUSED_PARAMETER")
        fun buildIntentForTaltelinPayAnalyticsDeepLink(
            context: Context,
            identifier: String,
            parameterValues: Map<String, String>,
            sourceIntent: Intent
        ): Intent = Intent(context, TaltelinPayActivity::class.java)

        /**
         * Builds the intent of the fuelpay deep link.
         */
        @Suppress("UNUSED_PARAMETER")
        fun buildIntentForFuelPayDeepLink(
            context: Context,
            identifier: String,
            parameterValues: Map<String, String>,
            sourceIntent: Intent
        ): Intent = Intent(context, TaltelinPayActivity::class.java)
    }
}
