/*
 * The best customer connect tabs: the scan code (with its history) and how it works. Selecting a
 * tab sends its page's analytics through the shared view model.
 */
package com.taltelin.mobile.bestCustomerConnect.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.bestCustomerConnect.view.HowitWorksFragment
import com.taltelin.mobile.bestCustomerConnect.view.ScanCodeFragment
import com.taltelin.mobile.bestCustomerConnect.viewmodel.BestCustomerConnectViewModel

class BestCustomerConnectPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val viewModel: BestCustomerConnectViewModel
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            if (position == SCAN_CODE) {
                viewModel.sendInitAppScenarioAnalytics(AnalyticsPageName.BestCustomerConnect.ScanCode)
            }
        }
    }

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == SCAN_CODE) ScanCodeFragment.newInstance() else HowitWorksFragment.newInstance()

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == SCAN_CODE) ScanCodeFragment.PAGE_TITLE else HowitWorksFragment.PAGE_TITLE)

    private companion object {
        const val SCAN_CODE = 0
    }
}
