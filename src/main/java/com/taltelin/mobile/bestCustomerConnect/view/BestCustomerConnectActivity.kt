/*
 * Hosts the tabbed Best Customer Connect screens for a signed-in user. onCreate builds a ViewPager
 * whose adapter shares this activity's view model, and binds the tabs to it. Each onResume checks
 * authentication. A signed-out user is sent to the login screen with request code 171, while a
 * signed-in user has the scan history reloaded through the view model. When that login request
 * returns with result code 1 or RESULT_OK, this activity finishes.
 */
package com.taltelin.mobile.bestCustomerConnect.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.SignInStartComponent
import com.taltelin.mobile.bestCustomerConnect.adapter.BestCustomerConnectPagerAdapter
import com.taltelin.mobile.bestCustomerConnect.viewmodel.BestCustomerConnectViewModel
import com.taltelin.mobile.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.UnauthenticatedFragmentActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

class BestCustomerConnectActivity : AbstractMenuFragmentActivity() {

    @Inject
    lateinit var taltelinUserManagerComponent: TaltelinUserManagerComponent

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The injected factory creates the view model scoped to this activity. Fragments that use
     * activityViewModels, such as HowitWorksFragment, therefore get the same instance.
     */
    private val viewModel by viewModels<BestCustomerConnectViewModel>({ viewModelFactory })

    /**
     * The adapter is lazy, so it and the view model it receives are created on first use in
     * setUpUi. At construction time the injected factory is not yet set.
     */
    private val pagerAdapter by lazy {
            BestCustomerConnectPagerAdapter(
                    supportFragmentManager,
                    this@BestCustomerConnectActivity,
                    viewModel
            )
    }

    /**
     * This check runs on every resume, including the return from the login screen, so the scan
     * history is fetched again each time.
     */
    override fun onResume() {
        super.onResume()

        if (!taltelinUserManagerComponent.isAuthenticated) {
            navigateToLoginActivity()
        } else {
            viewModel.getScanHistory()
        }
    }

    // region Setup

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setUpUi()
    }

    private fun setUpUi() {
        replaceDrawerIconWithBackButton()
        hideBottomNavigation()

        val bestCustomerConnectTabsViewPager = findViewById<ViewPager>(
                R.id.best_customer_connect_tabs_view_pager
        )
        bestCustomerConnectTabsViewPager.adapter = pagerAdapter
        // The ViewPager keeps up to three pages on each side of the current one alive instead of
        // destroying their views.
        bestCustomerConnectTabsViewPager.offscreenPageLimit = 3
        // The adapter supplies its own page-change listener, so it is told when the user swipes
        // between tabs.
        bestCustomerConnectTabsViewPager.addOnPageChangeListener(
                pagerAdapter.onPageChangeListener
        )

        val tabLayout = findViewById<TabLayout>(R.id.best_customer_connect_tabs)
        tabLayout.setupWithViewPager(bestCustomerConnectTabsViewPager)

        setTitle(R.string.side_menu_best_customer_connect)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 171 matches the request code used in navigateToLoginActivity. Result codes 1 and
        // RESULT_OK (-1) finish this activity. Any other code, such as RESULT_CANCELED (0), leaves
        // it open, and the next onResume sends a still signed-out user to login again.
        if (requestCode == 171
                && (resultCode == UnauthenticatedFragmentActivity.RESULT_BACK_PRESSED || resultCode == Activity.RESULT_OK)) {
            finish()
        }
    }

    private fun navigateToLoginActivity() {
        // The login screen receives a prompt message, a title, the same menu selection id this
        // activity reports, this activity's class, and analytics values for the sign-in start and
        // page.
        val intent = UnauthenticatedFragmentActivity.buildUnauthenticatedFragmentActivity(
                this,
                R.string.scan_code_please_login_text,
                R.string.best_customer_connect_title,
                "BEST_CUSTOMER_CONNECT",
                BestCustomerConnectActivity::class.java,
                SignInStartComponent.Home,
                AnalyticsPageName.BestCustomerConnect.ScanCode
        )

        startActivityForResult(
                intent,
                171
        )
    }
    // endregion

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.best_customer_connect_activity
    }

    override fun getNavigationMenuSelectionId(): String {
        // This string matches the id passed to the login screen in navigateToLoginActivity.
        return "BEST_CUSTOMER_CONNECT"
    }

    companion object {

        /**
         * Because of invoke, callers can write BestCustomerConnectActivity(context) to get an
         * explicit intent for this screen. A null context is passed straight to the Intent
         * constructor.
         */
        operator fun invoke(context: Context?): Intent {
            return Intent(context, BestCustomerConnectActivity::class.java)
        }
    }
}
