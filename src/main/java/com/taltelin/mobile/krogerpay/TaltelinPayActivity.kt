package com.taltelin.mobile.krogerpay

import android.content.Context
import android.content.Intent

import com.taltelin.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.home.HomeActivity
import com.taltelin.mobile.krogerpay.ui.pin.TaltelinPayPinEntryFragment
import com.taltelin.mobile.user.LoginToApplicationActivity
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity

import com.taltelin.mobile.R

import javax.inject.Inject

/**
 * The TaltelinPay screen of the navigation drawer (item 42), also opened by the app shortcut and
 * by the krogerpay and fuelpay deep links. Each time it shows, its presenter routes the shopper
 * (the steps of [Navigation]): home while Taltelin Pay is off, sign-in, the shopper card link, the
 * PIN setup or the PIN entry.
 */
class TaltelinPayActivity : AbstractMenuFragmentActivity(), TaltelinPayContract.View {

    @Inject
    lateinit var presenter: TaltelinPayContract.Presenter

    /** The screen's steps, which the presenter follows. */
    @Inject
    lateinit var navigation: Navigation

    override fun getNavigationMenuSelection(): ApplicationNavigationItem =
        ApplicationNavigationFactory.getApplicationNavigationItemById(TALTELIN_PAY_NAVIGATION_ID)

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun init() {
        setTitle(R.string.taltelin_pay_title)
    }

    override fun navigateToTaltelinPayLogin() = showPinEntry(true)

    override fun navigateToPinEntry() = showPinEntry(false)

    /** The payment screen of this version is not in the tree: the PIN entry stays. */
    override fun navigateToPayment() = Unit

    /** The settings screen of this version is not in the tree: the PIN entry stays. */
    override fun navigateToTaltelinPaySettings() = Unit

    override fun navigateToHome() {
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun navigateToSignIn() {
        startActivity(LoginToApplicationActivity.IntentBuilder.forLogin(taltelinContext)
            .withBreadCrumbClass(TaltelinPayActivity::class.java.name).create())
        finish()
    }

    /** The introduction's own pages are not in the tree: it counts as seen, and the next step follows. */
    override fun navigateToGetStarted() = navigation.markOnBoardingSeen()

    override fun navigateToLoyalty() {
        startActivity(LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(
            this, TaltelinPayActivity::class.java, true))
        finish()
    }

    private fun showPinEntry(setupPin: Boolean) {
        FragmentHelper.replaceFragmentInActivity(this,
            TaltelinPayPinEntryFragment.buildTaltelinPayPINEntryFragment(setupPin), PIN_ENTRY_TAG)
    }

    companion object {
        private const val TALTELIN_PAY_NAVIGATION_ID = 42
        private const val PIN_ENTRY_TAG = "TaltelinPayPinEntryFragment"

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
